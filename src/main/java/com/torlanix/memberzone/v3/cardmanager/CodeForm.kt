/*
 * Builds a vertical form that stacks the given input, a full-width primary button 48 dp high and a
 * centred text link, passing taps on the button and link to the given callbacks. One 16 dp value
 * pads the form, sets the gap above the button and pads the link above and below.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils

/**
 * The card manager's code forms (bind a card, verify the forgotten-card code): the code field, a
 * primary button under it and a text link below.
 */
internal fun codeForm(
    input: EditText,
    buttonText: String,
    onButtonClick: () -> Unit,
    linkText: String,
    onLinkClick: () -> Unit,
): LinearLayout {
    val context = input.context
    // Converted to pixels once with this screen's display metrics, then reused for every padding
    // and margin below.
    val padding = UiUtils.dpToPx(16f, context.resources.displayMetrics)
    val button = TextView(context).apply {
        gravity = Gravity.CENTER
        text = buttonText
        CmsColor.getInstance().applyPrimaryButtonStyle(this)
        setOnClickListener { onButtonClick() }
    }
    val link = TextView(context).apply {
        gravity = Gravity.CENTER
        text = linkText
        setPadding(0, padding, 0, padding)
        setOnClickListener { onLinkClick() }
    }
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        // The input must have no parent yet, or addView throws IllegalStateException.
        addView(input)
        addView(
            button,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(48f, context.resources.displayMetrics),
            ).apply { topMargin = padding },
        )
        addView(link)
    }
}
