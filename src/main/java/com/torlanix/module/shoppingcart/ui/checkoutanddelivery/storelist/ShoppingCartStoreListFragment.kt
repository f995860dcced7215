/*
 * Fetches the pickup stores in pages of PAGE_SIZE and appends them all to one adapter. Each
 * request starts at the number of rows already shown, and the scroll listener asks for the next
 * page whenever the list reaches its bottom. The loading flag and the total bound keep requests
 * from overlapping and from running past the last store.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.NySubscriber
import com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.wrapper.IShoppingCartStoreListWrapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.wrapper.StoreInfoWrapper
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient

/**
 * The store pickup's stores (the checkout's store-pickup row opens it by the module link
 * `shoppingcart_store_list` with the row's [StoreListType]): the shop's stores of that area type,
 * each with its name, address and opening hours, a page at a time as the list reaches its end.
 */
class ShoppingCartStoreListFragment : RetrofitActionBarFragment() {

    private val adapter = ShoppingCartStoreListAdapter()
    private var loading = false
    /**
     * Starts at Int.MAX_VALUE so the first load always passes the end check; each answer then
     * replaces it with the shop's count.
     */
    private var total = Int.MAX_VALUE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_store_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.shoppingcart_store_list)
        view.findViewById<RecyclerView>(R.id.shoppingcart_store_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShoppingCartStoreListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This fires on every scroll event at the bottom, not once; loadPage drops the
                    // repeats while a request is still in flight.
                    if (!recyclerView.canScrollVertically(1)) loadPage()
                }
            })
        }
        loadPage()
    }

    private fun loadPage() {
        // The offset is the adapter's current row count, so after two full pages the next request
        // starts at 40.
        val start = adapter.itemCount
        if (loading || start >= total) return
        loading = true
        // The area type is read from the fragment's arguments again on each load.
        val type = StoreListType.from(ShoppingCartStoreListArgumentProvider(arguments).type)
        addDisposable(
            NyShoppingCartApiClient.getLocationListForPickup(NyConfigV2.getShopId(), start, PAGE_SIZE, type.value)
                .subscribeWith(object : NySubscriber<LocationListForPickup>() {
                    override fun onNext(result: LocationListForPickup) {
                        loading = false
                        val stores = result.data?.list.orEmpty()
                        // An empty page fixes total at start, so no more loads follow; otherwise
                        // total is locationCount, or start if that is missing. With 45 stores, the
                        // third page returns 5 rows and total becomes 45, so the next start of 45
                        // stops further loads.
                        total = if (stores.isEmpty()) start else result.data?.locationCount ?: start
                        adapter.addWrappers(ArrayList<IShoppingCartStoreListWrapper<*>>(stores.map { StoreInfoWrapper(it) }))
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // Clearing the flag lets the next scroll retry the same offset, because
                        // total is left unchanged.
                        loading = false
                        super.onError(e)
                    }
                })
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
