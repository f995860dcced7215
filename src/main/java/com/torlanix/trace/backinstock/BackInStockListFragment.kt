/*
 * On each start the list is reloaded. The wrapperData observer hides the spinner, hands items and
 * keys to the card controller, toggles the empty view and submits the rows. infoData reports a
 * finished removal. Both delete paths call the same cancel.
 */
package com.torlanix.trace.backinstock

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.R
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.databinding.TraceSalepageListBinding
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

/**
 * The back-in-stock list (the favourites pager's last tab; BackInStockHelper's "manage" opens it):
 * the member's subscribed SKUs from BackInStockViewModel as back-in-stock cards
 * (BackInStockAdapter, BackInStockProductCardController) under the notification header; a card's
 * delete icon cancels the subscription, and the card leaves the list once the server agrees.
 */
class BackInStockListFragment : ActionBarFragment(), BackInStockItemClickListener {

    private val viewModel: BackInStockViewModel by viewModels()

    /**
     * Created once for each fragment, but initialised again in every onCreateView, so a recreated
     * view gets a fresh listener binding.
     */
    private val cardController = BackInStockProductCardController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TraceSalepageListBinding.inflate(inflater, container, false)
        // Initialised before any observer is attached, so the first list update finds it ready.
        cardController.init(requireContext(), this)
        // Observers tied to viewLifecycleOwner end with the view, while the fragment stays the
        // ViewModel owner.
        val adapter = BackInStockAdapter(
            listener = this,
            lifecycleOwner = viewLifecycleOwner,
            viewModelOwner = this,
            notificationInfo = listOf(SpannableString(getString(R.string.back_in_stock_management_page_info))),
        )
        binding.traceRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.traceRecyclerview.adapter = adapter
        binding.traceSalepageEmptyView.setTitle(R.string.back_in_stock_management_page_empty)
        // Visible until the first wrapperData value; any value, even a null one, hides it.
        binding.traceSalepageProgressbar.visibility = View.VISIBLE

        viewModel.wrapperData.observe(viewLifecycleOwner) { wrapper ->
            binding.traceSalepageProgressbar.visibility = View.GONE
            // A null wrapper and a null list both count as empty.
            val items = wrapper?.backInStockList.orEmpty()
            cardController.updateItems(items)
            // Each card key is the SKU id, or the sale page id when the SKU id is 0; SKU 0 on sale
            // page 57 gives "57".
            cardController.setProductIds(items.map { (if (it.saleProductSkuId != 0) it.saleProductSkuId else it.salePageId).toString() })
            if (items.isEmpty()) binding.traceSalepageEmptyView.show() else binding.traceSalepageEmptyView.hide()
            // The header row (sale page id -1) goes first while the list has items.
            adapter.submitList(if (items.isEmpty()) items else listOf(viewModel.emptyInfo) + items)
        }
        // LiveData hands its last value to each new observer, so clearInfo resets it; otherwise
        // the toast would repeat when the view is recreated.
        viewModel.infoData.observe(viewLifecycleOwner) { removed ->
            if (removed != null) {
                Toast.makeText(requireContext(), R.string.back_in_stock_management_page_remove_success, Toast.LENGTH_SHORT).show()
                viewModel.clearInfo()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set only while the fragment has a parent fragment, as inside the favourites pager.
        if (parentFragment != null) setActionBarTitle(R.string.back_in_stock_management_page_title)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from a product page shows the current subscriptions.
        viewModel.getBackInStockList()
    }

    override fun onProductClick(item: BackInStockInfo) {
        // Opens the product by its sale page id, never by its SKU id.
        NyRouteDestinations.routeToProductByIdWithCart(item.salePageId).navigate(activity)
    }

    override fun onDeleteClick(item: BackInStockInfo) {
        viewModel.cancelBackInStockSubscribe(item)
    }

    /**
     * Same call as the delete icon, so a swipe and a tap behave alike.
     */
    override fun onItemDelete(item: BackInStockInfo) {
        viewModel.cancelBackInStockSubscribe(item)
    }
}
