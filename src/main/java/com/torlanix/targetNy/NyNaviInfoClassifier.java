/*
 * Turns layout templates, notification messages and URL strings into INavigator objects that open
 * a screen, or into null when no navigator is chosen. classifyLayout and classifyNotifyMessage
 * first ask NyRouter for a route, then switch on the target type, and several of their cases pass
 * link strings on to parse. parse runs a fixed order of checks: tel: links, the routing table, the
 * platform name, a host allowlist built from the NyConfigV2 domains, an ordered chain of path
 * patterns, and finally resolveQuasaTra. Domains, shop id and module configs are read from
 * NyConfigV2 on every call, and the public extras field is read only by one notification case.
 */
package com.torlanix.targetNy;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.quasatra.app.morpheus.QuasaTraApp;
import com.torlanix.activity.ActivityDetailActivity;
import com.torlanix.base.config.QuasaTraDebugPrefs;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.config.data.Modules;
import com.torlanix.base.data.enumator.TargetType;
import com.torlanix.base.enumator.NotifyMessageTargetType;
import com.torlanix.base.helper.LoginStatusHelper;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.router.RoutingKt;
import com.torlanix.base.router.RoutingNavigator;
import com.torlanix.base.router.ShoppingCartNavigator;
import com.torlanix.base.router.args.DCEntryUtils;
import com.torlanix.base.router.args.LegacyDcWebEntryUtils;
import com.torlanix.base.utils.EnumUtils;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.base.utils.PhoneCallNavigator;
import com.torlanix.base.utils.UrlChecker;
import com.torlanix.base.utils.navigator.SchemeRouter;
import com.torlanix.base.work.SessionUtils;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.quasatra.QuasaTraAppProvider;
import com.torlanix.quasatra.QuasaTraUtils;
import com.torlanix.firebase.FirebaseDynamicLinksNavigator;
import com.torlanix.nineyirouter.NyRouter;
import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.notify.NotifyTab;
import com.torlanix.router.UrlDeterminerTool;
import com.torlanix.search.result.SearchResultFragmentArgument;
import com.torlanix.targetutils.ActivityNavigator;
import com.torlanix.utils.ActivityNavUtils;
import com.torlanix.utils.Utils;
import com.torlanix.web.ThirdPartyPaymentRedirectType;
import com.torlanix.web.WebViewWithControlsFragment;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.Charsets;

/**
 * IMPORTANT: Since this class may depend on the runtime config ({@link NyConfigV2}), one should
 * probably never cache the instance of this class. Instead always get a new instance when calling
 * {@link #classifyLayout(LayoutTemplateData, int)}, {@link #classifyNotifyMessage(NotifyMessage)}
 * and {@link #parse(String)}.
 */
public class NyNaviInfoClassifier implements NaviInfoClassifier {

    /**
     * Class.toString() puts "class " in front of the qualified name, so this tag is not the bare
     * class name.
     */
    public static final String TAG = NyNaviInfoClassifier.class.toString();
    /**
     * Read only by the login case of classifyNotifyMessage. It must be set before that call, or
     * that case returns null.
     */
    public Bundle extras = null;

    /**
     * Get id from URL.
     * If {@param pattern} cannot found, will return -999,
     * If {@param pattern} found but there is no {@param group} in this pattern,
     * will throw IndexOutOfBoundsException.
     *
     * @param pattern
     * @param group   id group
     * @return id or -999 if cannot found.
     */
    public static int extractIdGroup(String pattern, int group, String url) {
        // find() searches anywhere in the input, and the first match wins. For example,
        // "/(\\d+)/{0,1}" on "/article/detail/55/x" finds "/55/", so group 1 is "55" and the
        // result is 55.
        Matcher matcher = Pattern.compile(pattern).matcher(url);

        if (matcher.find()) {
            // A digit run longer than int allows, such as "3000000000", makes Integer.valueOf
            // throw NumberFormatException. So does a group that exists but matched nothing, since
            // that group is null.
            return Integer.valueOf(matcher.group(group));
        } else {
            return -999;
        }
    }

    /**
     * Check if the id is valid.
     * Will be false if the id is -999.
     *
     * @param id id from URL
     */
    public static boolean isValidId(int id) {
        return (id != -999);
    }

