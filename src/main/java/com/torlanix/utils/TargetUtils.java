/*
 * Turns a push notification Bundle into a NotifyMessage and checks whether a URL path is a /ref/
 * link. The short keys o, c, r, cbd, message and t fill the target type, custom field, trace,
 * extra data, content and title. The target code is mapped between two enums by ordinal, and cbd
 * is parsed as a JSON string map.
 */
package com.torlanix.utils;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.enumator.GcmNotifyMessageTargetType;
import com.torlanix.base.enumator.NotifyMessageTargetType;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.NotifyMessage;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TargetUtils {

    /**
     * Uses an exact, case-sensitive comparison against the constant names of
     * GcmNotifyMessageTargetType.
     */
    public static boolean isValidTargetType(String targetCode) {
        for (GcmNotifyMessageTargetType type : GcmNotifyMessageTargetType.values()) {
            if (type.name().equals(targetCode)) {
                return true;
            }
        }
        return false;
    }

    public static NotifyMessage parseNotifyMessage(Bundle data) {
        String o = data.getString("o", "");
        String c = data.getString("c", "");
        String r = data.getString("r", "");
        String cbd = data.getString("cbd", "");
        String message = data.getString("message", "");
        String t = data.getString("t", "");

        NotifyMessage notifyMessage = new NotifyMessage();

        if (o != null && !o.isEmpty()) {
            // The code is lowercased before the check, so only lowercase constant names can ever
            // match, e.g. "ABC" is looked up as "abc".
            String targetCode = o.toLowerCase();
            if (isValidTargetType(targetCode)) {
                notifyMessage.TargetTypeCode = targetCode;
                // Depends on both enums declaring their constants in the same order. The constant
                // at ordinal 2 of GcmNotifyMessageTargetType maps to
                // NotifyMessageTargetType.values()[2].
                int notifyMessageTargetTypeIndex = GcmNotifyMessageTargetType.valueOf(targetCode).ordinal();
                notifyMessage.TargetType = NotifyMessageTargetType.values()[notifyMessageTargetTypeIndex].toString();
            }
        }

        notifyMessage.CustomField1 = c;
        notifyMessage.TraceFR = r;

        notifyMessage.Content = message;
        notifyMessage.Title = t;

        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        // cbd defaults to an empty string, and Gson returns null for empty input, so Cbd is null
        // when the key is absent.
        notifyMessage.Cbd = (HashMap<String, String>) TorlaNixWSConfig.gson.fromJson(cbd, type);
        return notifyMessage;
    }

    public static boolean isRefUrl(String url, boolean withToken){
        URI uri;
        try {
            // A syntax error makes URI.create throw IllegalArgumentException, which returns false;
            // opaque URIs such as "mailto:x" have a null path and also return false.
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (uri == null || uri.getPath() == null) {
            return false;
        }
        String path = uri.getPath();

        Pattern p;
        if (!withToken) {
            // matches() must cover the whole path. "ref" in any letter case, followed by digits,
            // ends the path or is followed by "/" and non-whitespace. So "/Ref/123" and
            // "/ref/123/abc" match, while "/ref/abc" and "/x/ref/1" do not.
            p = Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)");
        } else {
            // With a token, the configured shop id must appear in place of any digit run, e.g.
            // shop id 42 accepts "/ref/42/p" but not "/ref/43".
            p = Pattern.compile("/[Rr][Ee][Ff]/" + NyConfigV2.INSTANCE.getShopId() + "(/|/\\S*|)");
        }

        Matcher m = p.matcher(path);

        return m.matches();

    }

    /**
     * Returns true for every value except exactly "http:/", including "http" and null.
     */
    public static boolean isNotHttpPrefix(String scheme) {
        return !"http:/".equals(scheme);
    }
}
