/*
 * Binds a quick-entry CMS module into a row holding a colored container, an infinitely scrolling
 * pager and a page indicator. bind first applies the row's spacing. It then returns early when the
 * module object is the one the current data manager already holds, so binding unchanged data again
 * does not rebuild the pager. Otherwise it paints the container and wraps the module in a new
 * CmsQuickEntryDataManager. That manager goes to the single pager adapter built with the click
 * listener. The indicator shows only for more than one page, and the pager gets the adapter and is
 * refreshed before the indicator is attached to it.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemQuickEntry
import com.torlanix.cms.views.quickentry.CmsQuickEntryDataManager
import com.torlanix.cms.views.quickentry.CmsQuickEntryPagerAdapter
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsQuickEntryViewHolder constructor(itemView: View, onItemClickListener: CmsAdapter.OnCmsQuickEntryItemClickListener) : CmsViewHolder<CmsItemQuickEntry>(itemView) {

    private val container: LinearLayout by itemView.bindView(R.id.quick_entry_container)
    private val viewPager: InfinityViewPager by itemView.bindView(R.id.cmsQuickEntryViewPager)
    private val indicator: OverflowIndicator by itemView.bindView(R.id.cmsQuickEntryViewPagerIndicator)
    /**
     * Manager for the last rebuilt module, null until the first full bind; bind compares its
     * module by identity to skip rebuilds.
     */
    private var dataManager: CmsQuickEntryDataManager? = null
    /**
     * One adapter per holder, reused across binds; each bind only swaps in a new data manager.
     */
    private val pagerAdapter: CmsQuickEntryPagerAdapter =
        CmsQuickEntryPagerAdapter().apply {
            setClickListener(onItemClickListener)
        }

    init {
        viewPager.setInfinityEnabled(true)
    }

    override fun bind(moduleData: CmsItemQuickEntry) {
        // Spacing runs before the identity check, so padding, row background and container
        // visibility are refreshed even when the pager is left as it is.
        applySpacing(moduleData.data.cmsSpaceInfo, moduleData.data.title)

        // The same module instance is already bound; nothing to rebuild
        val data = moduleData.data
        if (data === dataManager?.module) {
            return
        }
        val context = itemView.context

        // A value that CmsColor does not accept as hex falls back to the white resource color, so
        // parseColor here only gets checked strings.
        if (CmsColor.getInstance().isHexColor(moduleData.data.backgroundColor)) {
            container.background = ColorDrawable(Color.parseColor(moduleData.data.backgroundColor))
        } else {
            container.background = ColorDrawable(ContextCompat.getColor(context, com.torlanix.module.base.R.color.cms_color_white))
        }

        val dataManager = CmsQuickEntryDataManager(moduleData.data)
        pagerAdapter.setDataManager(dataManager)

        // With zero or one page the indicator is hidden.
        if (dataManager.pageCount > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
        // Stored only after the adapter holds the new manager, so the next bind's identity check
        // matches what the pager shows.
        this.dataManager = dataManager
        viewPager.apply {
            setAdapter(pagerAdapter)
            refresh()
        }
        indicator.setupWithViewPager(viewPager, true)
    }

    /**
     * Defaults are 10dp left and right and 5dp top and bottom, each minus 4 px. With the custom
     * setting, each given value is a percentage of screen width for left and right, or of screen
     * height for top and bottom, also minus 4 px. For example, 3 on a 2400 px high screen gives
     * 3*2400/100-4 = 68 px.
     */
    fun applySpacing(spaceInfo: CmsSpaceInfo, titleInfo: CmsTitle) {
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

        var paddingLeft = UiUtils.dpToPx(10F, itemView.resources.displayMetrics) - 4
        var paddingRight = UiUtils.dpToPx(10F, itemView.resources.displayMetrics) - 4
        var paddingTop = UiUtils.dpToPx(5F, itemView.resources.displayMetrics) - 4
        var paddingBottom = UiUtils.dpToPx(5F, itemView.resources.displayMetrics) - 4
        // Matched ignoring case; any other setting keeps the dp defaults.
        if (spaceInfo.spacingSetting.equals("custom", true)) {
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels

            spaceInfo.paddingBottom?.let { paddingBottom = (it.toInt() * screenHeight / 100 - 4) }
            spaceInfo.paddingTop?.let {
                // The custom top value is skipped while the title is turned on.
                if (!titleInfo.isTurnOn) {
                    paddingTop = (it.toInt() * screenHeight / 100 - 4)
                }
            }
            spaceInfo.paddingLeft?.let { paddingLeft = (it.toInt() * screenWidth / 100 - 4) }
            spaceInfo.paddingRight?.let { paddingRight = (it.toInt() * screenWidth / 100 - 4) }
        }

        // A hidden title hides the whole container and zeroes the row padding, discarding the
        // values computed above.
        if (titleInfo.isHide) {
            this.container.visibility = View.GONE
            itemView.setPadding(0, 0, 0, 0)
        } else {
            this.container.visibility = View.VISIBLE
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }
}
