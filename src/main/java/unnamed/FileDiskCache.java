package unnamed;

import java.io.File;

/**
 * The folder the picture loader keeps downloaded pictures in.
 */
public class FileDiskCache {

    final File directory;

    public FileDiskCache(File directory) {
        this.directory = directory;
    }
}
