/*
 * Wraps article detail data as a view-type-2 detail entry. Each getter reads straight from the
 * data model.
 */
package com.torlanix.module.infomodule.ui.detail.wrapper

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData

internal class InfoArticleDetailDataWrapper(
    val mArticleDetailData: InfoModuleArticleDetailData,
    val introductionLocalization: String?,
) : InfoDetailWrapper {

    // view type of article detail items
    override fun getViewType(): Int {
        return 2
    }

    fun getIntroduction(): String? {
        // A non-null localized introduction wins, even an empty one; the model's own introduction
        // is used only when it is null.
        return introductionLocalization ?: mArticleDetailData.introduction
    }

    fun getPublishedDate(): String? {
        return mArticleDetailData.publishedDate
    }

    fun getSubtitle(): String? {
        return mArticleDetailData.subtitle
    }

    fun getTitle(): String? {
        return mArticleDetailData.title
    }

    fun getImageUrl(): String? {
        return mArticleDetailData.imageUrl
    }
}
