/*
 * Holds one load's settings: a tag, request headers, redirect and cache flags, a scale, a target
 * file and a MIME type. All of them are set in the constructor.
 */
package app.options;

import java.io.File;
import java.util.Map;

public final class LoadOptions {

    public final String tag;
    public final Map<String, String> headers;
    public final boolean followRedirects;
    /**
     * scale is the only field that is not final, so it can change after construction.
     */
    public float scale;
    public final boolean useCache;
    public final File file;
    public final String mimeType;

    public LoadOptions(
            String tag,
            Map<String, String> headers,
            boolean followRedirects,
            float scale,
            boolean useCache,
            File file,
            String mimeType) {

        this.scale = 1;

        this.tag = tag;
        this.headers = headers;
        this.followRedirects = followRedirects;
        this.scale = scale;
        this.useCache = useCache;
        this.file = file;
        this.mimeType = mimeType;
    }
}