    /**
     * Turns "+" into a space and %XX escapes into UTF-8 characters. Null input gives an empty
     * string. A malformed escape such as "%G1" throws IllegalArgumentException, which is not
     * caught here.
     */
    public static String decodeUrl(String url) {

        try {
            return url == null ? "" : URLDecoder.decode(url, Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            Log.e("NyNaviInfoClassifier", "Url String Decode error: " + e, e);
        }
        // Reached only when the decode throws UnsupportedEncodingException, in which case the raw
        // input is returned unchanged.
        return url;
    }

    @Nullable
    @Override
    public INavigator classifyLayout(LayoutTemplateData layout, int index) {
        INavigator iNavigator = null;
        try {
            TargetType targetType = EnumUtils.fromString(layout.getTargetInfo().getTargetType(), TargetType.values());
            // A target type string that names no TargetType constant gives null here, so nothing
            // else runs.
            if (targetType == null) {
                return null;
            }
            RouteMeta routeObject = NyRouter.build(layout);
            // A route that exists but is marked lost is skipped, and the switch below decides
            // instead.
            if (routeObject != null && !(routeObject.isLost())) {
                return new RoutingNavigator(routeObject);
            }
            switch (targetType) {
                case Shop:
                    return ActivityNavUtils.mainActivityNavigator();
                case Activity:
                    return ActivityNavUtils.activityDetailNavigatorById(Integer.valueOf(layout.getTargetInfo().getTargetId()));
                case Promotion:
                    return SchemeRouter.buildPromotion(Integer.valueOf(layout.getTargetInfo().getTargetId()), false);
                case Article:
                    int id = Integer.parseInt(layout.getTargetInfo().getTargetId());
                    return SchemeRouter.buildInfoModuleDetail(
                            targetType.name().toLowerCase(), id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Article));
                case Album:
                    int id2 = Integer.parseInt(layout.getTargetInfo().getTargetId());
                    return SchemeRouter.buildInfoModuleDetail(
                            targetType.name().toLowerCase(), id2, NyConfigV2.INSTANCE.getModuleConfig(Modules.Album));
                case Video:
                    int id3 = Integer.parseInt(layout.getTargetInfo().getTargetId());
                    return SchemeRouter.buildInfoModuleDetail(
                            targetType.name().toLowerCase(), id3, NyConfigV2.INSTANCE.getModuleConfig(Modules.Video));
                case Custom:
                    if (layout.getLink() == null) {
                        // With no link, the slot index becomes the custom page key, so index 3
                        // gives "3".
                        return ActivityNavUtils.customPageNavigator(String.valueOf(index));
                    } else {
                        URI uri = null;
                        try {
                            // A link with URI syntax errors leaves uri null. Then both host checks
                            // below are skipped, and the link goes to parse unchanged.
                            uri = URI.create(layout.getLink());
                        } catch (IllegalArgumentException ignored) {

                        }
                        if (uri != null && uri.getHost() == null) {
                            layout.setLink("http://" + NyConfigV2.INSTANCE.getSiteDomain() + layout.getLink());
                        }
                        if (uri != null && uri.getHost() != null) {
                            String valid_ref = "http://(" + NyConfigV2.INSTANCE.getOfficialDomain() + "|" + NyConfigV2.getPrimaryDomain() + "|" + NyConfigV2.INSTANCE.getSiteDomain() + ")/ref/(\\d+)(/{0,1}|/.*)";
                            if (layout.getLink().matches(valid_ref)) {
                                Matcher matcher = Pattern.compile(valid_ref).matcher(layout.getLink());
                                while (matcher.find()) {
                                    // A ref id that differs from the configured shop id opens the
                                    // main screen. An equal id falls through to parse.
                                    if (!matcher.group(2).equals(String.valueOf(NyConfigV2.INSTANCE.getShopId()))) {
                                        return ActivityNavUtils.mainActivityNavigator();
                                    }
                                }
                            }
                        }
                        iNavigator = parse(layout.getLink());
                        if (iNavigator != null) {
                            return iNavigator;
                        } else {
                            return ActivityNavUtils.webViewNavigator(layout.getLink());
                        }
                    }
                case Search:
                    // Unlike Custom, a Search layout without a link yields no navigator at all.
                    if (layout.getLink() == null) {
                        return null;
                    } else {
                        URI uri = null;
                        try {
                            uri = URI.create(layout.getLink());
                        } catch (IllegalArgumentException ignored) {

                        }
                        // Same relative-link rewrite as in the Custom case, so parse always
                        // receives an absolute URL here.
                        if (uri != null && uri.getHost() == null) {
                            layout.setLink("http://" + NyConfigV2.INSTANCE.getSiteDomain() + layout.getLink());
                        }
                        iNavigator = parse(layout.getLink());
                        if (iNavigator != null) {
                            return iNavigator;
                        } else {
                            return ActivityNavUtils.webViewNavigator(layout.getLink());
                        }
                    }
                case PromotionEngine:
                    return SchemeRouter.buildNewPromotion(Integer
                            .valueOf(layout.getTargetInfo().getTargetId()), false);
                case PromotionList:
                    return SchemeRouter.buildPromotionList();
                default:
                    break;
            }
            // PromotionList, Search and the other explicit cases return earlier. Only types
            // without a case reach this null.
            return null;
        } catch (IllegalArgumentException e) {
            // Catches NumberFormatException too, because it extends IllegalArgumentException.
            Utils.logCaller("unknown type? " + e.getMessage());
        }
        return null;
    }

