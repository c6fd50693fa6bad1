package unnamed;

/**
 * Size (bytes) of the picture loader's in-memory cache of decoded pictures.
 */
public class LruMemoryCache {

    final long maxSize;

    public LruMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
