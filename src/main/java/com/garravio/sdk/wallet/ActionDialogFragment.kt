/*
 * Shows a frameless, non-cancelable dialog whose title, description, button labels and actions are
 * plain properties set before the view is created. onCreateView hides empty texts, fills labels,
 * wires both buttons and tints the positive one from the shared activity view model's theme; each
 * button runs its optional action, then dismisses.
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

class ActionDialogFragment : DialogFragment() {
    private val viewModel: WalletActivityViewModel by activityViewModels()
    private lateinit var root: View

    /**
     * Read once in onCreateView; changes made after that are not shown.
     */
    var title: String? = null
    var description: String? = null
    var positiveText: String? = null
    var positiveAction: (() -> Unit)? = null
    var negativeText: String? = null
    var negativeAction: (() -> Unit)? = null

    /**
     * Each lazy lookup reads root, so none may run before onCreateView assigns it.
     */
    private val titleView by lazy {
        root.findViewById<TextView>(R.id.title)
    }
    private val descriptionView by lazy {
        root.findViewById<TextView>(R.id.description)
    }
    private val positiveButton by lazy {
        root.findViewById<TextView>(R.id.dialog_positive_btn)
    }
    private val negativeButton by lazy {
        root.findViewById<TextView>(R.id.dialog_negative_btn)
    }

    /**
     * The action runs before dismiss; with no action set, the button only closes the dialog.
     */
    private fun onPositiveClick(view: View) {
        positiveAction?.invoke()
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        negativeAction?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        // Back presses and outside touches no longer close the dialog; the buttons' dismiss calls
        // do.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.dialog_up_down, container, false)

        // An empty title counts as absent and is removed from the layout.
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.setText(title)
        }

        if (description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.setText(description)
        }

        // A null theme keeps the layout colours; Color.parseColor throws IllegalArgumentException
        // on a string it cannot parse.
        viewModel.themeData.observe(viewLifecycleOwner) {
            it?.let {
                val tintColor = Color.parseColor(it.color.primaryColor)
                DrawableCompat.setTint(positiveButton.background, tintColor)
                positiveButton.setTextColor(Color.parseColor(it.color.minorColor))
            }
        }

        // A null label keeps the layout's text.
        positiveText?.let {
            positiveButton.setText(it)
        }
        positiveButton.setOnClickListener(::onPositiveClick)

        negativeText?.let {
            negativeButton.setText(it)
        }
        negativeButton.setOnClickListener(::onNegativeClick)


        return root
    }

    override fun onStart() {
        super.onStart()
        // 80 percent of screen width, e.g. 1080 px gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object
}
