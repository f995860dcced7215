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
 * A custom DialogFragment for showing an error dialog with an optional title, an optional description
 * and a single confirm button. The button color is themed using [WalletActivityViewModel].
 *
 * This dialog is not cancelable.
 *
 * Usage:
 * ```
 * val dialog = ErrorDialogFragment()
 * dialog.titleText = "Title"
 * dialog.descriptionText = "Something went wrong."
 * dialog.onConfirm = { /* Action when button clicked */ }
 * dialog.show(parentFragmentManager, "ErrorDialog")
 * ```
 */
class ErrorDialogFragment : DialogFragment() {

    /**
     * Shared with the host activity, so theme changes made elsewhere reach this dialog.
     */
    private val viewModel: WalletActivityViewModel by activityViewModels()
    private lateinit var rootView: View
    /**
     * These lazy lookups read rootView, so they must not be touched before onCreateView assigns
     * it.
     */
    private val titleView : TextView by lazy { rootView.findViewById<TextView>(R.id.title_text) }
    private val descriptionView : TextView by lazy { rootView.findViewById<TextView>(R.id.description) }
    private val positiveButton : TextView by lazy { rootView.findViewById<TextView>(R.id.dialog_positive_btn) }

    // Title, description and button text for the dialog
    var titleText: String? = null
    var descriptionText: String? = null
    var buttonText : String? = null
    var onConfirm: (FragmentActivity.() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Removes the default dialog frame so the custom layout and style control the look.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        this.isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the custom dialog layout
        rootView = inflater.inflate(R.layout.dialog_error, container, false)

        // Apply theme color to button
        viewModel.themeData.observe(viewLifecycleOwner) { theme ->
            theme?.apply {
                // Color.parseColor throws IllegalArgumentException if the theme colour string is
                // not a valid colour.
                DrawableCompat.setTint(positiveButton.background , Color.parseColor(color.primaryColor))
                positiveButton.setTextColor(Color.parseColor(color.minorColor))
            }

        }

        // A null title hides the view entirely; an empty string still shows an empty title.
        if (this.titleText == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = this.titleText
        }

        if (this.descriptionText == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = this.descriptionText
        }

        // With no buttonText the layout's own button label stays.
        buttonText?.let {
            positiveButton.text = buttonText
        }

        positiveButton.setOnClickListener {
            onConfirm?.let {
                // The callback runs with the host activity as receiver, before the dialog is
                // dismissed.
                this.requireActivity().it()
            }

            dismiss()
        }

        return rootView
    }

    /**
     * Width is set here because the dialog window exists only after the dialog is shown.
     */
    override fun onStart() {
        super.onStart()
        // Set the dialog width to 80% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {

    }
}
