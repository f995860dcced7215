package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The multi-layer sidebar page shown by NavigationPageActivity when the shop turns it on
 * (NyConfigV2.isMultiLayerSidebarEnabled). So far a container; its first layer and content screens
 * (MultiLayerFirstLayer, MultiLayerContentScreen) come with the sidebar part.
 */
class MultiLayerNavigationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
