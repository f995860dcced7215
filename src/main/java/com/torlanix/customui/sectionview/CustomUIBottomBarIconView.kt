/*
 * Bottom-navigation variant of the bar icon that inflates its own layout and can switch its glyph
 * between normal and active forms. The four views the base class requires are found in the
 * inflated layout through companion helpers, each resolved lazily on first access and then cached.
 * Through BottomBarSelectableIcon, callers can toggle the active glyph, blank the item with
 * hideIcons, and tell items apart by action.
 */
package com.torlanix.customui.sectionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.customui.LocalResourceIcon
import com.torlanix.customui.item.BottomBarSelectableIcon
import com.torlanix.customui.item.CustomUIBarIconView
import com.torlanix.data.model.customui.NavigationAction

class CustomUIBottomBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomUIBarIconView(context, attrs), BottomBarSelectableIcon {

    private val contentView =
        LayoutInflater.from(context).inflate(R.layout.custom_ui_bottom_bar_icon, this, true)

    override val badgeContainer: View by lazy { findBadgeView(this) }
    override val customIconView: ImageView by lazy { findCustomIconView(this) }
    override val defaultIconView: IconTextView by lazy { findDefaultIconView(this) }
    override val iconNameView: TextView? by lazy { findIconNameView(this) }
    /**
     * Reads through to the data stored by setup, so it is None until a CustomUIBarIconData has
     * been applied.
     */
    override val action get() = customUIBarIconData?.action ?: NavigationAction.None

    override fun hideIcons() {
        customIconView.visibility = View.GONE
        defaultIconView.visibility = View.GONE
        // The badge, if one was created, also has its text set to null.
        badge?.setBadgeText(null)
    }

    override fun setIconActive(active: Boolean) {
        // Glyph swapping applies only to local glyphs, and items whose action is NavToCustomUrl
        // keep their glyph as well. If no data is set or the active or normal name cannot be
        // resolved, the text stays as it is.
        if (!isCustomIconView && customUIBarIconData?.action != NavigationAction.NavToCustomUrl) {
            if (active) {
                LocalResourceIcon.from(
                    customUIBarIconData?.icon?.active
                )?.let {
                    defaultIconView.text = context.getString(it.iconFont)
                }
            } else {
                LocalResourceIcon.from(
                    customUIBarIconData?.icon?.normal
                )?.let {
                    defaultIconView.text = context.getString(it.iconFont)
                }
            }
        }
    }

    /**
     * These helpers can read the private contentView because a companion object shares its class's
     * private scope.
     */
    companion object {

        private fun findBadgeView(view: CustomUIBottomBarIconView): LinearLayout =
            view.contentView.findViewById(R.id.bottom_navigation_view_item_badge)

        private fun findCustomIconView(view: CustomUIBottomBarIconView): ImageView =
            view.contentView.findViewById(R.id.bottom_navigation_view_item_custom_icon)

        private fun findDefaultIconView(view: CustomUIBottomBarIconView): IconTextView =
            view.contentView.findViewById(R.id.bottom_navigation_view_item_icon)

        private fun findIconNameView(view: CustomUIBottomBarIconView): TextView =
            view.contentView.findViewById(R.id.bottom_navigation_view_item_text)
    }
}
