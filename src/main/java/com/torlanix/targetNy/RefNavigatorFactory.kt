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
     * The match is searched anywhere in the path, not anchored. A digit run too large for Int
     * makes toInt throw rather than return null.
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
        // The URL is lowercased so the path patterns match regardless of case. The custom and
        // hidden page branches re-parse the original url to keep the case of their captured code.
        val uri = Uri.parse(url.lowercase()) ?: return null
        val path = uri.path ?: return null

        // Router matches take precedence over every pattern below.
        val routingData = NyRouter.build(path)
        if (!routingData.isLost) {
            return RoutingNavigator(routingData)
        }

        // Recognized paths without a navigator here resolve to null
        if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopSalePage())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefCustomPage())) {
            val uriPath = Uri.parse(url).path ?: return null
            val p = Pattern.compile(TorlaNixWSConfig.getWebPathRefCustomPage())
            val m = p.matcher(uriPath)

            // If the pattern matches the lowercased path but not the original-case path, control
            // falls through to the main activity navigator.
            if (m.find()) {
                return ActivityNavUtils.customPageNavigator(m.group(2))
            }
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefHiddenPage())) {
            val uriPath = Uri.parse(url).path ?: return null
            val p = Pattern.compile(TorlaNixWSConfig.getWebPathRefHiddenPage())
            val m = p.matcher(uriPath)

            if (m.find()) {
                return ActivityNavUtils.hiddenSalePageNavigator(m.group(2))
            }
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopSalePageCode())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopMallCategory())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopShopCategory())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopLocationList())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopCouponList())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopCoupon())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopArticle())) {
            // The id is read from the lowercased path. A path with no numeric segment after
            // /article returns null.
            val articleId = matchIntGroup("/article/(\\d+)/{0,1}", 1, path) ?: return null
            val navigator = ActivityNavUtils.schemeNavigatorByName("article", articleId, NyConfigV2.getModuleTitle(Modules.Article))
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopVideo())) {
            val videoId = matchIntGroup("/video/(\\d+)/{0,1}", 1, path) ?: return null
            val navigator = ActivityNavUtils.schemeNavigatorByName("video", videoId, NyConfigV2.getModuleTitle(Modules.Video))
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopAlbum())) {
            val albumId = matchIntGroup("/album/(\\d+)/{0,1}", 1, path) ?: return null
            val navigator = ActivityNavUtils.schemeNavigatorByName("album", albumId, NyConfigV2.getModuleTitle(Modules.Album))
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopEcoupon())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopEcouponList())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefShopMyEcoupon())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefRankingDaily())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRefRankingWeekly())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegPromotion())) {
            val promotionId = matchIntGroup("/promotion/(\\d+)/{0,1}", 1, path) ?: return null
            val navigator = SchemeRouter.buildPromotion(promotionId, false)
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegArticleList())) {
            val navigator = ActivityNavUtils.schemeNavigatorForTargetType(TargetType.Article, NyConfigV2.getModuleTitle(Modules.Article))
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegVideoList())) {
            val navigator = ActivityNavUtils.schemeNavigatorForTargetType(TargetType.Video, NyConfigV2.getModuleTitle(Modules.Video))
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegAlbumList())) {
            val navigator = ActivityNavUtils.schemeNavigatorForTargetType(TargetType.Album, NyConfigV2.getModuleTitle(Modules.Album))
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegActivity())) {
            val activityId = matchIntGroup("/activity/(\\d+)/{0,1}", 1, path) ?: return null
            return ActivityNavUtils.activityDetailNavigatorById(activityId)
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegTradesOrderList())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegQuestionList())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegLocationRewardPoint())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegPromotionList())) {
            // A promotion list link opens home, not a list screen.
            val navigator = ActivityNavUtils.schemeNavigatorHome()
            return navigator
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegLoyaltyPoint())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegRegularOrder())) {
            return null
        } else if (StringUtils.matchesRegex(path, TorlaNixWSConfig.getWebPathRegPromotionEngine())) {
            // Paths are lowercased, so only the lowercase "promotionengine" literal can match
            // here.
            val promotionEngineId = matchIntGroup("/promotionengine/(\\d+)/{0,1}", 1, path) ?: return null
            val navigator = ActivityNavUtils.schemeNavigatorForId(promotionEngineId, false)
            return navigator
        }

        // A path that matches no router entry and no pattern opens the main activity. A recognized
        // pattern with no navigator returns null instead.
        return ActivityNavUtils.mainActivityNavigator()
    }
}
