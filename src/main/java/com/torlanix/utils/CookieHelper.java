/*
 * Writes, expires and reads cookies in the WebView CookieManager, and builds a Cookie header
 * string for requests. The auth tokens uAUTH and AUTH come from TorlaNixCookieStore; appVer, lang
 * and currency are sent alongside them. Writes go to the base URL and the web URL, plus the
 * configured cookie domain and the extra domain when those are non-empty. Expiring a cookie means
 * writing its name with an empty value and an expiry one year in the past. cookieCache keeps the
 * built header until refreshCookieCache rebuilds it.
 */
package com.torlanix.utils;

import android.content.Context;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.locale.LocaleConfig;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore;
import com.torlanix.base.utils.datetimeformatter.TimeUtils;
import com.torlanix.data.TorlaNixWSConfig;

import java.net.HttpCookie;
import java.util.HashMap;

public class CookieHelper {

    /**
     * An empty string means the header has not been built yet. In this class only
     * getCachedCookieHeader and refreshCookieCache assign it.
     */
    public static String cookieCache = "";

    /**
     * Adds "name=value;" with no space after the semicolon, e.g. name AUTH and value abc give
     * "AUTH=abc;".
     */
    public static void appendCookie(StringBuilder cookieHeader, String name, String value) {
        cookieHeader.append(name);
        cookieHeader.append("=");
        cookieHeader.append(value);
        cookieHeader.append(";");
    }

    /**
     * The argument is used as a cookie name: adding getExpireSuffix turns "AUTH" into "AUTH=;
     * expires=<one year ago>". Each listed domain therefore gets that cookie expired rather than
     * set.
     */
    public static void setAuthCookiesForAllDomains(String authToken) {
        CookieManager cookieManager = CookieManager.getInstance();

        String cookie = authToken + getExpireSuffix();
        cookieManager.setCookie(TorlaNixWSConfig.getBaseUrl(), cookie);
        cookieManager.setCookie(TorlaNixWSConfig.getWebUrl(), cookie);

        // The cookie domain and extra domain are optional and are written only when they are
        // configured as non-empty.
        if (!NyConfigV2.INSTANCE.getCookieDomain().isEmpty()) {
            cookieManager.setCookie(NyConfigV2.INSTANCE.getCookieDomain(), cookie);
        }

        if (!NyConfigV2.getExtraCookieDomain().isEmpty()) {
            cookieManager.setCookie(NyConfigV2.getExtraCookieDomain(), cookie);
        }
    }

    /**
     * Like setAuthCookiesForAllDomains, this expires the cookie named by shopSetting, here on a
     * single domain.
     */
    public static void setCookieForDomain(String shopSetting, String domain) {
        CookieManager cookieManager = CookieManager.getInstance();

        String cookie = shopSetting + getExpireSuffix();
        cookieManager.setCookie(domain, cookie);
    }

    public static void clearAllCookies() {
        CookieManager.getInstance()
            .removeAllCookies(CookieHelper::ignoreResult);
    }

