package com.torlanix.switchlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The app language picker (ActivityNavUtils.switchLangNavigator).
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils; takes the navigator's
 * arguments. The screen's content comes with the settings part.
 */
class SwitchLangFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(com.torlanix.R.string.actionbar_title_switch_lang)
    }
}
