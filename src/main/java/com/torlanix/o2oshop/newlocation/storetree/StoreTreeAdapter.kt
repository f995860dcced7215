/*
 * Turns the city and store tree held by a ShopStoreTreeHelper into two levels of an
 * ExpandableListView. Each group is an entry of the helper's tree, and its children are that
 * entry's cityAreaDataAreaLists. The constructor loads the data into the helper. attachViews must
 * run before any row is built, because the row methods use the lateinit inflater and the list
 * view. Tapping a group row or a child row stores that entry's id and type as the current
 * selection and passes them to selectCallback. The arrow keeps one group open at a time and tracks
 * it in selectedGroup.
 */
package com.torlanix.o2oshop.newlocation.storetree

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.newo2o.CityAreaDataAreaList
import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.module.base.R
import com.torlanix.theme.AppCompatTintUtil

@StabilityInferred(parameters = 0)
class StoreTreeAdapter(
    cityData: CityAreaListRoot,
    storeId: Int,
    storeType: Int,
    private val selectCallback: (Int, Int) -> Unit,
    private val treeHelper: ShopStoreTreeHelper = ShopStoreTreeHelper.getInstance()
) : BaseExpandableListAdapter() {

    /**
     * Current selection. Row clicks update it, and both getChildView and bindGroupState compare it
     * against each row's id and type.
     */
    private var storeId = 0
    private var storeType = 0
    /**
     * -1 means no group has been opened through the arrow or expandGroup. Any other value is the
     * index of the open group, and it overrides the id/type match when group highlighting is
     * chosen.
     */
    private var selectedGroup = -1
    lateinit var inflater: LayoutInflater
    var expandableListView: ExpandableListView? = null

    /**
     * Set only in notifyDataSetChanged. It is true when the helper's tree contains the current
     * id/type pair. While it is false and no group is open, group 0 is highlighted as the
     * fallback.
     */
    var isDefaultSelected: Boolean = false
        private set

    init {
        this.storeId = storeId
        this.storeType = storeType
        // The default helper is the shared instance. Loading here is what lets
        // StoreTreeShower.selectStore look positions up through ShopStoreTreeHelper.getInstance().
        treeHelper.loadData(cityData.cityAreaListData)
    }

    inner class ViewHolder {
        var titleView: TextView? = null
        var arrowView: IconTextView? = null
    }

    inner class ChildVideHolder {
        var textView: TextView? = null
    }

    /**
     * Does nothing for groups without children. Unlike the arrow handler, it leaves any previously
     * open group expanded.
     */
    fun expandGroup(groupPosition: Int) {
        if (getChildrenCount(groupPosition) > 0) {
            expandableListView?.expandGroup(groupPosition)
            selectedGroup = groupPosition
        }
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Groups whose child list is null report zero children in getChildrenCount, so the list
        // view never asks for their children.
        return storeItems[groupPosition].cityAreaDataAreaLists!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses the holder kept in a recycled row's tag. A new holder gets its views only in the
        // inflate block below.
        val holder: ChildVideHolder = convertView?.tag.let {
            val existingHolder = it as? ChildVideHolder

            if (existingHolder != null) {
                return@let existingHolder
            } else {
                val newHolder = ChildVideHolder()
                return@let newHolder
            }
        }

        val lists: List<CityAreaDataAreaList?> = storeItems[groupPosition].cityAreaDataAreaLists
        val rowView = convertView ?: inflater.inflate(com.torlanix.R.layout.category_tree_item_child, null).also {
            holder.textView = it.findViewById(com.torlanix.R.id.category_tree_item_title_child)
            it.tag = holder
        }

        lists[childPosition].let { list ->
            holder.textView?.text = list?.title
        }

        AppCompatTintUtil.setTextColorStateList(
            holder.textView,
            CmsColor.getInstance().getRegularBlackColor(),
            CmsColor.getInstance().getRegularBlack20Color()
        )

        // A child is highlighted only when both id and type match. For example, a selection of id
        // 5, type 2 matches a child {5, 2} but not a child {5, 1}.
        val storeId = storeItems[groupPosition].cityAreaDataAreaLists!![childPosition].id
        val storeType = storeItems[groupPosition].cityAreaDataAreaLists!![childPosition].type
        holder.textView?.isSelected = this.storeId == storeId && this.storeType == storeType

        // The click only updates the fields and calls the callback. It does not rebind rows, so
        // the highlight changes the next time rows are rebound.
        rowView.setOnClickListener {
            this@StoreTreeAdapter.storeId =
                storeItems[groupPosition].cityAreaDataAreaLists!![childPosition].id
            this@StoreTreeAdapter.storeType =
                storeItems[groupPosition].cityAreaDataAreaLists!![childPosition].type
            notifySelected(this@StoreTreeAdapter.storeId, this@StoreTreeAdapter.storeType)
        }
        return rowView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A null child list counts as 0. This hides the arrow in bindGroupState and stops
        // expandGroup and the arrow from expanding the group.
        return storeItems[groupPosition].cityAreaDataAreaLists?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return storeItems[groupPosition]
    }

    override fun getGroupCount(): Int {
        // Read from the helper on every call. It is the same tree that storeItems returns, so
        // counts and items stay in step.
        return treeHelper.tree.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val holder: ViewHolder = convertView?.tag.let {
            val existingHolder = it as? ViewHolder

            if (existingHolder != null) {
                return@let existingHolder
            } else {
                val newHolder = ViewHolder()
                return@let newHolder
            }
        }

        val rowView: View = convertView ?: inflater.inflate(com.torlanix.R.layout.category_tree_item, null).also {
            holder.titleView = it.findViewById(com.torlanix.R.id.category_tree_item_title)
            holder.arrowView = it.findViewById(com.torlanix.R.id.category_tree_item_dowm_arrow)
            it.tag = holder
        }

        if (groupCount > 0) {
            holder.titleView?.text = storeItems[groupPosition].title
        }

        AppCompatTintUtil.setTextColorStateList(
            holder.titleView,
            CmsColor.getInstance().getRegularBlackColor(),
            CmsColor.getInstance().getRegularBlack20Color()
        )

        bindGroupState(groupPosition, holder, convertView)

        // Groups with children toggle. Collapsing sets selectedGroup to -1. Expanding first
        // collapses the previously open group, then expands this one and scrolls it to the top.
        // For example, with group 1 open, tapping the arrow on group 3 collapses group 1, expands
        // group 3 and sets selectedGroup to 3. Groups without children leave selectedGroup
        // unchanged.
        holder.arrowView?.setOnClickListener {
            val expandedGroupPosition = if (getChildrenCount(groupPosition) > 0) {
                if (expandableListView?.isGroupExpanded(groupPosition) == true) {
                    holder.arrowView?.text = parent?.context?.getString(R.string.ico_chevron_down)
                    expandableListView?.collapseGroup(groupPosition)
                    -1
                } else {
                    holder.arrowView?.text = parent?.context?.getString(R.string.ico_chevron_up)
                    if (selectedGroup != -1) expandableListView?.collapseGroup(selectedGroup)
                    expandableListView?.expandGroup(groupPosition)
                    expandableListView?.smoothScrollToPositionFromTop(groupPosition, 0)
                    groupPosition
                }
            } else {
                selectedGroup
            }

            selectedGroup = expandedGroupPosition
        }

        // Tapping the group row itself selects the group entry's own id and type, separately from
        // its children.
        rowView.setOnClickListener {
            this@StoreTreeAdapter.storeId = storeItems[groupPosition].id
            this@StoreTreeAdapter.storeType = storeItems[groupPosition].type
            notifySelected(this@StoreTreeAdapter.storeId, this@StoreTreeAdapter.storeType)
        }

        return rowView
    }

    val storeItems: ArrayList<CityAreaListDataList>
        get() {
            return treeHelper.tree
        }

    /**
     * Ids are the plain positions from getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    fun notifySelected(storeId: Int, storeType: Int) {
        selectCallback(storeId, storeType)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The arrow is INVISIBLE rather than GONE when a group has no children, so the title layout
     * keeps its space. Highlighting follows this order: the open group if one exists, then the
     * group matching the current id and type, then group 0 when the selection is not in the tree.
     * For example, with selectedGroup -1 and storeId absent from the tree, group 0 is drawn bold.
     */
    fun bindGroupState(
        groupPosition: Int,
        holder: ViewHolder,
        convertView: View?
    ) {
        if (getChildrenCount(groupPosition) > 0) {
            holder.arrowView?.apply {
                isClickable = true
                visibility = View.VISIBLE
            }
        } else {
            holder.arrowView?.apply {
                isClickable = false
                visibility = View.INVISIBLE
            }
        }

        if (selectedGroup != -1) {
            if (groupPosition == selectedGroup) {
                applySelectionState(holder, true, true, null)
            } else {
                applySelectionState(holder, false, true, null)
            }
        } else if (storeId == storeItems[groupPosition].id && storeType == storeItems[groupPosition].type) {
            applySelectionState(holder, true, false, convertView)
        } else if (!isDefaultSelected && groupPosition == 0) {
            applySelectionState(holder, true, false, convertView)
        } else {
            applySelectionState(holder, false, true, convertView)
        }
    }

    /**
     * The arrow's selected flag changes only when isExpanded is true. The title gets both the
     * selected state and fake bold. convertView is null for freshly inflated rows, so only
     * recycled rows get the row-level selected flag.
     */
    fun applySelectionState(holder: ViewHolder, isSelected: Boolean, isExpanded: Boolean, convertView: View?) {
        if (isExpanded) {
            holder.arrowView?.isSelected = isSelected
        }
        holder.titleView?.isSelected = isSelected
        holder.titleView?.paint?.isFakeBoldText = isSelected
        convertView?.isSelected = isSelected
    }

    fun attachViews(inflater: LayoutInflater, expandableListView: ExpandableListView) {
        this.inflater = inflater
        this.expandableListView = expandableListView
    }

    /**
     * Recomputes the fallback flag from the shared helper after notifying observers.
     * StoreTreeShower calls this once, right after setting the adapter.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        isDefaultSelected = treeHelper.containsItem(storeId, storeType)
    }

    companion object
}
