/*
 * Resolves a possibly shortened link on a background thread and posts the chosen URL on the
 * default EventBus. The thread opens a connection with redirects disabled and reads the Location
 * header. It falls back to the input URL when that header does not parse as a URL or points to a
 * market details page. It also keeps the input when the input is an app-host link containing the
 * app path key. Cached cookies are sent only to the app host or its subdomains.
 */
package com.torlanix.fanpage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.event.FanPageRedirectEvent;
import com.torlanix.utils.CookieHelper;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * This class is responsible to find out the real URL which the shorten URL is redirected to.
 * Call resolveRedirect and get URL string back when FanPageRedirectEvent is triggered.
 */

public class FanPageRedirectHelper {

    @NonNull
    public final Context context;

    public FanPageRedirectHelper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Resolve the redirected URL for the input URL.
     *
     * @param url
     *          The URL to be resolved
     */
    public void resolveRedirect(final String url) {
        Thread thr = new Thread(new Runnable() {
            @Override
            public void run() {
                String realUrl;
                try {
                    URL baseUrl = new URL(url);
                    HttpURLConnection con = (HttpURLConnection) FirebasePerfUrlConnection
                            .instrument(baseUrl.openConnection());
                    if (isAppHost(baseUrl)) {
                        con.setRequestProperty(
                                "Cookie",
                                CookieHelper.getCachedCookieHeader(context)
                        );
                    }
                    // This must be set before getHeaderField, which opens the connection; the
                    // response read is then the redirect itself, whose Location header names the
                    // target.
                    con.setInstanceFollowRedirects(false);
                    realUrl = con.getHeaderField("Location");
                } catch (Exception e) {
                    // Any failure here, including a malformed input URL, falls back to the input
                    // string.
                    realUrl = url;
                    e.printStackTrace();
                }
                String parsableUrl;

                // A missing Location header gives null, which new URL rejects with
                // MalformedURLException, so null also falls back to the input.
                if (checkParsableUrl(realUrl)) {
                    parsableUrl = realUrl;
                } else {
                    parsableUrl = url;
                }

                if (isMarketDetails(parsableUrl)) {
                    parsableUrl = url;
                }

                // App links that carry the path key are posted unchanged, wherever they redirect.
                if (url != null
                        && url.contains(NyConfigV2.getAppHost())
                        && url.contains(NyConfigV2.getAppPathKey())) {
                    parsableUrl = url;
                }

                EventBus.getDefault().post(new FanPageRedirectEvent(parsableUrl));
            }
        });
        thr.start();
    }

    private static boolean isAppHost(URL target) {
        String appHost = NyConfigV2.getAppHost();
        String host = target.getHost();
        if (appHost == null || appHost.isEmpty() || host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase();
        String lowerAppHost = appHost.toLowerCase();
        // Example: with app host h, the hosts H and a.h match but xh does not, because the suffix
        // check includes the leading dot.
        return lowerHost.equals(lowerAppHost) || lowerHost.endsWith("." + lowerAppHost);
    }

    public final boolean isMarketDetails(String url) {
        return url.toLowerCase().startsWith("market://details?id=");
    }

    /**
     * This only tests whether new URL accepts the string; the parsed URL is discarded.
     */
    public final boolean checkParsableUrl(String url){
        boolean isUrl = true;

        try{
            URL url2 = new URL(url);
        }catch (MalformedURLException e){
            isUrl = false;
            e.printStackTrace();
        }

        return isUrl;
    }
}
