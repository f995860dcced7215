/*
 * Keeps a ChipGroup's chip views in step with a list of SubCategoryWrapper items that arrives
 * through LiveData. Each new list is diffed against the previous one. The result is replayed
 * through the ListUpdateCallback methods, which add, move and remove chip views in place. New
 * chips are bound to their wrapper only after the whole diff is applied, and then every chip's
 * selected style is refreshed.
 */
package com.torlanix.category.sub

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.base.R

/**
 * Controller to manage chips in a ChipGroup.
 */
class SubCategoryChipsController : ListUpdateCallback {
    private var chipGroup: ChipGroup? = null
    private var wrappers = emptyList<SubCategoryWrapper>()
    private var tintEnabled: Boolean = false
    private var textColorEnabled: Boolean = false
    private var onChipClickListener: ((Int) -> Unit)? = null
    /**
     * Chips inflated by onInserted that still lack text, style and a click listener.
     */
    private val unboundChips = mutableListOf<TextView>()
    /**
     * Set while a diff is dispatched, so onInserted defers binding until every view sits at its
     * final index.
     */
    private var dispatching = false

    /**
     * Attaches to the chip group.
     */
    fun attachChipGroup(chipGroup: ChipGroup) {
        this.chipGroup = chipGroup
        this.chipGroup?.removeAllViews()
        // Inflates one chip per wrapper already held; binding runs at once because no dispatch is
        // in progress.
        onInserted(0, wrappers.size)
    }

    /**
     * Gets the index of the selected chip.
     */
    val selectedIndex: Int
        get() {
            // Returns the first selected wrapper's index, or -1 when none is selected or the list
            // is empty.
            wrappers.forEachIndexed { index, wrapper ->
                if (wrapper.isSelected)
                    return index
            }
            return -1
        }

    /**
     * Sets colors enabled.
     */
    fun setColorEnabled(enabled: Boolean) {
        tintEnabled = enabled
        textColorEnabled = enabled
    }

    /**
     * Observes a live data source.
     */
    fun observeWrappers(
        wrappers: LiveData<List<SubCategoryWrapper>>,
        lifecycleOwner: LifecycleOwner
    ) {
        wrappers.observe(lifecycleOwner) {
            // The diff must be computed against the old list before it is replaced, and dispatched
            // after, because new chips are bound from the new list once dispatch ends.
            val diffResult = DiffUtil.calculateDiff(SubCategoryDiffCallback(this.wrappers, it))
            this.wrappers = it
            dispatching = true
            diffResult.dispatchUpdatesTo(this)
            dispatching = false
            bindNewChips()
            // Restyles every chip, including chips that were moved rather than reported as
            // changed.
            for (i in this.wrappers.indices) {
                refreshChip(i)
            }
        }
    }

    /**
     * Sets an on-click listener for the chips.
     */
    fun setOnChipClickListener(listener: ((Int) -> Unit)?) {
        onChipClickListener = listener
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in 0 until count) {
            refreshChip(i + position)
        }
    }

    override fun onInserted(position: Int, count: Int) {
        for (i in 0 until count) {
            // Each chip goes in at position + i, so a batch of inserts lands contiguously; nothing
            // is inflated while no chip group is attached.
            val index = i + position
            chipGroup?.let {
                val chip = LayoutInflater.from(it.context)
                    .inflate(com.torlanix.R.layout.salepage_category_chip, it, false) as TextView
                it.addView(chip, index)
                unboundChips.add(chip)
            }
        }
        if (!dispatching) {
            bindNewChips()
        }
    }

    private fun bindNewChips() {
        chipGroup?.let { group ->
            for (chip in unboundChips) {
                // The wrapper is found by the chip's current index, which matches the new list
                // only once all inserts, moves and removals are applied.
                val wrapper = wrappers[group.indexOfChild(chip)]
                updateChipStyle(chip, wrapper.isSelected)
                chip.text = wrapper.title
                // Outside the px theme, the CMS keyword color replaces the text color that
                // updateChipStyle just set.
                if (!NyConfigV2.getThemeVersion().equals("px", ignoreCase = true)) {
                    chip.setTextColor(CmsColor.getInstance().getKeyWordTagTextColor())
                }
                // The wrapper is captured at bind time, and the listener receives its categoryId
                // rather than the chip's index.
                chip.setOnClickListener { onChipClicked(wrapper, it) }
            }
        }
        unboundChips.clear()
    }

    /**
     * Moves the chip view; styles are refreshed once the whole diff has been dispatched.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        chipGroup?.let {
            val child = it.getChildAt(fromPosition)
            it.removeViewAt(fromPosition)
            it.addView(child, toPosition)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // Removes from the highest index down so earlier removals don't shift the rest; for
        // position 2 and count 3 it removes 4, 3, then 2.
        for (i in position + count - 1 downTo position) {
            chipGroup?.removeViewAt(i)
        }
    }

    private fun refreshChip(position: Int) {
        chipGroup?.let {
            val child = it.getChildAt(position)
            // Reads the current list, so positions must refer to the new wrappers; missing or
            // non-TextView children are skipped.
            if (child != null && child is TextView) {
                val isSelected = wrappers[position].isSelected
                updateChipStyle(child, isSelected)
            }
        }
    }

    private fun updateChipStyle(chip: TextView, isSelected: Boolean) {
        // With tint disabled, neither the background tint nor the text color is touched here.
        if (!tintEnabled) {
            return
        }
        if (isSelected) {
            chip.background.setTint(chip.resources.getColor(R.color.cms_color_black_20, null))
            chip.setTextColor(chip.context.getColor(R.color.cms_color_white))
        } else {
            chip.background.setTint(Color.parseColor("#ECECEC"))
            chip.setTextColor(chip.context.getColor(R.color.cms_color_black_40))
        }
    }

    private fun onChipClicked(wrapper: SubCategoryWrapper, view: View) {
        onChipClickListener?.invoke(wrapper.categoryId)
    }
}