    @Nullable
    @Override
    public INavigator classifyNotifyMessage(NotifyMessage notifyMessage) {
        try {
            // A null message or a null target type string skips straight to the final null.
            if (null != notifyMessage && notifyMessage.TargetType != null) {
                NotifyMessageTargetType notifyMessageTargetType
                        = EnumUtils.fromString(notifyMessage.TargetType, NotifyMessageTargetType.values());
                if (notifyMessageTargetType == null) {
                    return null;
                }
                // CustomField1 carries each case's payload, such as an id, a keyword, a URL or a
                // page key.
                String value = notifyMessage.CustomField1;
                RouteMeta routeObject = NyRouter.build(notifyMessage);
                // Any non-null RouteMeta is used here, and isLost is not checked.
                if (routeObject != null) {
                    return new RoutingNavigator(routeObject);
                }
                // the cases are ordinals of NotifyMessageTargetType
                switch (notifyMessageTargetType.ordinal()) {
                    case 2:
                        return ActivityNavUtils.notifyTabNavigator(NotifyTab.NormalMessage);
                    // 店鋪
                    case 6:
                        return ActivityNavUtils.mainActivityNavigator().setFinishAfterNavigate(true);
                    // 短網址
                    case 8:
                        return ActivityNavUtils.webViewNavigator("https://goo.gl/" + value);
                    case 67:
                        if (extras != null) {
                            LoginMainActivityArgs args = LoginMainActivityArgs.fromBundle(extras);
                            // Opens login, carrying the fragment class name and arguments that the
                            // extras hold for after login.
                            return SchemeRouter.buildLoginWithBundle(args.getRealFragmentName(), args.getRealArguments());
                        } else {
                            return null;
                        }
                    // 文章
                    case 12:
                        return SchemeRouter.buildInfoModuleDetail(notifyMessageTargetType.name().toLowerCase(), Utils.parseIntTrimmed(value), NyConfigV2.INSTANCE.getModuleConfig(Modules.Article));
                    // 影片
                    case 13:
                        return SchemeRouter.buildInfoModuleDetail(notifyMessageTargetType.name().toLowerCase(), Utils.parseIntTrimmed(value), NyConfigV2.INSTANCE.getModuleConfig(Modules.Video));
                    // 相簿
                    case 14:
                        return SchemeRouter.buildInfoModuleDetail(notifyMessageTargetType.name().toLowerCase(), Utils.parseIntTrimmed(value), NyConfigV2.INSTANCE.getModuleConfig(Modules.Album));
                    // 搜尋
                    case 30:
                        // The payload becomes the search keyword. Every other string field is
                        // empty and the list is empty.
                        return ActivityNavUtils.searchResultNavigator(new SearchResultFragmentArgument(value, "", "", "",
                                "", "", "", new ArrayList<>()));
                    // 文章清單
                    case 31:
                        return SchemeRouter.buildInfoModuleListByType(TargetType.Article, NyConfigV2.INSTANCE.getModuleConfig(Modules.Article));
                    // 影片清單
                    case 32:
                        return SchemeRouter.buildInfoModuleListByType(TargetType.Video, NyConfigV2.INSTANCE.getModuleConfig(Modules.Video));
                    // 相簿清單
                    case 33:
                        return SchemeRouter.buildInfoModuleListByType(TargetType.Album, NyConfigV2.INSTANCE.getModuleConfig(Modules.Album));
                    case 34:
                        // A non-numeric payload throws NumberFormatException here. The catch-all
                        // below records it and the method returns null.
                        return SchemeRouter.buildPromotion(Integer.valueOf(value), false);
                    case 35:
                        return SchemeRouter.buildPromotionList();
                    case 36: {
                        Bundle bundle = new Bundle();
                        // The activity detail screen is started with the parsed id under the
                        // "activityId" extra.
                        bundle.putInt("activityId", Utils.parseIntTrimmed(value));
                        return ActivityNavigator.newInstance()
                                .setActivityClass(ActivityDetailActivity.class)
                                .setExtras(bundle);
                    }
                    case 57:
                    case 58:
                    case 66:
                    case 60:
                    case 62:
                    case 63:
                    case 61:
                        // Seven ordinals share this branch and all pass the raw payload to the
                        // pay-ready route.
                        return SchemeRouter.buildPayReady(value);
                    case 59:
                        return ActivityNavUtils.thirdPartyPaymentNavigator(value, ThirdPartyPaymentRedirectType.JKOPay);
                    // 網址
                    case 42: {
                        // A URL payload is first tried as an in-app link. Anything parse cannot
                        // map opens in a web view.
                        INavigator iNavigator = parse(value);
                        if (iNavigator != null) {
                            return iNavigator;
                        } else {
                            return ActivityNavUtils.webViewNavigator(value);
                        }
                    }
                    case 43:
                        return ActivityNavUtils.customPageNavigator(value);
                    case 44:
                        return ActivityNavUtils.hiddenSalePageNavigator(value);
                    case 45:
                        return SchemeRouter.buildNewPromotion(Integer.valueOf(value), false);
                    default:
                        return null;
                }
            }
        } catch (Exception resourceNotFoundEx) {
            // Any exception thrown by the router, the parsing or a builder is reported and turned
            // into null.
            NyCrashlytics.getInstance().recordException(resourceNotFoundEx);
        }
        return null;
    }

