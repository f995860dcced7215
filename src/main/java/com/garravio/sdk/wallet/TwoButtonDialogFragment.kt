/*
 * Shows a generic non-cancelable confirm dialog with a title, a description and two buttons. The
 * caller sets the text fields and callbacks before calling show. onCreateView reads them once,
 * hides any empty text view, and tints both buttons from the activity-scoped theme. Each button
 * runs its callback and then dismisses the dialog.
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
import androidx.fragment.app.FragmentActivity

class TwoButtonDialogFragment : DialogFragment() {

    private val viewModel: WalletActivityViewModel by activityViewModels()

    /**
     * Set in onCreateView before any lazy view below is read; earlier access throws.
     */
    lateinit var rootView: View
    private val titleView: TextView by lazy { rootView.findViewById(R.id.title) }
    private val descriptionView: TextView by lazy { rootView.findViewById(R.id.description) }
    private val positiveButton: TextView by lazy { rootView.findViewById(R.id.dialog_positive_btn) }
    private val negativeButton: TextView by lazy { rootView.findViewById(R.id.dialog_negative_btn) }
    /**
     * Read only in onCreateView, so changes made after the view exists have no effect.
     */
    var titleText: String? = null
    var descriptionText: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the style for your dialog fragment
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back press and outside taps do nothing, so the dialog closes only through the two
        // buttons.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_left_right_btn, container, false)
        rootView = view

        // A null or empty title removes the view with GONE, so it takes no layout space.
        if (!titleText.isNullOrEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        } else {
            titleView.visibility = View.GONE
        }

        if (!descriptionText.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        } else {
            descriptionView.visibility = View.GONE
        }
        viewModel.themeData.observe(viewLifecycleOwner, ConfirmDialogObserver { theme ->
            theme?.let {
                // Throws IllegalArgumentException if the theme's primary color string cannot be
                // parsed.
                val positiveBgColor = Color.parseColor(theme.color.primaryColor)
                DrawableCompat.setTint(positiveButton.background, positiveBgColor)
                positiveButton.setTextColor(Color.parseColor(theme.color.minorColor))
                // The negative button uses the primary color for both its text and its background
                // tint, while the positive button uses the minor color for its text.
                negativeButton.setTextColor(positiveBgColor)
                DrawableCompat.setTint(negativeButton.background, positiveBgColor)
            }
        })

        // A null label keeps the layout's default button text.
        positiveText?.let {
            positiveButton.text = it
        }
        positiveButton.setOnClickListener(::onPositiveClicked)

        negativeText?.let {
            negativeButton.text = it
        }
        // The listener is set even when negativeAction is null, so the button still dismisses the
        // dialog.
        negativeButton.setOnClickListener(::onNegativeClicked)

        return rootView
    }

    override fun onStart() {
        super.onStart()

        val displayMetrics = resources.displayMetrics
        // Uses 80% of the screen width; for example, 720 px gives 576 px.
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    fun show(activity: FragmentActivity) {
        // Uses a fixed tag, so every instance is added under the same tag.
        showSafely(activity.supportFragmentManager, "wallet.back")
    }

    /**
     * Sets the label and the callback together; the negative side has no such helper and is set
     * through its fields.
     */
    fun setPositiveAction(text: String? = null, listener: () -> Unit) {
        positiveText = text
        positiveAction = listener
    }

    private fun onPositiveClicked(view: View) {
        positiveAction?.invoke()
        dismiss()
    }

    private fun onNegativeClicked(view: View) {
        // The callback runs before dismiss, so it still runs while the fragment is attached.
        negativeAction?.invoke()
        dismiss()
    }

    companion object

}
