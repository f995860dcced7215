/*
 * Fetches third-party recommended products for a CMS module and decides whether the Jooii source
 * is in use. getRecommendProducts resolves the repository for the source type and passes it the
 * module's and page's names from string resources. When no repository is returned, it yields an
 * empty RecommendProductWrapper. The Jooii check combines a stored preference flag with the source
 * type and the mode id.
 */
package com.torlanix.cms

import android.content.Context
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.module.base.R
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType
import com.torlanix.thirdpartyrecommend.ThirdPartyRecommendType.Companion.getRepo
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper

class CmsRecommendProductRepo(
    private val context: Context
) {

    /**
     * Only the three product modules have names; any other module type maps to an empty string.
     */
    private fun getModuleAnalyticsName(moduleType: CmsModuleEnum): String {
        return when (moduleType) {
            CmsModuleEnum.ProductA -> context.getString(R.string.fa_cms_product_a)
            CmsModuleEnum.ProductB -> context.getString(R.string.fa_cms_product_b)
            CmsModuleEnum.ProductC -> context.getString(R.string.fa_cms_product_c)
            else -> ""
        }
    }

    private fun getPageTypeName(pageType: CmsType): String {
        return when (pageType) {
            CmsType.MainPage -> context.getString(R.string.fa_home)
            CmsType.HiddenPage -> context.getString(R.string.fa_hidden_page)
            CmsType.CustomPage -> context.getString(R.string.fa_custom_page)
        }
    }

    /**
     * True only when the stored flag is on, the source is Jooii and modeId is exactly "p2i".
     */
    fun isJooiiRecommendEnabled(
        sourceType: ThirdPartyRecommendType,
        modeId: String
    ): Boolean {
        val isJooiiActive = CmsRecommendationSettingSharedPrefs(context).isJooiiActive
        return isJooiiActive && sourceType == ThirdPartyRecommendType.Jooii && modeId == "p2i"
    }

    /**
     * Empty when Jooii is not enabled or when no repository is returned.
     */
    fun getRecommendSourceName(sourceType: ThirdPartyRecommendType, modeId: String): String {
        return if (isJooiiRecommendEnabled(sourceType, modeId)) {
            sourceType.getRepo(context)?.sourceName.orEmpty()
        } else {
            ""
        }
    }

    suspend fun getRecommendProducts(
        cmsType: CmsType,
        moduleType: CmsModuleEnum,
        sourceType: ThirdPartyRecommendType,
        modeId: String,
        qty: Int?
    ): RecommendProductWrapper {
        return sourceType.getRepo(context)?.fetchByContent(
            contentType = getModuleAnalyticsName(moduleType),
            viewFrom = getPageTypeName(cmsType),
            modeId = modeId,
            qty = qty
        ) ?: RecommendProductWrapper()
    }
}
