/*
 * Lays out one page of quick entry items as a grid. showPage resets the grid to the data manager's
 * column and row counts. It then defers the work until the page has a width, works out one item
 * width for the whole page and, row by row, an image container height from the row's tallest
 * picture ratio. Each item view is inflated asynchronously and added in its callback. Its
 * GridLayout row and column specs, not the order of addView calls, fix where it lands. Clicks go
 * to the listener set through setOnClickListener.
 */
package com.torlanix.cms.views.quickentry

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bind
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import kotlin.jvm.JvmOverloads

class CmsQuickEntryPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    /**
     * Inflation finishes in later callbacks, so children may be added in any order; the specs set
     * in addItemView still place each one correctly.
     */
    private val layoutInflater = AsyncLayoutInflater(context)
    /**
     * Must be set before an item is clicked, or reading this lateinit property throws.
     */
    private lateinit var listener: CmsAdapter.OnCmsQuickEntryItemClickListener

    init {
        orientation = HORIZONTAL
    }

    /**
     * add quick entry item view
     * @param data quick entry item data to show
     * @param columnPosition this view is column x
     * @param margin item view margin
     * @param rowPosition this view is row x
     * @param width this quick entry item view width
     * @param imageContainerHeight this quick entry item view image container view height, make sure all item in page have same height
     */
    private fun addItemView(
        data: CmsQuickEntryItem,
        columnPosition: Int,
        margin: Int,
        rowPosition: Int,
        width: Int,
        imageContainerHeight: Int,
        textColor: String,
        isShowItemTitle: Boolean
    ) {

        layoutInflater.inflate(R.layout.cms_quick_entry_item, null) { view, _, _ ->

            val imageView by view.bind<ImageView>(R.id.cmsQuickEntryImageView)
            val titleView by view.bind<TextView>(R.id.cmsQuickEntryTitle)
            val imageContainer by view.bind<LinearLayout>(R.id.cmsQuickEntryImageViewContainer)

            val itemLayoutParams = LayoutParams().apply {
                rowSpec = spec(rowPosition)
                columnSpec = spec(columnPosition)
                setGravity(Gravity.FILL_HORIZONTAL)
                this.width = width
                // Only the last column has no end margin, so the gaps add up to margin ×
                // (columnCount − 1), the same amount measureItemWidth subtracts.
                if (columnPosition != columnCount - 1) marginEnd = margin
            }
            view.layoutParams = itemLayoutParams

            // Keeps the picture's aspect ratio at the given width: width 200 and a 100×50 picture
            // give 200 × 50 / 100 = 100. A zero picture width falls back to the shared container
            // height.
            imageView.layoutParams = LinearLayout.LayoutParams(
                width,
                if (data.pictureWidth != 0) (width * data.pictureHeight) / data.pictureWidth else imageContainerHeight
            )

            // Every item in a row gets the same container height, so shorter pictures do not shift
            // titles out of line.
            imageContainer.layoutParams = ConstraintLayout.LayoutParams(width, imageContainerHeight)
            if (isShowItemTitle && data.isPresetImage) {
                titleView.visibility = View.VISIBLE
                titleView.text = if (data.title.isNotEmpty()) data.title
                else context.getString(R.string.cms_quick_entry_default_title)
                if (CmsColor.getInstance().isHexColor(textColor)) {
                    titleView.setTextColor(Color.parseColor(textColor))
                }
            } else titleView.visibility = View.GONE
            if (data.pictureUrl.isNotBlank() && data.isPresetImage) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.visibility = VISIBLE
                ImageLoader.getInstance(context)
                    .loadImageWithPlaceholder(
                        data.pictureUrl, imageView, com.torlanix.module.base.R.drawable.bg_default, com.torlanix.module.base.R.drawable.bg_default
                    )
            } else {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoader.getInstance(context).loadImageWithPlaceholder(data.pictureUrl, imageView, com.torlanix.module.base.R.drawable.bg_default, R.drawable.ic_cms_nodata)
                imageView.setBackgroundColor(Color.parseColor("#fcfcfc"))
                // INVISIBLE, unlike GONE, keeps the item's space in the grid when it is not a
                // preset image.
                imageView.visibility = if (data.isPresetImage) View.VISIBLE else View.INVISIBLE
            }

            view.setOnClickListener { listener.onQuickEntryClick(data) }
            this@CmsQuickEntryPage.addView(view)
        }
    }

    fun showPage(dataManager: CmsQuickEntryDataManager, pageNumber: Int) {
        // Clears the views of a previously shown page before the grid size changes.
        this.removeAllViews()
        columnCount = dataManager.column
        rowCount = dataManager.row

        // Deferred with post because measureItemWidth reads this page's width, which is zero
        // before the page has been laid out.
        this.post {
            // measure quick entry item width
            val margin = UiUtils.dpToPx(12f, context.resources.displayMetrics)
            val quickEntryItemWidth = measureItemWidth(margin)

            // add quick entry item view to quick entry page
            for (row in 0 until rowCount) {
                val quickEntryItems = dataManager.getPageItems(pageNumber, row)
                // Item width 200 and a tallest ratio of 1.5 give a 300 px container for every item
                // in this row. An empty row gives ratio 0 but adds no views.
                val imageContainerHeight = (quickEntryItemWidth * dataManager.getMaxPictureRatio(quickEntryItems)).toInt()
                quickEntryItems.forEachIndexed { column, item ->
                    addItemView(item, column, margin, row, quickEntryItemWidth, imageContainerHeight, dataManager.module.textColor, dataManager.module.isShowItemTitle)
                }
            }
        }
    }

    /**
     * Measures a throwaway item view at exactly one column's share of the page width and returns
     * its image container's measured width, so any padding in the item layout is taken off. For
     * example, width 1000, margin 36 and 4 columns give an exact spec of (1000 − 108) / 4 = 223.
     */
    private fun measureItemWidth(margin: Int): Int {
        val view = inflate(context, R.layout.cms_quick_entry_item, null)
        val widthSpec = MeasureSpec.makeMeasureSpec(
            ((width - margin * (columnCount - 1)) / columnCount),
            MeasureSpec.EXACTLY
        )
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)

        val imageContainer by view.bind<LinearLayout>(R.id.cmsQuickEntryImageViewContainer)

        return imageContainer.measuredWidth
    }

    /**
     * Takes the quick entry listener type, so it is an overload and does not replace
     * View.setOnClickListener.
     */
    fun setOnClickListener(listener: CmsAdapter.OnCmsQuickEntryItemClickListener) {
        this.listener = listener
    }

    companion object
}
