package com.torlanix.switchCurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The display currency picker (ActivityNavUtils.switchCurrencyNavigator).
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils; takes the navigator's
 * arguments. The screen's content comes with the settings part.
 */
class SwitchCurrencyFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(com.torlanix.R.string.actionbar_title_switch_currency)
    }
}
