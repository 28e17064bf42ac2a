/*
 * Holds the app's single Volley request queue and an image loader backed by an in-memory bitmap
 * cache, all in static fields. init must run before addRequest, cancelAll or getImageLoader, since
 * those use the fields it fills and would meet null otherwise. Requests added with a tag can later
 * be cancelled together through cancelAll with that same tag.
 */
package cn.ixvoza.smarthospital.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app and its image loader.
 */
public class RequestManager {
    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    private RequestManager() {
    }

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        // The cache limit is 4 * 1024 * 1024 = 4194304, and sizeOf counts each bitmap by its byte
        // count, so the cache holds about 4 MiB of pixels before evicting the least recently used.
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, so no cancelAll call can reach it.
        if (tag != null) {
            request.setTag(tag);
        }
        mRequestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
