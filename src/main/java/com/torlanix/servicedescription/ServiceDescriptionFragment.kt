package com.torlanix.servicedescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The shop's terms of service page (ActivityNavUtils.serviceDescriptionNavigator; "com.torlanix.extra.loadHomeBtn" false).
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils; takes the navigator's
 * arguments. The screen's content comes with the settings part.
 */
class ServiceDescriptionFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
