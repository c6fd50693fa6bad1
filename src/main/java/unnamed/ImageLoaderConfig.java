package unnamed;

import android.content.Context;

/**
 * Settings of the picture loader (ImageLoader), built once at application start.
 */
public class ImageLoaderConfig {

    final Context context;
    final int threadPoolSize;
    final FileDiskCache diskCache;
    final long diskCacheSize;
    final long memoryCacheSize;

    private ImageLoaderConfig(Builder builder) {
        this.context = builder.context;
        this.threadPoolSize = builder.threadPoolSize;
        this.diskCache = builder.diskCache;
        this.diskCacheSize = builder.diskCacheSize;
        // An explicit memory cache wins over a bare size, as in the builder this mirrors.
        this.memoryCacheSize = builder.memoryCache != null ? builder.memoryCache.maxSize : builder.memoryCacheSize;
    }

    public static class Builder {
        private final Context context;
        private int threadPoolSize = 3;
        private FileDiskCache diskCache;
        private long diskCacheSize = 50L * 1024 * 1024;
        private long memoryCacheSize = 4L * 1024 * 1024;
        private LruMemoryCache memoryCache;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder threadPriority(int priority) {
            // Glide runs its loads at its own thread priority.
            return this;
        }

        public Builder threadPoolSize(int size) {
            this.threadPoolSize = size;
            return this;
        }

        public Builder diskCache(FileDiskCache cache) {
            this.diskCache = cache;
            return this;
        }

        public Builder diskCacheFileCount(int count) {
            // The disk cache is bounded by diskCacheSize alone.
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            // Glide keys its memory cache by size itself.
            return this;
        }

        public Builder diskCacheSize(int bytes) {
            this.diskCacheSize = bytes;
            return this;
        }

        public Builder memoryCacheSize(int bytes) {
            this.memoryCacheSize = bytes;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            // Glide orders its loads by the views that wait for them.
            return this;
        }

        public Builder memoryCacheExtraOptions(int maxWidth, int maxHeight) {
            // Glide decodes pictures at the size of the view they go into.
            return this;
        }

        public Builder memoryCache(LruMemoryCache cache) {
            this.memoryCache = cache;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
