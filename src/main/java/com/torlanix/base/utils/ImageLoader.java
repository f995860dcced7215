/*
 * Wraps one Picasso instance, backed by an in-memory LRU cache and an OkHttp downloader, and
 * offers helpers that bind remote images or fallback drawables to views, targets or synchronous
 * bitmaps. Most URL loads pass through createRequest, which records the URL with both loggers,
 * attaches the blur transformation and uses the error drawable as placeholder. Every load except
 * prefetch is tagged with the stored context, which is what pauseRequests and resumeRequests act
 * on. Several helpers first ask the censor helper and, when it says to censor, show the local blur
 * drawable instead of the requested image.
 */
package com.torlanix.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torlanix.base.agatha.AgathaClearTextSource;
import com.torlanix.base.agatha.AppProxyLogger;
import com.torlanix.base.agatha.utils.DeviceStatusProvider;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.helper.CensorHelper;
import com.torlanix.base.okhttp.NyOkHttpClientFactory;
import com.torlanix.module.base.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ImageLoader {

    /** A load callback whose two outcomes both do nothing unless overridden. */
    public interface ImageLoadCallback extends Callback {
        @Override
        default void onSuccess() {
        }

        @Override
        default void onError(Exception e) {
        }
    }

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built loader to other
     * threads.
     */
    public static volatile ImageLoader instance;
    public Context context;
    public Picasso picasso;
    /**
     * Drawable used when a URL is empty or fails; it stays 0 when the loader is created by
     * getInstance rather than init.
     */
    public int errorResId = 0;
    public LruCache lruCache;
    public Downloader downloader;
    /**
     * A single transformation object reused by every loading-icon request.
     */
    public CircleTransform circleTransform = new CircleTransform();

    public ImageLoader(Context context, int errorResId) {
        this.context = context;
        // A Picasso LruCache built from a context sizes itself from the app's available memory;
        // keeping the reference lets clearMemoryCache empty it.
        this.lruCache = new LruCache(context);
        this.downloader = new OkHttp3Downloader(createHttpClient(NyConfigV2.INSTANCE));

        Picasso.Builder builder = new Picasso.Builder(context);

        this.picasso = builder
                .memoryCache(this.lruCache)
                .downloader(this.downloader)
                .defaultBitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        this.errorResId = errorResId;
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a loader.
                if (instance == null) {
                    instance = new ImageLoader(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any existing instance unconditionally; later getInstance calls return the new
     * loader, while code still holding the old one keeps using it.
     */
    public static void init(Context context, int errorResId) {
        instance = new ImageLoader(context, errorResId);
    }

    public void clearAll() {
        clearMemoryCache();
        clearDiskCache();
    }

    public void pauseRequests() {
        // Only requests tagged with this context are paused; prefetch requests carry no tag and
        // keep running.
        this.picasso.pauseTag(this.context);
    }

    public void resumeRequests() {
        this.picasso.resumeTag(this.context);
    }

    public void clearDiskCache() {
        try {
            // When no HTTP response cache is installed this call fails, and the catch below prints
            // the exception instead of propagating it.
            HttpResponseCache.getInstalled().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearMemoryCache() {
        this.lruCache.clear();
    }

    public void loadImageDefault(String url, ImageView imgView) {
        // Null or empty URLs skip the network and show the error drawable directly.
        if (url != null && !"".equals(url)) {
            createRequest(url, errorResId, false).into(imgView);
        } else {
            picasso.load(this.errorResId)
                    .tag(this.context)
                    .into(imgView);
        }
    }

    /**
     * Blocks until the image is decoded, because RequestCreator.get runs synchronously and Picasso
     * refuses it on the main thread. Returns null when loading throws an IOException, after both
     * loggers have recorded the failure.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bmp = null;

        try {
            if (url != null && !"".equals(url)) {
                bmp = createRequest(url, errorResId, false).get();
            } else {
                bmp = BitmapFactory.decodeResource(context.getResources(), errorResId);
            }
        } catch (IOException e) {
            NyCrashlytics.getInstance().logLoadImageSyncException(url, e);

            AppProxyLogger.getInstance(context)
                    .logImageSyncFailed(url, e.toString(), DeviceStatusProvider.INSTANCE.getDeviceStatus(context));

            e.printStackTrace();
        }

        return bmp;
    }

    public void prefetch(String uri) {
        if (uri != null && !"".equals(uri)) {
            // fetch fills Picasso's caches without binding the result to any view.
            picasso.load(uri).fetch();
        }
    }

    /**
     * Unlike most helpers, this skips the placeholder and uses the caller's errorResId; fit delays
     * the request until the view is laid out and scales to its bounds. On an empty URL the
     * callback is never called.
     */
    public void loadImageWithCallbackAndFade(String url, ImageView imgView, int errorResId, Callback callback) {
        if (url != null && !"".equals(url)) {
            picasso.load(url)
                    .tag(this.context)
                    .noPlaceholder()
                    .error(errorResId)
                    .fit()
                    .into(imgView, callback);
        } else {
            picasso.load(errorResId)
                    .fit()
                    .tag(this.context)
                    .into(imgView);
        }
    }

    /**
     * Same as the fade variant but without fit, so the image decodes at its source size; again the
     * callback fires only for a non-empty URL.
     */
    public void loadImageWithCallback(String url, ImageView imgView, int errorResId, Callback callback) {
        if (url != null && !"".equals(url)) {
            picasso.load(url)
                    .tag(this.context)
                    .noPlaceholder()
                    .error(errorResId)
                    .into(imgView, callback);
        } else {
            picasso.load(errorResId)
                    .tag(this.context)
                    .into(imgView);
        }
    }

    /**
     * Under censorship the blur drawable is loaded by its android.resource URI, so it goes through
     * the same createRequest path and target callbacks as a real URL.
     */
    public void loadIntoTarget(String url, Target target) {
        if (CensorHelper.getInstance().shouldCensor()) {
            loadIntoTargetWithFallback(getResourceUri(R.drawable.blur), target);
        } else {
            loadIntoTargetWithFallback(url, target);
        }
    }

    public void loadIntoTargetWithFallback(String url, Target target) {
        if (url != null && !"".equals(url)) {
            createRequest(url, errorResId, false).into(target);

        } else {
            // Reports failure synchronously, with a null exception and the instance's error
            // drawable, without starting any request.
            target.onBitmapFailed(null, this.context.getResources().getDrawable(this.errorResId));
        }
    }

    public void loadImageOrBlur(String url, ImageView imgView) {
        // Resets the background first because the censored branch paints one, and a reused view
        // would otherwise keep it after an uncensored bind.
        imgView.setBackground(null);
        // Censoring bypasses Picasso entirely and sets the blur drawable on the view, centred over
        // the blur background colour.
        if (CensorHelper.getInstance().shouldCensor()) {
            imgView.setBackgroundColor(this.context.getResources().getColor(R.color.blur_background));
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgView.setImageResource(R.drawable.blur);
        } else {
            this.loadImageWithBlur(url, imgView, false);
        }
    }

    /**
     * Same as loadImageOrBlur except that the caller decides the blur flag passed on to the load.
     */
    public void loadImageWithBlurFlag(String url, ImageView imgView, Boolean isBlur) {
        imgView.setBackground(null);
        if (CensorHelper.getInstance().shouldCensor()) {
            imgView.setBackgroundColor(this.context.getResources().getColor(R.color.blur_background));
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgView.setImageResource(R.drawable.blur);
        } else {
            this.loadImageWithBlur(url, imgView, isBlur);
        }
    }

    /**
     * The loaded image is fitted to the view and centre-cropped. isBlur is unboxed for
     * createRequest when the URL is non-empty, so it must not be null there.
     */
    public void loadImageWithBlur(String url, ImageView imgView, Boolean isBlur) {
        if (isNotEmpty(url)) {
            createRequest(url, errorResId, isBlur)
                    .fit()
                    .centerCrop()
                    .into(imgView);
        } else {
            picasso.load(this.errorResId)
                    .transform(new BlurTransformation(context, isBlur))
                    .tag(this.context)
                    .into(imgView);
        }
    }

    /**
     * Unlike createRequest, this uses separate placeholder and error drawables and records the URL
     * only with the proxy logger.
     */
    public void loadBlurredImage(String url, ImageView imgView, int placeholderResId, int errorResId, boolean isBlur) {
        imgView.setBackground(null);
        if (CensorHelper.getInstance().shouldCensor()) {
            imgView.setBackgroundColor(this.context.getResources().getColor(R.color.blur_background));
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgView.setImageResource(R.drawable.blur);
        } else if (url != null && !"".equals(url)) {
            AppProxyLogger.getInstance(context)
                    .logClearText(url, AgathaClearTextSource.Image.getValue(), null, null, null, null);
            picasso.load(url)
                    .transform(new BlurTransformation(context, isBlur))
                    .tag(this.context)
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .into(imgView);
        } else {
            picasso.load(errorResId)
                    .tag(this.context)
                    .into(imgView);
        }
    }

    /**
     * Shared builder for most URL loads: the URL is logged before the request is even created, so
     * a logged URL does not mean the load succeeded. One drawable serves as both placeholder and
     * error image, and a BlurTransformation built from isBlur is attached to every request.
     */
    public final RequestCreator createRequest(String url, int errorResId, boolean isBlur) {
        NyCrashlytics.getInstance().logImageUrl(url);
        AppProxyLogger.getInstance(context)
                .logClearText(url, AgathaClearTextSource.Image.getValue(), null, null, null, null);
        return picasso.load(url)
                .transform(new BlurTransformation(context, isBlur))
                .tag(this.context)
                .placeholder(errorResId)
                .error(errorResId);
    }

    public void loadImageWithSize(String url, ImageView imgView, int width, int height, int errorResId) {
        if (url != null && !"".equals(url)) {
            createRequest(url, this.errorResId, false)
                    .into(imgView);
        } else {
            picasso.load(this.errorResId)
                    .resize(width, height)
                    .tag(this.context)
                    .error(errorResId)
                    .into(imgView);
        }
    }

    public void loadImageWithPlaceholder(String url, ImageView imgView, int placeholderResId, int errorResId) {
        imgView.setBackground(null);
        if (CensorHelper.getInstance().shouldCensor()) {
            imgView.setBackgroundColor(this.context.getResources().getColor(R.color.blur_background));
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgView.setImageResource(R.drawable.blur);
        } else if (url != null && !"".equals(url)) {
            AppProxyLogger.getInstance(context)
                    .logClearText(url, AgathaClearTextSource.Image.getValue(), null, null, null, null);
            picasso.load(url)
                    .tag(this.context)
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .into(imgView);
        } else {
            picasso.load(errorResId)
                    .tag(this.context)
                    .into(imgView);
        }
    }

    /**
     * Shows a loading icon while fetching and passes the result through the shared
     * circleTransform; a null or empty URL leaves the view unchanged.
     */
    public void loadImageWithLoadingIcon(String url, ImageView imgView) {
        if (url != null && !"".equals(url)) {
            picasso.load(url)
                    .tag(this.context)
                    .placeholder(R.drawable.icon_floatingtoolbox_loading)
                    .transform(circleTransform)
                    .into(imgView);
        }
    }

    /**
     * Adds a body-level logging interceptor only when the config enables HTTP logging; the
     * response interceptor list is always empty.
     */
    public final OkHttpClient createHttpClient(NyConfigV2 config) {
        List<Interceptor> requestInterceptorList = new ArrayList<>();
        if (config.isHttpLoggingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            requestInterceptorList.add(loggingInterceptor);
        }

        List<Interceptor> responseInterceptorList = new ArrayList<>();
        return NyOkHttpClientFactory.createClient(config, requestInterceptorList, responseInterceptorList);
    }

    public final String getResourceUri(int resId) {
        Resources res = this.context.getResources();
        StringBuilder sb = new StringBuilder();
        sb.append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .append("://")
                .append(res.getResourcePackageName(resId))
                .append('/')
                .append(res.getResourceTypeName(resId))
                .append('/')
                .append(res.getResourceEntryName(resId));
        return sb.toString();
    }

    public final boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
