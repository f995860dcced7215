/*
 * Shares a URL through the Facebook component, or shares text by URL-encoding it into a LINE
 * message link and navigating to that link.
 */
package com.torlanix.utils;

import android.app.Activity;

import com.torlanix.base.facebook.FbComponent;
import com.torlanix.targetutils.AddLineFriend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareUtils {

    public static void shareToFacebook(final Activity activity, final String url) {
        FbComponent.getInstance().shareUrl(activity, url);
    }

    public static void shareToLine(final Activity activity, String msg) {
        try {
            // UTF-8 is always supported, so the catch is practically unreachable; if it ran, msg
            // would stay unencoded.
            msg = URLEncoder.encode(msg, "utf-8");
        }catch (UnsupportedEncodingException e) {
            new StringBuilder().append("shareToLine ").append(e);
        }
        new AddLineFriend("https://line.naver.jp/R/msg/text/?" + msg).navigate(activity);
    }
}
