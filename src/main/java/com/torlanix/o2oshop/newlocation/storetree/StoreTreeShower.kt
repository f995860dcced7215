/*
 * Shows the store tree in an AlertDialog. show() creates the dialog, binds a StoreTreeAdapter to
 * its expandable list, sizes the window, then jumps to the entry matching selectId and selectType.
 * Each group expand or collapse resizes the window. The new height measures every group row, the
 * expanded group's children and the dialog layout, capped at 400dp. The last dialog created is
 * kept in a companion field so dismissDialog can close it from outside.
 */
package com.torlanix.o2oshop.newlocation.storetree

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ExpandableListView
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.utils.Utils

@StabilityInferred(parameters = 0)
class StoreTreeShower(
    val context: Context,
    val cityData: CityAreaListRoot,
    val selectId: Int,
    val selectType: Int,
    val selectCallback: (Int, Int) -> Unit,
) : ShopStoreTreeHelper.ShowStoreTree {


    /**
     * The dialog is shown before it is returned, so show() can fetch and fill its window
     * afterwards.
     */
    private fun createDialog(): Dialog {
        return (AlertDialog.Builder(context)).create().apply {
            setCanceledOnTouchOutside(true)
            show()
            setDialog(this)
        }
    }

    companion object {
        /**
         * Shared across instances. A newer dialog replaces the stored reference, so dismissDialog
         * closes only the most recent one.
         */
        private var currentDialog: DialogInterface? = null

        private fun setDialog(dialog: DialogInterface) {
            currentDialog = dialog
        }

        fun dismissDialog() {
            currentDialog?.dismiss()
        }
    }

    // in order to show complete store tree (wrap content but has max view size)
    // we need to calculate the group and child view size
    private fun measureListHeight(
        listView: ExpandableListView,
        adapter: StoreTreeAdapter,
        position: Int
    ): Int {
        // For example, three group rows of 48px each plus an expanded group with two 40px children
        // give 224px.
        var height = 0

        for (i in 0 until adapter.groupCount) {
            // A null convertView makes the adapter inflate a fresh, unattached row for each
            // measurement.
            val groupView = adapter.getGroupView(i, false, null, listView)
            groupView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            groupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            height += groupView.measuredHeight
        }

        // A position of -1 means no group is expanded, so only the group rows are counted.
        if (position != -1) {
            val childCount = adapter.getChildrenCount(position)

            for (i in 0 until childCount) {
                val childView = adapter.getChildView(position, i, false, null, listView)
                childView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                height += childView.measuredHeight
            }
        }
        return height
    }

    private fun resizeWindow(
        listView: ExpandableListView,
        adapter: StoreTreeAdapter,
        dialogView: View,
        window: Window,
        groupPosition: Int
    ) {
        var height = measureListHeight(listView, adapter, groupPosition)

        dialogView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // add title height + divide height
        height += dialogView.measuredHeight

        val params = window.attributes
        // The height is compared in dp but set in px. At density 2, 1000px is 500dp, which exceeds
        // 400, so the window gets 800px. 600px is 300dp, so it stays at 600px.
        params.height = if (UiUtils.pxToDp(height.toFloat(), context.resources.displayMetrics) > 400) {
            UiUtils.dpToPx(400F, context.resources.displayMetrics)
        } else {
            height
        }

        window.attributes = params
    }

    /**
     * findPosition returns [group, child]. A child of -1 means the match is the group itself, so
     * the list only scrolls to it. Otherwise the child is selected and the group is expanded
     * through the adapter, which also records selectedGroup and fires the expand listener that
     * resizes the window.
     */
    private fun selectStore(listView: ExpandableListView, adapter: StoreTreeAdapter, storeId: Int, storeType: Int) {
        val position = ShopStoreTreeHelper.getInstance().findPosition(storeId, storeType)
        val groupPosition = position[0]
        val childPosition = position[1]

        Utils.logCaller("groupPosition: $groupPosition, childPosition: $childPosition, storeId: $storeId, storeType: $storeType")

        if (childPosition == -1) {
            listView.setSelection(groupPosition)
        } else {
            listView.setSelectedChild(groupPosition, childPosition, true)
            adapter.expandGroup(groupPosition)
        }
    }

    override fun show() {

        val lists = cityData.cityAreaListData.lists
        // With no groups there is nothing to show, so no dialog is created.
        if (lists == null || lists.isEmpty()) {
            return
        }

        with(context) {
            with(lists) {
                val window = createDialog().window ?: return
                val view = LayoutInflater.from(context).inflate(R.layout.store_tree_layout, null)
                window.setContentView(view)
                val listView = window.findViewById<ExpandableListView>(R.id.store_tree_expandable_list)
                // Constructing the adapter loads cityData into the shared helper, which the later
                // selectStore lookup depends on.
                val adapter = StoreTreeAdapter(cityData, selectId, selectType, selectCallback)

                (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
                    adapter.attachViews(it, listView)
                }

                listView.setAdapter(adapter)
                adapter.notifyDataSetChanged()
                listView.setOnGroupExpandListener { groupPosition ->
                    resizeWindow(listView, adapter, view, window, groupPosition)
                }

                listView.setOnGroupCollapseListener {
                    resizeWindow(listView, adapter, view, window, -1)
                }

                // Sizes the window for the collapsed tree first. If selectStore then expands a
                // group, the expand listener resizes the window again.
                resizeWindow(listView, adapter, view, window, -1)
                selectStore(listView, adapter, selectId, selectType)
            }
        }
    }
}