    /**
     * Expires every cookie currently visible for the domain. A null result from getCookie means no
     * cookies, so nothing happens.
     */
    public static void expireCookies(@NonNull String domainName) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(domainName);
        if (cookies != null) {
            String[] cookiePairs = cookies.split(";");
            for (String cookiePair : cookiePairs) {
                // Only the name before the first "=" is used, and trim removes the leading space
                // left by the split on ";". For example "a=1; b=2" expires "a" and "b".
                String[] nameAndValue = cookiePair.split("=");
                cookieManager.setCookie(domainName, nameAndValue[0].trim() + getExpireSuffix());
            }
        }
    }

    public static void expireAuthCookie() {
        CookieHelper.setAuthCookiesForAllDomains("AUTH");
    }

    public static String buildCookieString(String name, String value, String domain, String path) {
        return buildCookieStringWithSameSite(name, value, domain, path, SameSite.Empty);
    }


    /**
     * Builds the header in the order uAUTH, AUTH, appVer, lang, currency. A token is appended only
     * when it is non-null, e.g. "uAUTH=u1;AUTH=a1;appVer=…;lang=…;currency=…;".
     */
    public static String buildCookieHeader(Context context) {
        StringBuilder cookieHeader = new StringBuilder();

        String authToken = getUserAuthToken(context);
        if (authToken != null) {
            appendCookie(cookieHeader, "uAUTH", authToken);
        }

        authToken = getAuthToken(context);
        if (authToken != null) {
            appendCookie(cookieHeader, "AUTH", authToken);
        }

        appendCookie(cookieHeader, "appVer", NyConfigV2.INSTANCE.getAppVersion());
        appendCookie(cookieHeader, "lang", new LocaleConfig(context).getSwitchLanguage());
        appendCookie(cookieHeader, "currency", new LocaleConfig(context).getSwitchCurrency());
        return cookieHeader.toString();
    }

    public static String getAuthToken(Context context) {
        return TorlaNixCookieStore.getInstance(context).getAuth();
    }

    /**
     * Starts with "=;" so that a bare name becomes an empty-valued cookie whose expiry is already
     * past, which removes it.
     */
    public static String getExpireSuffix() {
        return "=; expires=" + TimeUtils.getOneYearAgo();
    }

    /**
     * Builds lazily on the first call; later calls return the stored string even if tokens or
     * locale have changed since.
     */
    public static String getCachedCookieHeader(Context context) {
        if (cookieCache.isEmpty()) {
            cookieCache = buildCookieHeader(context);
        }

        return cookieCache;
    }

    public static String getUserAuthToken(Context context) {
        return TorlaNixCookieStore.getInstance(context).getUauth();
    }

    /**
     * Splits on "; " and then on "=". Entries without "=" are skipped, a value is cut at a second
     * "=", and a repeated name keeps its last value. For example "a=1; b=x=y; c" gives a→1 and
     * b→x.
     */
    public static HashMap<String, String> parseCookies(String url) {
        // URL with sub-domain
        String cookieStrings = CookieManager.getInstance().getCookie(url);

        HashMap<String, String> cookies = new HashMap<>();
        // A null or empty cookie string from CookieManager gives an empty map rather than null.
        if(cookieStrings == null || cookieStrings.isEmpty()) {
            return cookies;
        }
        String[] splitedCookies = cookieStrings.split("; ");
        for(String splitedCookie : splitedCookies) {
            String[] cookie = splitedCookie.split("=");
            if(cookie.length < 2) {
                continue;
            }
            String name = cookie[0];
            String value = cookie[1];

            cookies.put(name, value);
        }
        return cookies;
    }

    /**
     * True only when a uAUTH token is stored; the AUTH token is not checked.
     */
    public static boolean hasUserAuth(Context context) {
        return getUserAuthToken(context) != null;
    }

    public static void setAuthCookies(Context context) {
        setAuthCookiesWithSameSite(context, SameSite.Empty);
    }

    public enum SameSite {
        Strict, Lax, None, Empty;
    }

    /**
     * With version 0, HttpCookie.toString produces the Netscape form "name=value". The chosen
     * SameSite attribute is then appended; None also adds Secure, which browsers require alongside
     * SameSite=None.
     */
    public static String buildCookieStringWithSameSite(String name, String value, String domain, String path, SameSite sameSite) {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setVersion(0);
        cookie.setDomain(domain);
        cookie.setPath(path);
        String cookieStr = cookie.toString();
        StringBuilder sb = new StringBuilder();
        switch (sameSite) {
            case None:
                sb.append(cookieStr).append("; SameSite=None; Secure");
                break;
            case Strict:
                sb.append(cookieStr).append("; SameSite=Strict");
                break;

            case Lax:
                sb.append(cookieStr).append("; SameSite=Lax");
                break;

            // The default label sits next to Empty, so any other value also produces the cookie
            // with no SameSite attribute.
            default:
            case Empty:
                sb.append(cookieStr);
                break;
        }
        return sb.toString();
    }

    /**
     * uAUTH and AUTH are written only when stored, with the given SameSite. appVer is always
     * written, and always without SameSite.
     */
    public static void setAuthCookiesWithSameSite(Context context, SameSite sameSite) {
        String authToken = getUserAuthToken(context);
        if (authToken != null) {
            setCookieAllDomains("uAUTH", authToken, context, sameSite);
        }

        authToken = getAuthToken(context);
        if (authToken != null) {
            setCookieAllDomains("AUTH", authToken, context, sameSite);
        }

        setCookieAllDomainsDefault("appVer", NyConfigV2.INSTANCE.getAppVersion(), context);
    }


    public static void setAuthCookiesNoneSameSite(Context context) {
        setAuthCookiesWithSameSite(context, SameSite.None);
    }

    public static void ignoreResult(Boolean result) {
        // The removal result is not needed
    }

    /**
     * Clears the whole cookie store first, then writes the auth, appVer and locale cookies again
     * from the stored tokens.
     */
    public static void resetAuthCookies(Context context) {
        CookieHelper.clearAllCookies();
        CookieHelper.setAuthCookies(context);
    }

    public static void setCookieWithLocale(String url, String name, String value, String domain, String path) {
        setCookieWithLocaleAndSameSite(url, name, value, domain, path, SameSite.Empty);
    }

    /**
     * Writes three cookies to the same URL: the named one with the given SameSite, then lang and
     * currency from the current locale without SameSite, all with the same domain and path.
     */
    public static void setCookieWithLocaleAndSameSite(String url, String name, String value, String domain, String path, SameSite sameSite) {
        ApplicationProvider provider = ApplicationProvider.getInstance();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, buildCookieStringWithSameSite(name, value, domain, path, sameSite));
        cookieManager.setCookie(url, buildCookieString("lang", new LocaleConfig(provider.getContext()).getSwitchLanguage(), domain, path));
        cookieManager.setCookie(url, buildCookieString("currency", new LocaleConfig(provider.getContext()).getSwitchCurrency(), domain, path));
    }

    public static void setCookieAllDomainsDefault(String name, String value, Context context) {
        setCookieAllDomains(name, value, context, SameSite.Empty);
    }

    /**
     * Every write uses path "/". The base and web URLs get the API and web cookie domains. The
     * optional cookie and extra domains, when non-empty, serve as both the URL and the domain.
     */
    public static void setCookieAllDomains(String name, String value, Context context, SameSite sameSite) {
        String path = "/";

        setCookieWithLocaleAndSameSite(TorlaNixWSConfig.getBaseUrl(), name, value, NyConfigV2.INSTANCE.getApiCookieDomain(), path, sameSite);
        setCookieWithLocaleAndSameSite(TorlaNixWSConfig.getWebUrl(), name, value, NyConfigV2.INSTANCE.getWebCookieDomain(), path, sameSite);
        if (!NyConfigV2.INSTANCE.getCookieDomain().isEmpty()) {
            setCookieWithLocaleAndSameSite(NyConfigV2.INSTANCE.getCookieDomain(), name, value, NyConfigV2.INSTANCE.getCookieDomain(), path, sameSite);
        }
        if (!NyConfigV2.getExtraCookieDomain().isEmpty()) {
            setCookieWithLocaleAndSameSite(NyConfigV2.getExtraCookieDomain(), name, value, NyConfigV2.getExtraCookieDomain(), path, sameSite);
        }
    }

    /**
     * Rebuilds even when the cache is non-empty, so token or locale values set since the last
     * build are picked up.
     */
    public static void refreshCookieCache(Context context) {
        cookieCache = CookieHelper.buildCookieHeader(context);
    }
}
