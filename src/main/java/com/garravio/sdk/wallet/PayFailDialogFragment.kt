/*
 * Shows a non-cancelable dialog from dialog_pay_fail whose positive button is tinted from the
 * theme in the activity-scoped WalletActivityViewModel. Tapping the button runs the optional
 * onConfirm callback and then dismisses the dialog. onCreate sets the style and cancel behaviour,
 * onCreateView inflates root and wires the observer and click listener, and onStart sizes the
 * window.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

class PayFailDialogFragment : DialogFragment() {
    /**
     * [ViewModel] shared with the host activity, providing the theme
     */
    private val viewModel
            by activityViewModels<WalletActivityViewModel>()

    /**
     * Root view for this [DialogFragment] layout
     */
    private lateinit var root: View

    /**
     * Function to call when the positive button is clicked, before the dialog is dismissed
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and outside touches do not close the dialog, so the positive button is the
        // way out that this code provides.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(
            R.layout.dialog_pay_fail,
            container,
            false
        )

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each new theme
        // retints the button, and a null theme leaves it unchanged.
        viewModel.themeData.observe(
            this.viewLifecycleOwner
        ) { theme ->
            theme ?: return@observe

            // Positive button
            positiveButton.also {
                DrawableCompat.setTint(
                    it.background,
                    Color.parseColor(theme.color.primaryColor)
                )
                it.setTextColor(Color.parseColor(theme.color.minorColor))
            }
        }

        // Positive button click
        positiveButton.setOnClickListener(::onPositiveClick)

        return root
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen width in pixels, truncated, so 1080 px gives 864 px. The
        // height wraps the content.
        val matchParent = (resources.displayMetrics.widthPixels * 0.8).toInt()
        val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(
            matchParent,
            wrapContent
        )
    }


    private fun onPositiveClick(v: View) {
        // The callback runs before dismiss() is called. When onConfirm is null, the tap only
        // dismisses.
        onConfirm?.invoke()

        dismiss()
    }

    /**
     * [TextView] for the positive button
     */
    private val positiveButton by lazy {
        // The lazy lookup reads root, so its first access must come after the inflate in
        // onCreateView has assigned root.
        root.findViewById<TextView>(R.id.dialog_positive_btn)
    }

    companion object
}
