package com.torlanix.memberzone.v3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torlanix.R
import com.torlanix.databinding.MemberzoneDashboardItemBinding
import com.torlanix.memberzone.v2.data.IMemberZoneData
import com.torlanix.memberzone.v3.viewholder.DashboardItemType

/**
 * A dashboard block of the member zone (layout memberzone_dashboard_item): an optional block title
 * and a row of entries, each an icon, a title and an unread badge. Subclasses say which data they
 * take, which entries it yields and how each entry is drawn and opened.
 */
abstract class MemberDashboardViewHolder(itemView: View) : MemberZoneViewHolder(itemView) {

    val context: Context = itemView.context

    val binding: MemberzoneDashboardItemBinding = MemberzoneDashboardItemBinding.bind(itemView)

    abstract fun isInvalidData(data: IMemberZoneData): Boolean

    abstract fun buildItems(data: IMemberZoneData): List<DashboardItemType>

    abstract fun bindItems(items: List<DashboardItemType>)

    override fun bind(data: IMemberZoneData, position: Int) {
        if (isInvalidData(data)) return
        bindItems(buildItems(data))
    }

    fun setBlockTitle(isShow: Boolean, title: String) {
        binding.blockTitle.text = title
        binding.blockTitle.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun buildItemView(
        @StringRes titleRes: Int,
        @StringRes icon: Int,
        notifyNumber: Int = 0,
        onClick: () -> Unit,
    ): View = buildItemView(context.getString(titleRes), icon = icon, notifyNumber = notifyNumber, onClick = onClick)

    /**
     * An entry shows either an icon-font glyph (icon, a string resource) or a drawable (iconResId);
     * a positive notifyNumber shows the badge.
     */
    fun buildItemView(
        titleText: String,
        @StringRes icon: Int = 0,
        @DrawableRes iconResId: Int = 0,
        notifyNumber: Int = 0,
        onClick: () -> Unit,
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.memberzone_dashboard_item_view, binding.itemContainer, false)
        val iconFont = view.findViewById<android.widget.TextView>(R.id.dashboard_item_icon)
        val iconImage = view.findViewById<android.widget.ImageView>(R.id.dashboard_item_image)
        val title = view.findViewById<android.widget.TextView>(R.id.dashboard_item_title)
        val badge = view.findViewById<android.widget.TextView>(R.id.dashboard_item_badge)
        title.text = titleText
        if (iconResId != 0) {
            iconImage.setImageResource(iconResId)
            iconImage.visibility = View.VISIBLE
            iconFont.visibility = View.GONE
        } else {
            iconFont.text = if (icon != 0) context.getString(icon) else ""
            iconFont.visibility = View.VISIBLE
            iconImage.visibility = View.GONE
        }
        if (notifyNumber > 0) {
            badge.text = notifyNumber.toString()
            badge.visibility = View.VISIBLE
        } else {
            badge.visibility = View.GONE
        }
        view.setOnClickListener { onClick() }
        return view
    }
}
