package com.torlanix.settings.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The open-source licences page (ActivityNavUtils.licensesNavigator; "com.torlanix.extra.loadHomeBtn" false).
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils; takes the navigator's
 * arguments. The screen's content comes with the settings part.
 */
class LicensesFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
