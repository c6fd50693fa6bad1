package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.graphics.drawable.Drawable;

/**
 * Picture loader of the old screens, on the served Glide: init applies the application's cache
 * settings, LoadPic shows a picture from a URL with a placeholder.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Sets up the picture cache folder and sizes and the number of loading threads. */
    public void init(ImageLoaderConfig config) {
        Glide.init(config.context, new GlideBuilder()
                .setMemoryCache(new LruResourceCache(config.memoryCacheSize))
                .setSourceExecutor(GlideExecutor.newSourceBuilder().setThreadCount(config.threadPoolSize).build())
                .setDiskCache(new DiskLruCacheFactory(config.diskCache.directory.getPath(), config.diskCacheSize)));
    }

    /**
     * Shows url in view. defaultRes (0 = none) shows while loading and when there is no picture;
     * corner -1 crops to a circle, a positive corner rounds the corners by that many pixels, 0
     * leaves the picture square.
     */
    public static void LoadPic(ImageView view, int defaultRes, String url, int corner) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url == null || url.equals("") ? null : url);
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes).error(defaultRes).fallback(defaultRes);
        }
        if (corner == -1) {
            request = request.circleCrop();
        } else if (corner > 0) {
            request = request.transform(new RoundedCorners(corner));
        }
        request.into(view);
    }
}
