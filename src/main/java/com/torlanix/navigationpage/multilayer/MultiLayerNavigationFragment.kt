/*
 * Shows a two-pane Compose screen inside one ComposeView: the first layer on the left and, once
 * one is published, the selected entry's content on the right. Two view models share a single
 * lazily built factory. The panes pass taps back to them as method references, and the view models
 * answer through LiveData that this fragment observes to start routes or open links. The observers
 * are registered and the first-layer refresh is started in onViewCreated, after the Compose
 * content is set.
 */
package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.navigationpage.MultiLayerContentViewModel
import com.torlanix.navigationpage.MultiLayerNavigationViewModel
import com.torlanix.navigationpage.MultiLayerSideBarItemCreator
import com.torlanix.navigationpage.MultiLayerSidebarListGenerator
import com.torlanix.navigationpage.NavigationPageViewModelFactory
import com.torlanix.navigationpage.models.SidebarFirstLayerData
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.sidebar.newsidebar.SidebarRepo
import com.torlanix.targetNy.NyNaviInfoClassifier

/**
 * The multi-layer sidebar page shown by NavigationPageActivity when the shop turns it on
 * (NyConfigV2.isMultiLayerSidebarEnabled): the first layer (sideBarFirstLayer) beside the content
 * pane of the selected entry (SideBarContentScreen). A tap on an entry opens its screen or link.
 */
class MultiLayerNavigationFragment : Fragment() {

    /**
     * Built lazily so the context is only needed on first view-model access; the same factory then
     * serves both view models, each scoped to this fragment.
     */
    private val factory by lazy {
        val context = requireContext()
        NavigationPageViewModelFactory(
            SidebarRepo(memberHelper = MemberHelper(context)),
            PromotionSharePreferenceHelper(context),
            TorlaNixSharedPrefs(context),
            MultiLayerSidebarListGenerator(MultiLayerSideBarItemCreator(context)),
        )
    }
    private val navigationViewModel: MultiLayerNavigationViewModel by viewModels { factory }
    private val contentViewModel: MultiLayerContentViewModel by viewModels { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                // Starts from an empty SidebarFirstLayerData, so the first layer draws before any
                // data arrives.
                val firstLayer = navigationViewModel.sidebarFirstLayerData.observeAsState(SidebarFirstLayerData())
                // Stays null until contentViewModel publishes something, and the content pane is
                // left out until then.
                val content = contentViewModel.content.observeAsState()
                val customItem = contentViewModel.customItem.observeAsState()
                MaterialTheme {
                    // Weights of 0.3 and 0.7 split the width 3:7. While the content pane is
                    // absent, the first layer is the only weighted child and takes the whole row.
                    Row(modifier = Modifier.fillMaxSize()) {
                        sideBarFirstLayer(
                            status = navigationViewModel.visibleSidebarStatus,
                            firstLayer = firstLayer.value,
                            modifier = Modifier.weight(0.3f).fillMaxHeight(),
                            onSelectItem = navigationViewModel::onItemClick,
                            onCollectFirstVisibleStatus = navigationViewModel::saveVisibleSidebarStatus,
                        )
                        // Copied to a local so the null check below smart-casts it.
                        val shown = content.value
                        if (shown != null) {
                            // customItem is passed as State rather than as its value, so the
                            // screen reads the recommended brands whenever they load.
                            SideBarContentScreen(
                                contentState = androidx.compose.runtime.rememberUpdatedState(shown),
                                sidebarCustomItem = customItem,
                                getInitStatus = contentViewModel::consumeFirstVisibleStatus,
                                onSelectContentItem = contentViewModel::handleSidebarAction,
                                onCollectFirstVisibleStatus = contentViewModel::updateFirstVisibleStatus,
                                modifier = Modifier.weight(0.7f).fillMaxHeight(),
                            )
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both navigator streams start their route from the current context. Because they are tied
        // to viewLifecycleOwner, they stop delivering once the view is destroyed.
        navigationViewModel.sidebarNavigator.observe(viewLifecycleOwner) { it.navigate(requireContext()) }
        contentViewModel.navigator.observe(viewLifecycleOwner) { it.navigate(requireContext()) }
        // Custom links from either pane end in openLink.
        navigationViewModel.sidebarCustomLink.observe(viewLifecycleOwner, ::openLink)
        contentViewModel.customLink.observe(viewLifecycleOwner, ::openLink)
        navigationViewModel.refreshSidebar(
            NyConfigV2.availableLangs().size > 1,
            NyConfigV2.availableCurrency().size > 1,
        )
    }

    /**
     * An empty link does nothing; SidebarCustomNavItem turns a missing link into "". A link the
     * classifier cannot parse gives null and also does nothing.
     */
    private fun openLink(link: String) {
        if (link.isNotEmpty()) {
            NyNaviInfoClassifier().parse(link)?.navigate(requireContext())
        }
    }
}
