package com.torlanix.base.views.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.base.utils.BackPressedHandler

/**
 * The app's bottom sheet: the subclass builds its content in [onCreateContentView], may size and
 * place it with [setContentLayoutParams], and the sheet opens fully expanded. A subclass that is a
 * [BackPressedHandler] gets the back presses first; those it does not consume close the sheet.
 */
open class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var contentLayoutParams: FrameLayout.LayoutParams? = null

    /** The sheet's dialog, once it is created. */
    val bottomSheetDialog: BottomSheetDialog?
        get() = dialog as? BottomSheetDialog

    fun setContentLayoutParams(params: FrameLayout.LayoutParams) {
        contentLayoutParams = params
    }

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = onCreateContentView(inflater, container, savedInstanceState) ?: return null
        val params = contentLayoutParams ?: return content
        return FrameLayout(inflater.context).apply { addView(content, params) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val handler = this as? BackPressedHandler
        if (handler != null && dialog is ComponentDialog) {
            dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!handler.onBackPressed()) {
                        dismiss()
                    }
                }
            })
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/** Gives the sheet's container (the part that slides up) the drawable as its background. */
fun BottomSheetDialog.setContainerBackground(@DrawableRes resId: Int) {
    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(resId)
}
