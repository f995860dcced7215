/*
 * Binds a live-buy web view block. applySpacing sets the background and padding and resizes the
 * web view to fit inside that padding; after that, the url is loaded only if the view has not
 * loaded yet. As a WebViewViewHolder, the holder's reload destroys the live-buy view.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.item.CmsItemLiveBuy
import com.torlanix.cms.views.livebuy.CmsLiveBuyView
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsLiveBuyViewHolder(view: CmsLiveBuyView) :
    CmsViewHolder<CmsItemLiveBuy>(view), WebViewViewHolder {

    val liveBuyView: CmsLiveBuyView = view

    /**
     * defaultSpaceY is subtracted, in pixels, from every side's padding, whether that padding is a
     * default or a custom value.
     */
    private fun applySpacing(cmsSpaceInfo: CmsSpaceInfo, isTitleTurnOn: Boolean) {
        val defaultSpaceY = 4
        var marginLeft= 0
        var marginTop= 0
        var marginRight= 0
        var marginBottom= 0

        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

        // Custom left and right values are percentages of the screen width. For example, width
        // 1080 px with paddingLeft 5 gives 5 * 1080 / 100 - 4 = 50 px.
        var bannerWidth = itemView.resources.displayMetrics.widthPixels
        marginLeft = UiUtils.dpToPx(10f, itemView.resources.displayMetrics) - defaultSpaceY
        marginRight = UiUtils.dpToPx(10f, itemView.resources.displayMetrics) - defaultSpaceY

        if (cmsSpaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
            if (cmsSpaceInfo.paddingLeft != null)
                marginLeft = cmsSpaceInfo.paddingLeft.toInt() * bannerWidth / 100 - defaultSpaceY

            if (cmsSpaceInfo.paddingRight != null)
                marginRight = cmsSpaceInfo.paddingRight.toInt() * bannerWidth / 100 - defaultSpaceY
        }

        // The web view gets the width left after the side padding and a height of 17/18 of that
        // width: 1080 - 2 * 50 = 980 px wide gives 925 px tall.
        bannerWidth -= marginLeft + marginRight
        val bannerHeight = (bannerWidth * (17.0 / 18.0)).toInt()

        val bannerHeightGlobal =  itemView.resources.displayMetrics.heightPixels
        marginTop = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)  - defaultSpaceY
        marginBottom = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)  - defaultSpaceY

        if (cmsSpaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
            if (cmsSpaceInfo.paddingBottom != null)
                marginBottom = cmsSpaceInfo.paddingBottom.toInt() * bannerHeightGlobal / 100 - defaultSpaceY

            // The top keeps its default while the title is turned on.
            if (cmsSpaceInfo.paddingTop != null && !isTitleTurnOn)
                marginTop = cmsSpaceInfo.paddingTop.toInt() * bannerHeightGlobal / 100 - defaultSpaceY
        }

        itemView.setPadding(marginLeft, marginTop, marginRight, marginBottom)
        liveBuyView.resizeWebView(bannerWidth, bannerHeight)
    }

    override fun reload() {
        this.liveBuyView.destroy()
    }

    override fun bind(data: CmsItemLiveBuy) {
        applySpacing(data.data.cmsSpaceInfo, data.data.title.isTurnOn)
        // A view that has already loaded is not reloaded on rebind, even when the url differs.
        if (!liveBuyView.isLoaded())
            liveBuyView.loadUrl(data.data.url)
    }
}
