/*
 * Provides a reusable dialog that cannot be dismissed by back press or outside touch, with title,
 * message and button labels taken from fragment arguments. A button is shown only if a callback
 * was supplied for it. newInstance packs the four strings into a Bundle, and the getters read them
 * back with empty-string fallbacks. onViewCreated hides empty text views, keeps the layout's label
 * when the button text is empty, styles both buttons and then calls updateButtons. Callbacks must
 * be passed to setListeners before the view is created, because updateButtons reads them only
 * once.
 */
package com.torlanix.memberzone.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.databinding.MemberZoneNormalCustomPopupBinding

@StabilityInferred(parameters = 0)
class NormalCustomPopup : DialogFragment() {

    private lateinit var binding: MemberZoneNormalCustomPopupBinding

    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null

    /**
     * Calling this with no arguments clears both callbacks. Any callback left null hides its
     * button the next time updateButtons runs.
     */
    fun setListeners(
        negativeListener: (() -> Unit)? = null,
        positiveListener: (() -> Unit)? = null,
    ) {
        this.negativeListener = negativeListener
        this.positiveListener = positiveListener
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_NEGATIVE_TEXT = "negative_btn_text"
        private const val ARG_POSITIVE_TEXT = "positive_btn_text"

        fun newInstance(
            title: String = "",
            message: String = "",
            negativeBtnText: String = "",
            positiveBtnText: String = "",
        ): NormalCustomPopup {
            return NormalCustomPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_NEGATIVE_TEXT, negativeBtnText)
                    putString(ARG_POSITIVE_TEXT, positiveBtnText)
                }
            }
        }
    }

    /**
     * A missing key, a null value and missing arguments all give "". onViewCreated reads "" as
     * "hide this view" or "keep the default label".
     */
    private val title: String
        get() = arguments?.getString(ARG_TITLE, "") ?: ""
    private val message: String
        get() = arguments?.getString(ARG_MESSAGE, "") ?: ""
    private val negativeBtnText: String
        get() = arguments?.getString(ARG_NEGATIVE_TEXT, "") ?: ""
    private val positiveBtnText: String
        get() = arguments?.getString(ARG_POSITIVE_TEXT, "") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MemberZoneNormalCustomPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
            // The width is 80% of the screen width in pixels; for example, 1080 px gives 864 px.
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.drawable.bg_member_zone_normal_dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false

        // This one variable points first at the title view and then at the message view.
        var layout = binding.titleText

        if (title.isEmpty()) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            layout.text = title
        }

        layout = binding.messageText

        if (message.isEmpty()) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            layout.text = message
        }

        // Empty text leaves the layout's own label in place instead of blanking the button.
        if (negativeBtnText.isNotEmpty()) {
            binding.negativeButton.text = negativeBtnText
        }

        if (positiveBtnText.isNotEmpty()) {
            binding.positiveButton.text = positiveBtnText
        }

        CmsColor.getInstance().applySecondButtonStyle(binding.negativeButton)
        CmsColor.getInstance().applyPrimaryButtonStyle(binding.positiveButton)

        // Must run after the views are bound, because it changes the buttons' visibility and click
        // handlers.
        updateButtons()
    }

    private fun updateButtons() {
        // Copying the callback to a local lets the nullable property be smart-cast. The click
        // lambda also keeps this exact callback even if setListeners is called again later.
        val negativeListener = negativeListener
        if (negativeListener != null) {
            binding.negativeButton.visibility = View.VISIBLE
            binding.negativeButton.setOnClickListener { negativeListener() }
        } else {
            binding.negativeButton.visibility = View.GONE
        }

        val positiveListener = positiveListener
        if (positiveListener != null) {
            binding.positiveButton.visibility = View.VISIBLE
            binding.positiveButton.setOnClickListener { positiveListener() }
        } else {
            binding.positiveButton.visibility = View.GONE
        }
    }
}
