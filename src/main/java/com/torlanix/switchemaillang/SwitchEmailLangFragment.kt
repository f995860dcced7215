package com.torlanix.switchemaillang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The e-mail language picker of the settings (ActivityNavUtils.switchEmailLangNavigator).
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils; takes the navigator's
 * arguments. The screen's content comes with the settings part.
 */
class SwitchEmailLangFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
