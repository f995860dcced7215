/*
 * Builds the popup's view in code from its arguments bundle: newInstance stores the texts and
 * optional icon, and onCreateView reads them back into a centred vertical column. Each button tap
 * goes to the click listener and then dismisses the dialog, after which onDismiss runs the close
 * action once.
 */
package com.torlanix.views

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * The home page's coupon popup (first-download coupons, drawn e-coupons): an optional icon, a big
 * title (the discount), a title and a sub title, a button that acts and one that closes.
 */
class ShopHomeDialogFragment : DialogFragment() {

    interface OnBtnClickListener {
        fun onRightBtnClick()
        fun onLeftBtnClick()
    }

    /**
     * Both callbacks live only on this instance, not in the arguments bundle.
     */
    private var btnClickListener: OnBtnClickListener? = null
    private var closeAction: (() -> Unit)? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        btnClickListener = listener
    }

    /** Runs once the dialog is gone, whichever way it was closed. */
    fun setOnCloseAction(action: () -> Unit) {
        closeAction = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        // 16 dp converted to pixels, used on all four sides; at density 2.0 this is 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // Builds a centred label; a null or empty value gives a GONE view, so an empty sub title
        // leaves no blank row.
        fun text(value: String?, sizeSp: Float, bold: Boolean = false) = TextView(context).apply {
            text = value
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            if (bold) setTypeface(typeface, Typeface.BOLD)
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            // The icon key is only put when newInstance got a non-null iconRes; without this check
            // getInt would yield 0 and an empty image view would be added.
            if (args.containsKey(ARG_ICON)) {
                addView(ImageView(context).apply { setImageResource(args.getInt(ARG_ICON)) })
            }
            addView(text(args.getString(ARG_BIG_TITLE), 28f, bold = true))
            addView(text(args.getString(ARG_TITLE), 18f, bold = true))
            addView(text(args.getString(ARG_SUB_TITLE), 14f))
            // The action button: onRightBtnClick runs before dismiss, and dismiss in turn leads to
            // onDismiss and the close action.
            addView(Button(context).apply {
                text = args.getString(ARG_RIGHT_BTN)
                setOnClickListener {
                    btnClickListener?.onRightBtnClick()
                    dismiss()
                }
            })
            // The close button uses the platform's cancel label and reports onLeftBtnClick before
            // dismissing.
            addView(Button(context).apply {
                text = context.getString(android.R.string.cancel)
                setOnClickListener {
                    btnClickListener?.onLeftBtnClick()
                    dismiss()
                }
            })
        }
    }

    /**
     * Runs on any dismissal, by button or otherwise; the action is cleared after it runs so a
     * later dismissal does not repeat it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeAction?.invoke()
        closeAction = null
    }

    companion object {
        private const val ARG_BIG_TITLE = "bigTitle"
        private const val ARG_TITLE = "title"
        private const val ARG_SUB_TITLE = "subTitle"
        private const val ARG_RIGHT_BTN = "rightBtnText"
        private const val ARG_ICON = "iconRes"

        @JvmStatic
        fun newInstance(bigTitle: String, title: String, subTitle: String, rightBtnText: String, iconRes: Int?) =
            ShopHomeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BIG_TITLE, bigTitle)
                    putString(ARG_TITLE, title)
                    putString(ARG_SUB_TITLE, subTitle)
                    putString(ARG_RIGHT_BTN, rightBtnText)
                    iconRes?.let { putInt(ARG_ICON, it) }
                }
            }
    }
}
