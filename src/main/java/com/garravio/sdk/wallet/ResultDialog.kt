/*
 * Shows a frameless, non-cancelable confirm dialog whose text is set through properties before it
 * is shown. The caller assigns titleText, descriptionText and onConfirm, then calls show.
 * onCreateView reads those values once to fill or hide the views, and tints the button from the
 * host activity's theme data. Tapping the button runs onConfirm and then dismisses the dialog.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

/**
 * Modal dialog that presents user with a title, a description and a confirm button
 */
class ResultDialog : DialogFragment() {
    /**
     * Scoped to the host activity, so the theme comes from the activity's WalletActivityViewModel, not
     * one owned by this dialog.
     */
    private val viewModel: WalletActivityViewModel by activityViewModels()

    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var positiveButton: TextView

    /**
     * Runs before dismiss when the button is tapped; a null value means the tap only closes the
     * dialog.
     */
    var onConfirm: (() -> Unit)? = null

    /**
     * Read only in onCreateView, so set both before show; a null value hides its view with GONE.
     */
    var titleText: String? = null
    var descriptionText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)

        // Back presses and outside taps do not dismiss the dialog; the positive button calls
        // dismiss.
        isCancelable = false
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_confirm, container, false)

        titleView = root.findViewById(R.id.confirm_title)
        descriptionView = root.findViewById(R.id.confirm_desc)
        positiveButton = root.findViewById(R.id.dialog_positive_btn)

        // Apply theme colors to the confirm button
        viewModel.themeData.observe(viewLifecycleOwner) { themeData ->
            if (themeData != null) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // both theme colors must be valid color strings.
                DrawableCompat.setTint(positiveButton.background, Color.parseColor(themeData.color.primaryColor))
                positiveButton.setTextColor(Color.parseColor(themeData.color.minorColor))
            }
        }

        titleText?.let {
            titleView.text = it
            titleView.visibility = View.VISIBLE
        } ?: run {
            titleView.visibility = View.GONE
        }

        descriptionText?.let {
            descriptionView.text = it
            descriptionView.visibility = View.VISIBLE
        } ?: run {
            descriptionView.visibility = View.GONE
        }

        positiveButton.setOnClickListener { onPositiveClick(it) }

        return root
    }

    override fun onStart() {
        super.onStart()

        // Sets the width to 80% of the screen width, so 1080 px gives 864 px; this runs in onStart
        // because the dialog window exists by then.
        val width = (0.8 * resources.displayMetrics.widthPixels).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onPositiveClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    /**
     * Shows this dialog in the given activity
     */
    fun show(activity: FragmentActivity) {
        showSafely(activity.supportFragmentManager, "wallet.confirm")
    }

    companion object
}