    @Nullable
    public final INavigator resolveQuasaTra(String urlString) {

        try {
            QuasaTraApp mApp = QuasaTraAppProvider.getApp();

            if (mApp != null && QuasaTraUtils.isQuasaTraUrl(mApp, urlString)) {
                RouteMeta routeObject = null;
                // valueOf needs the exact constant name, case included. Any other configured
                // string throws IllegalArgumentException, which ends in null.
                QuasaTraDebugPrefs.OpenMode mode = QuasaTraDebugPrefs.OpenMode.valueOf(NyConfigV2.INSTANCE.getQuasaTraOpenMode());
                switch (mode) {
                    // direct to web
                    case WEBVIEW:
                        routeObject = LegacyDcWebEntryUtils
                                .createLegacyDcWebEntry(NyRouteDestinations.INSTANCE, urlString);
                        break;
                    // direct to native
                    case NATIVE:
                        routeObject = DCEntryUtils
                                .createDCEntry(NyRouteDestinations.INSTANCE, urlString);
                        break;
                    // default config
                    case DEFAULT:
                        String ecAppVersion = NyConfigV2.getAppVersion();
                        // The app version and the URL path are checked against the remote
                        // force-web-view list. A hit sends this URL to the web entry instead of
                        // the native one.
                        String path = Uri.parse(urlString).getPath();

                        // go to WebView if we force using WebView
                        if (QuasaTraUtils.isForceWebViewEnabled(mApp, ecAppVersion, path,
                                NyConfigV2.INSTANCE.getRemoteConfigMap().getDcForceWebViewList())) {
                            // WebViews
                            routeObject = LegacyDcWebEntryUtils
                                    .createLegacyDcWebEntry(NyRouteDestinations.INSTANCE, urlString);
                        } else {
                            // Native
                            routeObject = DCEntryUtils
                                    .createDCEntry(NyRouteDestinations.INSTANCE, urlString);
                        }
                        break;
                }
                return new RoutingNavigator(routeObject);
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Matches the exact domain or any subdomain of it. For domain "b.c", host "x.b.c" matches but
     * "xb.c" does not, because of the leading dot. A null or empty domain never matches.
     */
    private static boolean hostMatchesDomain(URL url, String domain) {
        if (url.getHost() == null || domain == null || domain.isEmpty()) {
            return false;
        }
        // A domain with a port (host:port) is compared with the link's host and port.
        String h = (domain.contains(":") ? url.getHost() + ":" + url.getPort() : url.getHost()).toLowerCase();
        String d = domain.toLowerCase();
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * The four host checks below feed the allowlist in parse. Each compares against one configured
     * domain through hostMatchesDomain, which lowercases both sides.
     */
    public final boolean isSiteHost(URL url) {
        return null != url.getHost() &&
                hostMatchesDomain(url, NyConfigV2.INSTANCE.getSiteDomain());
    }

    public final boolean containsPlatformName(String url) {
        // A plain substring test on whatever string is passed, query included. parse passes the
        // original, not the lowercased, URL.
        return url.contains(NyConfigV2.INSTANCE.getPlatformName());
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public boolean isCustomHost(URL url) {
        // An empty custom domain returns false before any comparison is made.
        return null != url.getHost() &&
                !NyConfigV2.INSTANCE.getCustomDomain().isEmpty() &&
                hostMatchesDomain(url, NyConfigV2.INSTANCE.getCustomDomain().toLowerCase());
    }

    public final boolean isPrimaryHost(URL url) {
        return null != url.getHost() &&
                hostMatchesDomain(url, NyConfigV2.getPrimaryDomain().toLowerCase());
    }

    public final boolean isOfficialHost(URL url) {
        return null != url.getHost() &&
                hostMatchesDomain(url, NyConfigV2.INSTANCE.getOfficialDomain());
    }

    public final boolean isRefPath(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        // The path must be exactly "/ref/<shopId>" or "/v2/official/ref/<shopId>", optionally
        // followed by "/" or "/non-space". With shop 42, "/ref/42/x" matches, while "/ref/420" and
        // "/a/ref/42" do not.
        Pattern refPathPattern = Pattern
                .compile("/(ref|v2/official/ref)/" + NyConfigV2.INSTANCE.getShopId() + "(/|/\\S*|)");
        return refPathPattern.matcher(path).matches();
    }


    /**
     * Checks run in a fixed order and the first hit returns. Path matching uses a decoded,
     * lowercased copy of the URL, while several branches reread the original string to keep its
     * case. Branches whose id check fails, and paths matching nothing, end in resolveQuasaTra.
     */
    @Override
    public INavigator parse(String urlString) {
        INavigator iNavigator = null;
        if (urlString == null) {
            return null;
        }
        if (urlString.startsWith("tel:")) {
            return new PhoneCallNavigator(urlString);
        }

        // Entries in the routing table take priority over every pattern below.
        iNavigator = RoutingKt.findNavigator(urlString);
        if (iNavigator != null) {
            return iNavigator;
        }

        URL url;
        final String urlLowerCase;
        try {
            // The whole URL is percent-decoded before lowercasing, so every pattern below compares
            // decoded, lowercase text. A bad escape or an unparsable URL ends in null here, since
            // iNavigator is still null.
            String string = URLDecoder.decode(urlString, Charsets.UTF_8.name());
            urlLowerCase = string.toLowerCase();
            url = new URL(urlLowerCase);
        } catch (MalformedURLException | UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return iNavigator;
        }

        if (url.getPath() == null) {
            return iNavigator;
        }

        // Checked before the host allowlist, so a matching URL on any host becomes a dynamic-link
        // navigator.
        if (containsPlatformName(urlString)) {
            return new FirebaseDynamicLinksNavigator(urlString);
        }

        // Hosts outside the official, primary, site and custom domains are not handled in-app.
        if (!isOfficialHost(url) &&
                !isPrimaryHost(url) &&
                !isSiteHost(url) &&
                !isCustomHost(url)) {
            return null;
        }

        String path = url.getPath();

        // apps url & /apps/
        if (UrlChecker.isAppsLink(urlLowerCase)) {
            // Removes a leading apps segment, so "/apps/promotion/list" becomes "/promotion/list"
            // and "/apps" becomes "/".
            path = path.replaceFirst("\\/apps(\\/|$)", "/");
        }

        // Built from the lowercased URL, so query names must be looked up in lowercase, such as
        // "salepageid".
        Uri uri = Uri.parse(urlLowerCase);
        if (uri == null) {
            return iNavigator;
        }

        // The factory receives the original string, not the lowercased one.
        RefNavigatorFactory navigatorFactory = new RefNavigatorFactory();
        // Branch order matters because several patterns overlap. Many branches deliberately return
        // null, which leaves the URL with no native navigator.
        if (isRefPath(uri)) {
            return navigatorFactory.createNavigator(urlString);
        } else if (path.matches(".*/salepage/index/\\d+(/.*|)")) {
            return null;
        } else if (path.matches("(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)")) {
            return null;
        } else if (path.matches(".*/v2/salepagecomment/list(.*|)")) {
            // A missing "salepageid" query parameter passes null to the review navigator.
            iNavigator = ActivityNavUtils.productAllReviewNavigator(uri.getQueryParameter("salepageid"));
            return iNavigator;
        } else if (path.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})")) {
            iNavigator = ActivityNavUtils.mainActivityNavigator();
            return iNavigator;
        } else if (path.matches("/shop/home/\\d+(/.*|)")) {
            iNavigator = ActivityNavUtils.mainActivityNavigator();
            return iNavigator;
        } else if (path.matches("/home/salepagecategory/\\d+(/.*|)")) {
            iNavigator = ActivityNavUtils.mainActivityNavigator();
            return iNavigator;
        } else if (path.matches(".*/salepagecategory/\\d+(/.*|)")) {
            return null;
        } else if (path.matches(".*/coupon/detail/\\d+(/.*|)")) {
            return null;
        } else if (path.matches(".*/coupon/list(/.*|)")) {
            return null;
        } else if (path.matches(".*/article/detail/\\d+(/.*|)")) {
            // Takes the first numeric segment anywhere in the path, so "/article/detail/55" gives
            // 55. The video and album branches below work the same way.
            int id = extractIdGroup("/(\\d+)/{0,1}", 1, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildInfoModuleDetail(
                        TargetType.Article.name().toLowerCase(),
                        id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Article)
                );
                return iNavigator;
            }
        } else if (path.matches(".*/video/detail/\\d+(/.*|)")) {
            int id = extractIdGroup("/(\\d+)/{0,1}", 1, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildInfoModuleDetail(
                        TargetType.Video.name().toLowerCase(),
                        id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Video)
                );
                return iNavigator;
            }
        } else if (path.matches(".*/album/detail/\\d+(/.*|)")) {
            int id = extractIdGroup("/(\\d+)/{0,1}", 1, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildInfoModuleDetail(
                        TargetType.Album.name().toLowerCase(),
                        id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Album)
                );
                return iNavigator;
            }
        } else if (path.matches(".*/page/([\\d\\S&&[^/]]+)(/.*|)")) {
            iNavigator = null;
            return iNavigator;
        } else if (path.matches(".*/search")) {
            // Decodes the original string, not the lowercased copy, so the search keyword keeps
            // its case.
            String decodeString = decodeUrl(urlString);
            SearchResultFragmentArgument argType = SearchResultFragmentArgument.Companion
                    .parseFromUrl(decodeString);
            iNavigator = ActivityNavUtils.searchResultNavigator(argType);
            return iNavigator;
        } else if (path.matches(".*/ecoupon/list/giftecoupon.*")) {
            return null;
        } else if (path.matches(".*/ecoupon/list/freeshippingecoupon.*")) {
            return null;
        } else if (path.matches(".*/ecoupon/list/coupon.*")) {
            return null;
        } else if (path.matches(".*/ecoupon/list(/.*|)")) {
            return null;
        } else if (path.matches(".*/ecoupon/detail/\\d+(/.*|)")) {
            return null;
        } else if (path.matches(".*/ecoupon/myecoupon/giftecoupon.*")) {
            return null;
        } else if (path.matches(".*/ecoupon/myecoupon/freeshippingecoupon.*")) {
            return null;
        } else if (path.matches(".*/ecoupon/myecoupon(/.*|)")) {
            return null;
        } else if (path.matches(".*/ecoupon/ecouponhistory(/.*|)")) {
            return null;
        } else if (path.matches("/hotsaleranking/\\w+(/.*|)")) {
            return null;
        } else if (path.matches(".*/hotsaleranking(/.*|)")) {
            return null;
        } else if (path.matches(".*/promotion/detail/\\d+(/.*|)")) {

            int id = extractIdGroup("/(\\d+)/{0,1}", 1, path);
            // Whether the promotion came through an apps URL is read from the original string.
            boolean isAppsUrl = UrlDeterminerTool.isAppsUrl(urlString);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildPromotion(id, isAppsUrl);
                return iNavigator;
            }
        } else if (path.matches(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)")) {
            // 秘密優惠券
            URL rawURL;

            try {
                // The original URL is parsed again so the hidden code keeps its case.
                // "/hidden/AbC" yields "AbC", while the lowercased path holds "abc".
                rawURL = new URL(urlString);
                String rawPath = rawURL.getPath();
                // get hidden coupon id
                Pattern pattern = Pattern.compile(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)");
                Matcher matcher = pattern.matcher(rawPath);
                // The raw path is not percent-decoded. If it does not match, this branch returns
                // nothing and the final resolveQuasaTra runs.
                if (matcher.find()) {
                    iNavigator = ActivityNavUtils.hiddenSalePageNavigator(
                            matcher.group(1));
                    return iNavigator;
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return iNavigator;
            }

        } else if (path.matches(".*/storelist/\\d+(/.*|)")) {
            return null;
        } else if (path.matches("(/v2/official/{0,1}|/{0,1})")) {
            iNavigator = ActivityNavUtils.mainActivityNavigator();
            return iNavigator;
        } else if (path.matches(".*/articledetail/\\d+/\\d+(/.*|)")) {
            // Group 2 takes the second of two numeric segments, so "/articledetail/3/88" gives 88.
            // The video, album and store detail branches use the same pattern.
            int id = extractIdGroup("/(\\d+)/(\\d+)/{0,1}", 2, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildInfoModuleDetail(
                        TargetType.Article.name().toLowerCase(),
                        id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Article)
                );
                return iNavigator;
            }
        } else if (path.matches(".*/videodetail/\\d+/\\d+(/.*|)")) {
            int id = extractIdGroup("/(\\d+)/(\\d+)/{0,1}", 2, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildInfoModuleDetail(
                        TargetType.Video.name().toLowerCase(),
                        id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Video)
                );
                return iNavigator;
            }
        } else if (path.matches(".*/albumdetail/\\d+/\\d+(/.*|)")) {
            int id = extractIdGroup("/(\\d+)/(\\d+)/{0,1}", 2, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildInfoModuleDetail(
                        TargetType.Album.name().toLowerCase(),
                        id, NyConfigV2.INSTANCE.getModuleConfig(Modules.Album)
                );
                return iNavigator;
            }
        } else if (path.matches(".*/infomodulelist.*")) {
            // These checks run on the whole lowercased URL, query included. A URL with no list
            // segment opens the recommendation screen.
            if (urlLowerCase.matches(".*/articlelist(/?.*|)")) {
                iNavigator = SchemeRouter.buildInfoModuleListByType(
                        TargetType.Article, NyConfigV2.INSTANCE.getModuleConfig(Modules.Article));
            } else if (urlLowerCase.matches(".*/albumlist(/?.*|)")) {
                iNavigator = SchemeRouter.buildInfoModuleListByType(
                        TargetType.Album, NyConfigV2.INSTANCE.getModuleConfig(Modules.Album));
            } else if (urlLowerCase.matches(".*/videolist(/?.*|)")) {
                iNavigator = SchemeRouter.buildInfoModuleListByType(
                        TargetType.Video, NyConfigV2.INSTANCE.getModuleConfig(Modules.Video));
            } else {
                iNavigator = SchemeRouter.buildInfoModuleRecommendation();
            }
            return iNavigator;
        } else if (path.matches(".*/activity/\\d+(/.*|)")) {
            // The activity id is the first numeric segment, so "/activity/12" gives 12.
            int id = extractIdGroup("/(\\d+)/{0,1}", 1, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = ActivityNavUtils.activityDetailNavigatorById(id);
                return iNavigator;
            }
        } else if (path.matches(".*/tradesorder/tradesorderlist(/.*|)")) {
            return null;
        } else if (path.matches(".*/question/customerservicecenter(/.*|)")) {
            return null;
        } else if (path.matches(".*/question/questioninsert/0")) {
            return null;
        } else if (path.matches(".*/vipmember(/|)") || path.matches(".*/vipmember/index(/|)")) {
            return null;
        } else if (path.matches(".*/vipmember/profile(/.*|)")) {
            return null;
        } else if (path.matches(".*/loyaltypoint/ecouponlist(/.*|)")) {
            return null;
        } else if (path.matches(".*/loyaltypoint/index(/.*|)")) {
            return null;
        } else if (path.matches(".*/promotion/list(/.*|)")) {
            iNavigator = SchemeRouter.buildPromotionList();
            return iNavigator;
        } else if (path.matches(".*/promotion/gift(/.*|)")
                && PromotionUrlGiftIDFinderKt.findGiftId(urlString) != null) {
            iNavigator = SchemeRouter.buildPromotionFreeGiftDetail(PromotionUrlGiftIDFinderKt.findGiftId(urlString));
            return iNavigator;
        } else if (path.matches(".*/storedetail/\\d+/\\d+(/.*|)")) {
            int id = extractIdGroup("/(\\d+)/(\\d+)/{0,1}", 2, path);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = ActivityNavUtils.o2oStoreDetailNavigatorById(id);
                return iNavigator;
            }
        } else if (path.matches(".*/shoppingcart/index.*")) {
            // The original-case URI is used here, so the parameter name "previewType" keeps its
            // capital letter.
            String promotionType = Uri.parse(urlString).getQueryParameter("previewType");
            if (promotionType != null && !promotionType.isEmpty()) {
                ShoppingCartNavigator cartNavigator = new ShoppingCartNavigator(ApplicationProvider.getInstance().getContext());
                // A non-empty preview type opens the cart in preview mode for that type. Otherwise
                // the plain cart navigator is used.
                RouteMeta routeMeta = cartNavigator.getPreviewRouteMeta(promotionType);
                iNavigator = new RoutingNavigator(routeMeta);
            } else {
                ShoppingCartNavigator cartNavigator = new ShoppingCartNavigator(ApplicationProvider.getInstance().getContext());
                iNavigator = cartNavigator.getNavigator();
            }
            return iNavigator;
        } else if (path.matches(".*/frontline/sendtocart")) {
            ShoppingCartNavigator cartNavigator = new ShoppingCartNavigator(ApplicationProvider.getInstance().getContext());
            // The cart navigator receives the original URL unchanged.
            return cartNavigator.getSendToCartNavigator(urlString);
        } else if (path.matches(".*/promotionengine/detail/\\d+(/.*|)")) {
            int id = extractIdGroup("/(\\d+)/{0,1}", 1, path);
            boolean isAppsUrl = UrlDeterminerTool.isAppsUrl(urlString);
            if (NyNaviInfoClassifier.isValidId(id)) {
                iNavigator = SchemeRouter.buildNewPromotion(id, isAppsUrl);
                return iNavigator;
            }
        } else if (path.matches(".*/v2/vipmember/customlinkrelay.*")) {
            return null;
        } else if (path.matches(".*/v2/partialpickup/(receiverelay|redirectrelay).*")) {
            return null;
        } else if (path.matches(".*/fsevent/\\d+/(.*|)")) {
            return null;
        } else if (path.matches(".*/v2/gamemodule/\\d+/(.*|)")) {
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.url", urlString);

            // Logged-in users get null so the caller opens the page directly; others log in first,
            // then open the web view with the URL stored under "com.torlanix.extra.url".
            if (LoginStatusHelper.isLoggedIn()) {
                return null;
            } else {
                return SchemeRouter.buildLoginWithBundle(WebViewWithControlsFragment.class.getName(), bundle);
            }
        } else if (path.matches(".*/myaccount/locationBooks(/|)")) {
            return null;
        } else if (path.matches(".*/V2/Invoice/InvoiceDetail/.*")) {
            return null;
        } else if (path.matches(".*/v2/location/bindingfavoritelocation.*")) {
            return null;
        } else if (path.matches(".*/myaccount/privacy.*")) {
            iNavigator = ActivityNavUtils.privacyNavigator();
            return iNavigator;
        } else if (path.matches(".*/tracesalepagelist/tracesalepagelist.*")) {
            // Tab indexes 0, 1 and 2 select the traced list, the browsing history and the
            // back-in-stock list.
            iNavigator = ActivityNavUtils.traceListNavigatorForTab(0);
            return iNavigator;
        } else if (path.matches(".*/v2/browsinghistory.*")) {
            iNavigator = ActivityNavUtils.traceListNavigatorForTab(1);
            return iNavigator;
        } else if (path.matches(".*/v2/backinstockalertlist.*")) {
            iNavigator = ActivityNavUtils.traceListNavigatorForTab(2);
            return iNavigator;
        } else if (path.matches("/tagcategory/([\\w,]+)")) {
            // Only word characters and commas are accepted, and tags come out lowercased.
            // "/tagcategory/a,b" gives the tags ["a", "b"].
            Pattern pattern = Pattern.compile("/tagcategory/([\\w,]+)");
            Matcher matcher = pattern.matcher(path);
            if (matcher.find()) {
                String tagList = matcher.group(1);
                String[] tagArray = tagList.split(",");
                if (tagArray.length > 0) {
                    iNavigator = ActivityNavUtils.tagCategoryNavigator(tagArray);
                    return iNavigator;
                }
            }
        } else if (path.matches(".*/newestsalepage(/.*|)")) {
            return null;
        } else if (SessionUtils.isSessionEnabled() && path.matches(".*(?i)login/index.*")) {
            return null;
        } else if (path.matches(".*/myaccount/invitingfriends(.*)")) {
            return null;
        } else if (path.matches(".*/myaccount/invitinghistory(.*)")) {
            // 導到 邀請紀錄頁
            iNavigator = ActivityNavUtils.inviteCodeRecordNavigator();
            return iNavigator;
        } else if (path.matches(".*/addonssalepage/index/\\d+(/.*|)")) {
            return null;
        } else if (path.matches(".*/addonssalepage/extrapurchaselist/\\d+(/.*|)")) {
            return null;
        } else if (path.matches("/shop/\\d+/{0,1}") &&
                NyNaviInfoClassifier.isValidId(extractIdGroup("/(\\d+)/{0,1}", 1, path))) {
            /* go to store home page */
            iNavigator = ActivityNavUtils.mainActivityNavigator();
            return iNavigator;
        }
        // Reached when no branch returned, including branches whose id check failed. It receives
        // the original, undecoded string.
        return resolveQuasaTra(urlString);
    }

}
