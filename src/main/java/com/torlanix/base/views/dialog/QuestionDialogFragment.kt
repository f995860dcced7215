package com.torlanix.base.views.dialog

import androidx.fragment.app.FragmentActivity

/**
 * An alert that asks the user to choose between its two buttons.
 */
class QuestionDialogFragment : AlertDialogFragment() {

    class QuestionDialogFragmentBuilder(activity: FragmentActivity) : AlertDialogFragmentBuilder(activity) {
        override val fragment: AlertDialogFragment by lazy { QuestionDialogFragment() }
    }
}
