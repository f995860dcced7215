package com.torlanix.productfilter.recyclerview.viewholder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.views.animatelayoutchange.findAnimateLayoutChangeView
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import com.torlanix.productfilter.recyclerview.ProductFilterAdapter
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTag
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTagChipsController
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper

/**
 * This ViewHolder binds [ProductFilterWrapper.ProductTagGroup].
 */
@StabilityInferred(parameters = 0)
class ProductTagGroupViewHolder(
    itemView: View,
    val onClickListener: ProductFilterAdapter.ClickListener
) : BaseProductFilterViewHolder(itemView) {

    //region register elements
    private val titleView by itemView.bindView<TextView>(R.id.product_filter_tag_group_title)
    private val chipGroupView by itemView.bindView<ChipGroup>(R.id.product_filter_tag_chip_group)
    /**
     * Built from the bound chip group when the holder is created, so every later setTags call
     * reuses the same controller.
     */
    val chipsController = FilterTagChipsController(chipGroupView)
    private val moreLayout by itemView.bindView<ConstraintLayout>(R.id.product_filter_tag_more_layout)
    val moreIconView by itemView.bindView<TextView>(R.id.product_filter_tag_group_more_icon)
    val moreTextView by itemView.bindView<TextView>(R.id.product_filter_tag_group_more_text)
    private val dividerView by itemView.bindView<View>(R.id.product_filter_tag_group_divider)
    //endregion

    var tagGroup = ProductFilterWrapper.ProductTagGroup("", "", listOf(), false)

    init {
        // The callback reads tagGroup when a chip is clicked, so it always reports the group bound
        // most recently, and passes the inverse of the chip's current selection.
        chipsController.setOnTagClickListener { tag: FilterTag ->
            onClickListener.onTagClicked(
                tagGroup.groupId,
                tag.id,
                tag.name,
                !tag.isSelected
            )
        }
    }

    /**
     * Starts empty and is only filled once the view tree scrolls, so before any scroll its top is
     * 0.
     */
    var visibleRect = Rect()
    // keeps the visible part of the item, updated whenever the view tree is scrolled
    val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        itemView.getLocalVisibleRect(visibleRect)
    }

    //region init
    init {
        // The listener is added while the view is attached and removed when it detaches.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

            override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        })
    }
    //endregion

    override fun bind(wrapper: ProductFilterWrapper) {
        // Other wrapper types are ignored, leaving the previous binding in place.
        if (wrapper !is ProductFilterWrapper.ProductTagGroup) {
            return
        }

        updateDividerVisibility(wrapper.isLastItem)

        // Stored before the toggle logic because every helper below reads tagGroup, not the
        // wrapper argument.
        tagGroup = wrapper
        titleView.text = tagGroup.title

        // the toggle button is only shown beyond 10 tags or when the group has more tags
        if (tagGroup.tags.size > 10 || tagGroup.areMoreTags) {
            showToggle()
        } else {
            hideMoreLayout()
        }
    }

    /**
     * Also resets the chips to the full list, so a recycled holder that was collapsed shows every
     * tag.
     */
    fun hideMoreLayout() {
        // reset chips
        chipsController.setTags(tagGroup.tags)
        moreLayout.visibility = View.GONE
    }

    /**
     * Shows the toggle button and applies the correct default state for the groups.
     */
    fun showToggle() {
        moreLayout.visibility = View.VISIBLE
        // choose button state
        if (tagGroup.isExpanded) {
            showLessTags()
        } else {
            showMoreTags(false)
        }
        // Set on every bind; the new listener replaces the previous one rather than adding
        // another.
        moreLayout.setOnClickListener {
            onToggleClick()
        }
    }

    /**
     * Runs [layoutChange], animated through the enclosing animate layout change view
     * when [animated] is true and such a view is found.
     */
    fun runWithLayoutChange(animated: Boolean, layoutChange: () -> Unit) {
        // without an animate layout change view, the change is applied directly
        val animateLayoutChangeView = itemView.findAnimateLayoutChangeView()
        // Only when animation is requested and an enclosing animate view exists; otherwise the
        // change is applied at once.
        if (animated && animateLayoutChangeView != null) {
            // some items may not be in the RecyclerView
            val recyclerView = itemView.findRecyclerView()
            // pos is only non-null if the max height is being reached
            val pos = if (recyclerView?.let { it.measuredHeight == it.maxHeight } == true) {
                recyclerView
            } else {
                null
            }
            // The item view is passed only if it is a ViewGroup, otherwise null.
            animateLayoutChangeView.animateLayoutChange(
                layoutChange,
                itemView as? ViewGroup,
                pos
            )
        } else {
            layoutChange()
        }
    }

    /**
     * Gets and returns the [MaxHeightRecyclerView] that holds this view
     */
    fun View.findRecyclerView(): MaxHeightRecyclerView? {
        // Walks up the parents recursively and stops at the first MaxHeightRecyclerView, or
        // returns null at the top of the tree.
        return when (val parent = parent) {
            is MaxHeightRecyclerView -> parent
            is View -> parent.findRecyclerView()
            else -> null
        }
    }

    /**
     * Shows the collapsed state, limited to 10 tags.
     */
    fun showMoreTags(animated: Boolean) {
        moreTextView.text =
            itemView.context.getString(R.string.product_filter_show_more)

        // If the item's visible top is still within the collapsed height, the collapse is animated
        // in place; otherwise the item has scrolled far enough that the list scrolls back to it.
        if (visibleRect.top < tagGroup.collapseHeight) {
            runWithLayoutChange(animated) {
                applyTagLimit(animated)
            }
        } else {
            applyTagLimit(animated)
            val recyclerView = itemView.findRecyclerView()
            // Null when the item is not inside a MaxHeightRecyclerView, in which case no scroll is
            // posted.
            val adapterPosition = recyclerView?.getChildAdapterPosition(itemView)
            // the position is taken before posting the scroll
            recyclerView?.post {
                if (adapterPosition != null) {
                    recyclerView.smoothScrollToPosition(adapterPosition)
                }
            }
        }
    }

    /**
     * Applies a tag limit of 10, but it is still possible to show all tag options
     */
    fun applyTagLimit(animated: Boolean) {
        // With fewer than 10 tags the end index is the list size, so subList never goes out of
        // bounds; for example 7 tags gives 0..7.
        val remainingTags = tagGroup.tags.subList(0, 10.coerceAtMost(tagGroup.tags.size))
        chipsController.setTags(remainingTags)
        rotateMoreIcon(animated, 0f)
    }

    fun showLessTags() {
        moreTextView.text = itemView.context.getString(R.string.product_filter_show_less)
        // Measured before the full list is set, giving the height without the toggle row, which
        // showMoreTags later compares against.
        tagGroup.collapseHeight = itemView.measuredHeight - moreLayout.measuredHeight
        // always animated
        runWithLayoutChange(true) {
            chipsController.setTags(tagGroup.tags)
            rotateMoreIcon(true, 180f)
        }
    }

    /**
     * Rotates the [moreIconView] based upon [rotation]
     */
    fun rotateMoreIcon(animated: Boolean, rotation: Float) {
        // A duration of 0 still goes through the animator, so the icon jumps straight to its final
        // angle.
        val duration = if (animated) 250L else 0L
        moreIconView
            .animate()
            .rotation(rotation)
            .setDuration(duration)
            .start()
    }

    fun onToggleClick() {
        // Collapsing is handled locally; expanding is left to the listener, and isExpanded is
        // never set to true here.
        if (tagGroup.isExpanded) {
            showMoreTags(true)
            tagGroup.isExpanded = false
        } else {
            onClickListener.onGroupClicked(tagGroup.groupId)
        }
    }

    /**
     * If the group is the last one in the list, hide the divider
     */
    fun updateDividerVisibility(lastItem: Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space, so the last item keeps the same
        // height.
        if (lastItem) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }
    }

}
