package com.torlanix.base.views.custom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.android.material.chip.ChipGroup

/**
 * Keeps a ChipGroup's chips in step with a list, as a RecyclerView adapter keeps its rows: a
 * DiffUtil result dispatched to it adds, removes, moves and rebinds the chips.
 */
abstract class ChipGroupAdapter(private val chipGroup: ChipGroup) : ListUpdateCallback {

    abstract fun onCreateChip(parent: ViewGroup, inflater: LayoutInflater): View

    abstract fun onBindChip(chip: View, position: Int)

    override fun onInserted(position: Int, count: Int) {
        val inflater = LayoutInflater.from(chipGroup.context)
        for (i in position until position + count) {
            val chip = onCreateChip(chipGroup, inflater)
            chipGroup.addView(chip, i)
            onBindChip(chip, i)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        chipGroup.removeViews(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val chip = chipGroup.getChildAt(fromPosition)
        chipGroup.removeViewAt(fromPosition)
        chipGroup.addView(chip, toPosition)
        onBindChip(chip, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in position until position + count) {
            onBindChip(chipGroup.getChildAt(i), i)
        }
    }
}
