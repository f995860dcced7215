/*
 * Hosts one ComposeView with a Box that stacks BrandListView, an empty page and LoadingStatusView.
 * Later children draw on top, so the loading status covers the list. brandList and loadingStatus
 * are read inside composition, so their changes redraw the page. The list is fetched only when the
 * fragment starts without saved state.
 */
package com.torlanix.productbrand.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.productbrand.category.ui.LoadingStatus
import com.torlanix.productbrand.list.ui.BrandListView
import com.torlanix.productbrand.list.ui.EmptyView
import com.torlanix.productbrand.list.ui.LoadingStatusView
import com.torlanix.theme.setNyThemeContentView

/**
 * The shop's brand list (route BrandListFragment, which declares no arguments): the brands by their
 * index letter, through [BrandListViewModel]; a brand opens its sale-page list.
 */
class BrandListFragment : ActionBarFragment() {

    /**
     * Created on first use and scoped to this fragment, so recreation gets the same instance back.
     */
    internal val viewModel: BrandListViewModel by lazy {
        ViewModelProvider(this)[BrandListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setNyThemeContentView {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The state itself is passed, so BrandListView reads and follows it.
                    BrandListView(viewModel.brandList)
                    // Loaded with no brand: the empty page in place of the list.
                    if (viewModel.loadingStatus.value == LoadingStatus.OnComplete && viewModel.brandList.value.isEmpty()) {
                        // This shows only after a completed load. While loading, or after an
                        // error, an empty list shows no empty page.
                        EmptyView(
                            modifier = Modifier.align(Alignment.Center).padding(top = 100.dp),
                            titleRes = R.string.product_brand_empty_title,
                            messageRes = R.string.product_brand_empty_subtitle,
                        )
                    }
                    // Drawn last, so the loading or error status sits above the list and the empty
                    // page.
                    LoadingStatusView(viewModel.loadingStatus)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state present, the fetch is skipped so a recreated fragment does not load
        // again.
        if (savedInstanceState == null) {
            viewModel.fetchBrandListData()
        }
    }
}
