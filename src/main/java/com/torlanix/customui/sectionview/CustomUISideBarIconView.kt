/*
 * Supplies the side-bar variant of a bar icon. It inflates its own layout into itself and hands
 * the base class the badge, custom image, default icon and name views found in that layout.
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
import com.torlanix.customui.item.CustomUIBarIconView

class CustomUISideBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomUIBarIconView(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the layout's views under this view and returns this
     * view as the root, so every lookup below searches this view's own children.
     */
    private var rootLayout: View = LayoutInflater.from(context)
        .inflate(R.layout.custom_ui_side_bar_icon, this, true)
    /**
     * Each view is looked up once, on first access, after the initializer has already inflated the
     * layout. A cast fails at that access if the layout's view type differs.
     */
    override val badgeContainer: View by lazy { rootLayout.findViewById(R.id.icon_item_view_badge) as LinearLayout }
    override val customIconView: ImageView by lazy { rootLayout.findViewById(R.id.custom_icon_item_view) as ImageView }
    override val defaultIconView: IconTextView by lazy { rootLayout.findViewById(R.id.default_icon_item_view) as IconTextView }
    override val iconNameView: TextView? by lazy { rootLayout.findViewById(R.id.icon_item_name_view) as TextView }
}
