/*
 * Keeps a small in-memory cache of icon drawables keyed by URL, held through soft references so
 * the garbage collector can reclaim them, and downloads an icon in the background on a miss.
 * get(context, url, listener) returns a cached drawable at once or adds the listener to a waiting
 * set in LISTENERS. Only the first request for a URL registers with CacheManager; later ones just
 * join that set. CacheManager answers through CACHE_LISTENER into handleCallback, which stores the
 * drawable and notifies the set. ICON_MAP is guarded by its own lock and is trimmed back from 40
 * to 30 entries, least recently used first.
 */
package com.baidu.android.account.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.android.account.api.ApiRequest;
import com.baidu.android.account.cache.CacheManager;
import com.baidu.android.account.cache.OnCacheListener;
import com.baidu.android.account.cache.RequestInfo;
import com.baidu.android.account.cache.exception.CacheException;

import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageCache {

    /**
     * A put that brings the map to this many entries trims it to NORMAL_SIZE, so the 40th entry
     * leaves 30 behind.
     */
    private static final int MAX_SIZE = 40;

    private static final int NORMAL_SIZE = 30;

    /**
     * The same id goes to CacheManager in both register and unregister, so both calls address the
     * same icon requests.
     */
    private static final int CACHE_ID_ICON = -1;

    /**
     * The true third argument makes iteration follow access order: get and put move a key to the
     * end, so the first entry is the least recently used one, and trimToSize evicts it. Every read
     * and write synchronizes on the map itself.
     */
    private static final LinkedHashMap<String, SoftReference<BitmapDrawable>> ICON_MAP =
            new LinkedHashMap<String, SoftReference<BitmapDrawable>>(NORMAL_SIZE, 0.75f, true);

    /**
     * A key is present only while a load for that URL is in flight. Its sets are read and changed
     * only while holding this map's lock.
     */
    private static final ConcurrentHashMap<String, HashSet<OnIconLoadCompleteListener>> LISTENERS =
            new ConcurrentHashMap<String, HashSet<OnIconLoadCompleteListener>>(NORMAL_SIZE);

    /**
     * Carries CacheManager results back into handleCallback. The URL returns through
     * requestinfo.mObject, which loadInBackground sets, and a failure passes a null drawable.
     */
    private static final OnCacheListener CACHE_LISTENER = new OnCacheListener() {

        @Override
        public void onCacheFailed(int cache_id, RequestInfo requestinfo, CacheException e) {
            handleCallback(null, (String) requestinfo.mObject, false);
        }

        @Override
        public void onCacheSuccess(int cache_id, RequestInfo requestinfo, Object obj) {
            handleCallback((BitmapDrawable) obj, (String) requestinfo.mObject, true);
        }
    };

    /**
     * 图片加载结束后触发
     */
    public interface OnIconLoadCompleteListener {

        /**
         * @param imgUrl
         *            原始获取的url
         * @param result
         *            请求结果是true还是false
         * @param resource
         *            对应图片url的资源，若失败则为null
         */
        void onLoadComplete(String imgUrl, boolean result, Drawable resource);

    }

    private ImageCache() {
    }

    /**
     * trimToSize(-1) evicts every entry, because the size can never fall to -1 and the loop stops
     * only when the map is empty. Dropping LISTENERS means loads still in flight notify no one.
     */
    public static void clear() {
        synchronized (ICON_MAP) {
            trimToSize(-1);
            LISTENERS.clear();
            System.gc();
        }
    }

    /**
     * Clears the Drawable.Callback of the dropped drawable so it no longer points at whatever it
     * was last drawn in. Nothing happens if the soft reference was already cleared.
     */
    private static void entryRemoved(boolean evicted, String key, SoftReference<BitmapDrawable> oldvalue,
            SoftReference<BitmapDrawable> newvalue) {

        // remove the callback
        BitmapDrawable drawable = (oldvalue != null) ? oldvalue.get() : null;
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    /**
     * Returns null for a blank key, a miss, a cleared soft reference, or a drawable whose bitmap
     * has been recycled; a recycled entry stays in the map. A hit counts as an access and moves
     * the key to the most recently used end.
     */
    public static BitmapDrawable get(String key) {
        if (isEmptyOrWhitespace(key)) {
            return null;
        }

        BitmapDrawable drawable = null;
        synchronized (ICON_MAP) {
            SoftReference<BitmapDrawable> reference = ICON_MAP.get(key);
            drawable = reference != null ? reference.get() : null;
            if (drawable != null) {
                if (drawable.getBitmap() != null && drawable.getBitmap().isRecycled()) {
                    drawable = null;
                }
            }
        }

        return drawable;
    }

    public static Drawable get(Context context, String url, OnIconLoadCompleteListener listener) {
        return get(context, url, listener, false);
    }

    /**
     * On a hit the drawable is returned and the listener is never called. On a miss null is
     * returned and the listener is called later, but only if context is non-null. The load uses
     * the application context so the pending request does not hold the caller's activity.
     */
    public static Drawable get(Context context, String url, OnIconLoadCompleteListener listener, boolean updateMode) {

        if (isEmptyOrWhitespace(url)) {
            return null;
        }

        BitmapDrawable drawable = get(url);
        if (drawable == null) {
            if (context != null) {
                loadInBackground(context.getApplicationContext(), url, listener);
            }
        }

        return drawable;
    }

    /**
     * Caches the drawable on success and notifies every waiting listener. The listener set is
     * dropped before they are called, so the next miss starts a new load. If one listener throws,
     * the rest are skipped.
     */
    static void handleCallback(BitmapDrawable drawable, String url, boolean success) {
        // A null URL is ignored, and a failed load is never stored, so the next request retries
        // the download.
        if (url != null) {
            if (success && drawable != null) {
                put(url, drawable);
            }

            try {
                HashSet<OnIconLoadCompleteListener> listeners;
                // Removing the set under the lock pairs with loadInBackground: a request that
                // arrives after this starts a fresh load instead of joining a set that will not be
                // called again.
                synchronized (LISTENERS) {
                    listeners = LISTENERS.remove(url);
                }
                if (listeners != null) {
                    for (OnIconLoadCompleteListener listener : listeners) {
                        if (listener != null) {
                            listener.onLoadComplete(url, success, drawable);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.e(ImageCache.class.getSimpleName(), e.toString(), e);
            }
        }
    }

    /**
     * Treats null, "" and strings made only of whitespace as empty. For example, " \t" gives true,
     * while " a" gives false once the loop reaches 'a'.
     */
    private static boolean isEmptyOrWhitespace(String source) {
        if (source == null) {
            source = "";
        }

        boolean result = true;
        for (int i = 0, len = source.length(); i < len; i++) {
            if (!Character.isWhitespace(source.charAt(i))) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * The first caller for a URL creates the waiting set and builds the request; later callers
     * only add their listener until handleCallback removes the set. Because the set is a HashSet,
     * the same listener added twice for one URL is called once. A null listener may be stored;
     * handleCallback skips it.
     */
    private static void loadInBackground(Context context, String url, OnIconLoadCompleteListener listener) {
        RequestInfo requestinfo = null;
        synchronized (LISTENERS) {
            // get the listener list and add this listener
            HashSet<OnIconLoadCompleteListener> listeners = LISTENERS.get(url);
            if (listeners == null) {
                // start to load
                listeners = new HashSet<OnIconLoadCompleteListener>();
                LISTENERS.put(url, listeners);

                // add listener
                listeners.add(listener);

                // mObject carries the URL so CACHE_LISTENER can find the waiting set when the
                // result arrives.
                requestinfo = ApiRequest.getImageRequest(url);
                requestinfo.mObject = url;
            } else {
                // loading, add this listener into list
                listeners.add(listener);
            }
        }
        // load with cache manager, outside the lock, so it is never held while waiting on the
        // cache manager's lock (its download threads call back holding that one)
        if (requestinfo != null) {
            // Registration happens only for the caller that created the set, so each in-flight URL
            // is downloaded once however many callers wait.
            CacheManager.getInstance(context).register(CACHE_ID_ICON, requestinfo, CACHE_LISTENER);
        }
    }

    // put the pair of url and icon into map
    public static void put(String url, BitmapDrawable drawable) {
        // Blank URLs and null drawables are ignored. Putting the same URL again replaces its entry
        // and moves it to the most recently used end.
        if (!isEmptyOrWhitespace(url) && drawable != null) {
            SoftReference<BitmapDrawable> newvalue = new SoftReference<BitmapDrawable>(drawable);
            SoftReference<BitmapDrawable> oldvalue = null;
            synchronized (ICON_MAP) {
                oldvalue = ICON_MAP.put(url, newvalue);
            }

            // remove the callback
            if (oldvalue != null) {
                // Only the replaced drawable loses its callback; the new one is left alone.
                entryRemoved(false, url, oldvalue, newvalue);
            }

            if (ICON_MAP.size() >= MAX_SIZE) {
                trimToSize(NORMAL_SIZE);
            }
        }
    }

    // remove the icons of the urls from map, or cancel their pending loads
    public static void remove(Context context, String... urls) {
        // For each non-blank URL, a cached entry is dropped; when nothing is cached, the pending
        // CacheManager request is unregistered instead. Either way its waiting listeners are
        // discarded, so they will not be notified.
        if (urls != null) {
            for (String url : urls) {
                if (!isEmptyOrWhitespace(url)) {

                    SoftReference<BitmapDrawable> oldvalue = null;
                    synchronized (ICON_MAP) {
                        oldvalue = ICON_MAP.remove(url);
                    }

                    // remove the callback
                    if (oldvalue != null) {
                        entryRemoved(false, url, oldvalue, null);
                    } else {
                        CacheManager.getInstance(context.getApplicationContext()).unregister(CACHE_ID_ICON,
                                ApiRequest.getImageRequest(url), CACHE_LISTENER, true);
                    }

                    LISTENERS.remove(url);
                }
            }
        }
    }

    /**
     * Evicts one head entry per pass. The lock is taken afresh for each entry, so entryRemoved
     * runs outside it. With maxSize 30 and 40 entries this takes ten passes; with -1 it empties
     * the map.
     */
    private static void trimToSize(int maxSize) {
        while (true) {
            String key = null;
            SoftReference<BitmapDrawable> value = null;
            synchronized (ICON_MAP) {
                // When maxSize is zero or more the first test decides. The isEmpty test is what
                // ends the loop for a negative maxSize.
                if ((ICON_MAP.size() <= maxSize) || ICON_MAP.isEmpty()) {
                    break;
                }

                Map.Entry<String, SoftReference<BitmapDrawable>> toEvict = ICON_MAP.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                ICON_MAP.remove(key);
            }

            entryRemoved(true, key, value, null);
        }
    }

}
