/*
 * Loads the hot-sale ranking once the view exists and shows it as a vertical list of product
 * cards. Each ranked item is put into the data source under its sale page id, and the card view
 * model is refreshed. Only then is the list submitted, so each card's entity is already in place.
 * Any exception while loading goes to the shared API error handler.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import kotlinx.coroutines.launch

/**
 * The hot-sale ranking: the shop's best sellers in rank order, each as a product card; a card
 * opens its product page.
 */
class HotSaleRankingFragment : Fragment() {

    private val repo = HotSaleRankingRepo()
    private val dataSource = DefaultProductCardDataSource()
    private lateinit var productCardViewModel: ProductCardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cards share this view model, which reads the ranking's entities from dataSource.
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), dataSource))[ProductCardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.hot_sale_ranking_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HotSaleRankingListAdapter(this, viewLifecycleOwner)
        val recyclerView: RecyclerView = view.findViewById(R.id.hot_sale_ranking_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(RankingGridDecorator(UiUtils.getDimenPixelSize(com.torlanix.module.base.R.dimen.small_margin_left)))
        recyclerView.adapter = adapter

        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed and
        // runs again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val ranking = repo.getHotSaleRanking()
                // The entities are registered and the cards refreshed before submitList, so the
                // list binds its cards after their data is in place.
                ranking.forEach { dataSource.setProductCardEntity(it.salePageId, it) }
                productCardViewModel.refreshProductCards()
                adapter.submitList(ranking)
            } catch (e: Exception) {
                ApiErrorHandler.handleError(e)
            }
        }
    }
}
