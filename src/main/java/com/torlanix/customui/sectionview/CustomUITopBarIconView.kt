/*
 * Supplies the top-bar variant of a bar icon. It inflates its own layout into itself and gives the
 * base class the badge, default icon and custom image views. Unlike the side-bar variant, it does
 * not override the name view.
 */
package com.torlanix.customui.sectionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.customui.item.CustomUIBarIconView

class CustomUITopBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CustomUIBarIconView(context, attrs) {

    private var rootLayout: View = LayoutInflater.from(context)
        .inflate(R.layout.custom_ui_top_bar_icon, this, true)
    /**
     * The lazy lookups rely on rootLayout being assigned first. That holds because property
     * initializers run in declaration order.
     */
    override val badgeContainer: View by lazy { rootLayout.findViewById(R.id.top_bar_view_item_badge) as LinearLayout }
    override val defaultIconView: IconTextView by lazy { rootLayout.findViewById(R.id.icon_default) as IconTextView }
    override val customIconView: ImageView by lazy { rootLayout.findViewById(R.id.icon_custom) as ImageView }
}
