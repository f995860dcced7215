package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout
import kotlinx.coroutines.launch

/**
 * One physical store's page (ActivityNavUtils.o2oStoreDetailNavigator / startO2OStoreDetail with
 * the store under "o2oStore", or o2oStoreDetailNavigatorById with its id under
 * "com.torlanix.o2oshop.shopDetail"): the store handed over (or, given its id, asked of the shop),
 * its picture, name, address, phone, opening hours and tags.
 */
class O2OStoreDetailFragment : ActionBarFragment() {

    /** The store handed over whole, or null when only its id was given. */
    val store: LocationListDataList?
        get() = arguments?.let { BundleCompat.getParcelable(it, "o2oStore", LocationListDataList::class.java) }

    /** The store's id when it was opened by id; 0 otherwise. */
    val storeId: Int
        get() = arguments?.getInt("com.torlanix.o2oshop.shopDetail", 0) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.o2o_store_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A store opened by its id alone is asked for first (GetLocationDetail).
            val store = store ?: storeById() ?: return@launch
            store.name?.let { setActionBarTitle(it) }
            view.findViewById<TextView>(R.id.o2o_store_detail_header_title).text = store.name
            view.findViewById<TextView>(R.id.o2o_store_detail_addr).text = store.address
            view.findViewById<TextView>(R.id.o2o_store_detail_header_tel).text = store.tel ?: store.mobile
            view.findViewById<TextView>(R.id.o2o_store_detail_section_open_time).text = store.businessHours
            val tags = view.findViewById<StackLayout>(R.id.o2o_detail_tag)
            O2OTagGenerator(view.context).createTagViews(store).forEach(tags::addView)
            ImageLoader.getInstance(view.context).loadImageOrBlur(store.imageUrl, view.findViewById<ImageView>(R.id.o2o_store_detail_header_pic))
        }
    }

    /** The store of [storeId] from the shop, or null without an id or when the shop can't be reached. */
    private suspend fun storeById(): LocationListDataList? {
        if (storeId == 0) return null
        return try {
            WebApiClient.getLocationDetail2(storeId).body()?.data?.firstOrNull()
        } catch (error: Exception) {
            ApiErrorHandler.handleError(error)
            null
        }
    }
}
