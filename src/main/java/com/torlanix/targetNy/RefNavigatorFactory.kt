/*
 * Maps a URL to an INavigator. resolveNavigator lowercases the URL and first asks NyRouter for a
 * route on its path. If NyRouter has no route, it tests the path against a fixed chain of
 * configured regexes, and the first match wins. A match either builds a navigator for a detail,
 * list, CMS or promotion page, or returns null for recognised pages that get no navigator here. A
 * path that matches nothing falls back to the main activity navigator.
 */
package com.torlanix.targetNy

import android.net.Uri

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.router.RoutingNavigator
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.utils.ActivityNavUtils

import java.util.regex.Pattern

class RefNavigatorFactory : NavigatorFactory {
    override fun createNavigator(url: String): INavigator? {
        return this.resolveNavigator(url)
    }

    /**
     * Returns the chosen capture group of the first match as an Int, or null when nothing matches.
     * A digit run too large for Int makes toInt throw NumberFormatException to the caller.
     */
    private fun matchIntGroup(regex: String, group: Int, path: String): Int? {
        Pattern.compile(regex).matcher(path).let {
            if (it.find()) {
                return it.group(group)?.toInt()
            } else {
                return null
            }
        }
    }

    private fun resolveNavigator(url: String): INavigator? {
        // Lowercasing means every regex below is tested against a lowercase path, for example
        // "/Article/7" is tested as "/article/7".
        val uri = Uri.parse(url.lowercase()) ?: return null
        val path = uri.path ?: return null

        // A route known to NyRouter takes priority over every regex branch below.
        val routingData = NyRouter.build(path)
        if (!routingData.isLost) {
            return RoutingNavigator(routingData)
        }

        // Recognized paths without a navigator here resolve to null
        if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getSalePageRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getCmsCustomPageRegex())) {
            // The CMS branches re-parse the original URL, so the captured group keeps its case,
            // and group 2 is passed to customPageNavigator. If the original-case path does not
            // match, no return happens and control falls to the main activity navigator.
            val uriPath = Uri.parse(url).path ?: return null
            val p = Pattern.compile(TorlaNixWSConfig.getCmsCustomPageRegex())
            val m = p.matcher(uriPath)

            if (m.find()) {
                return ActivityNavUtils.customPageNavigator(m.group(2))
            }
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getCmsHiddenPageRegex())) {
            // Same steps as the custom page branch: the original-case path is matched again and
            // group 2 goes to hiddenSalePageNavigator.
            val uriPath = Uri.parse(url).path ?: return null
            val p = Pattern.compile(TorlaNixWSConfig.getCmsHiddenPageRegex())
            val m = p.matcher(uriPath)

            if (m.find()) {
                return ActivityNavUtils.hiddenSalePageNavigator(m.group(2))
            }
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getSalePageCaseInsensitiveRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getMallSalePageCategoryRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getShopSalePageCategoryRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getLocationListRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getCouponListRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getCouponRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getArticleRegex())) {
            // The branch test and the id extraction are separate steps. "/article/15/" gives 15,
            // but if the configured regex matched and this pattern finds no digits, null is
            // returned instead of the fallback.
            val articleId = matchIntGroup("/article/(\\d+)/{0,1}", 1, path) ?: return null
            return ActivityNavUtils.schemeNavigatorByName("article", articleId, NyConfigV2.getModuleTitle(Modules.Article))
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getVideoRegex())) {
            val videoId = matchIntGroup("/video/(\\d+)/{0,1}", 1, path) ?: return null
            return ActivityNavUtils.schemeNavigatorByName("video", videoId, NyConfigV2.getModuleTitle(Modules.Video))
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getAlbumRegex())) {
            val albumId = matchIntGroup("/album/(\\d+)/{0,1}", 1, path) ?: return null
            return ActivityNavUtils.schemeNavigatorByName("album", albumId, NyConfigV2.getModuleTitle(Modules.Album))
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getEcouponRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getEcouponListRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getMyEcouponRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getHotSaleDailyRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getHotSaleWeeklyRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getPromotionRegex())) {
            // Promotion ids go through SchemeRouter rather than ActivityNavUtils, with false as
            // the second argument.
            val promotionId = matchIntGroup("/promotion/(\\d+)/{0,1}", 1, path) ?: return null
            return SchemeRouter.buildPromotion(promotionId, false)
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getArticleListRegex())) {
            // List branches take no id and open the target type's list, titled with the module's
            // configured title.
            return ActivityNavUtils.schemeNavigatorForTargetType(TargetType.Article, NyConfigV2.getModuleTitle(Modules.Article))
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getVideoListRegex())) {
            return ActivityNavUtils.schemeNavigatorForTargetType(TargetType.Video, NyConfigV2.getModuleTitle(Modules.Video))
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getAlbumListRegex())) {
            return ActivityNavUtils.schemeNavigatorForTargetType(TargetType.Album, NyConfigV2.getModuleTitle(Modules.Album))
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getActivityRegex())) {
            val activityId = matchIntGroup("/activity/(\\d+)/{0,1}", 1, path) ?: return null
            return ActivityNavUtils.activityDetailNavigatorById(activityId)
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getTradesOrderListRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getQuestionListRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getLocationRewardPointRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getPromotionListRegex())) {
            // A path that matches the promotion list regex opens the home navigator.
            return ActivityNavUtils.schemeNavigatorHome()
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getLoyaltyPointRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getRegularOrderRegex())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getPromotionEngineRegex())) {
            // The lowercase segment in this pattern matches any casing in the original URL,
            // because the path was lowercased earlier.
            val promotionEngineId = matchIntGroup("/promotionengine/(\\d+)/{0,1}", 1, path) ?: return null
            return ActivityNavUtils.schemeNavigatorForId(promotionEngineId, false)
        }

        // Reached when no regex matched, or when a CMS branch failed its second match on the
        // original-case path.
        return ActivityNavUtils.mainActivityNavigator()
    }
}
