/*
 * Shows a bottom sheet that lists retail stores for the saved delivery address and lets the user
 * pick one. The view model is shared with the host activity, so its state and coroutines outlive
 * this popup. onCreateView inflates and sizes the sheet. onViewCreated wires the adapter, starts
 * the store load and connects the view model's LiveData streams to handler objects built around
 * this fragment. A tap on a row updates the selection in the list first, then passes the choice to
 * the view model.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import databinding.RetailStoreListBottomSheetDialogBinding
import kotlinx.coroutines.launch
import resource.R
import storehelper.SelectedStoreHelper
import storelist.DismissHandler
import storelist.EmptyHandler
import storelist.ErrorHandler
import storelist.LoadingHandler
import storelist.RetailStoreListAdapter
import storelist.StoreListHandler
import viewmodel.RetailStoreListViewModel
import viewmodel.RetailStoreListViewModelFactory

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    lateinit var binding: RetailStoreListBottomSheetDialogBinding
    lateinit var adapter: RetailStoreListAdapter
    /**
     * Scoped to the activity, so a reopened popup gets the same instance, and the factory runs
     * only when that instance is first created.
     */
    val viewModel: RetailStoreListViewModel by activityViewModels {
        RetailStoreListViewModelFactory(
            context?.applicationContext as Application,
            SelectedStoreHelper.getInstance(requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.retail_store_list_bottom_sheet_dialog, container, false)
        binding = RetailStoreListBottomSheetDialogBinding.bind(view)

        // The popup takes two thirds of the screen height
        val displayMetrics = inflater.context.resources.displayMetrics
        // On a display 1920 pixels high this gives 1920 * 0.66 = 1267.2, which is truncated to
        // 1267.
        val popupHeight = (displayMetrics.heightPixels * 0.66).toInt()
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(R.drawable.select_retail_store_list_popup_bg)

        val selectedStoreData = SelectedStoreHelper.getInstance(view.context)
        val address = selectedStoreData.address()
        // When the address is empty, the layout's own text stays in place.
        if (address.isNotEmpty()) {
            binding.deliveryAddress.text = address
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        binding.storeList.layoutManager = LinearLayoutManager(view.context)
        adapter = RetailStoreListAdapter(selectedStoreData)
        binding.storeList.adapter = adapter
        // Receives the id of the tapped store.
        adapter.listener = { storeId ->
            // Mark only the tapped store as selected
            val list = adapter.items.toMutableList().map {
                // Changes the flag on the existing item objects. Only items whose storeId matches
                // end up selected, and all the others are cleared.
                it.isSelected = it.storeId == storeId
                it
            }
            adapter.items = list
            adapter.notifyDataSetChanged()
            viewModel.viewModelScope.launch {
                // Runs in the activity-scoped view model's scope, so the update keeps going even
                // if the popup closes right after the tap.
                viewModel.updateStoreSelection(isHome = false, address, storeId)
            }
        }

        val areaId = selectedStoreData.areaId()
        viewModel.viewModelScope.launch {
            viewModel.loadStores(isHome = false, address, areaId)
        }
        // Observers are tied to viewLifecycleOwner, so updates stop reaching the handlers once
        // this view is destroyed.
        viewModel.storeList.observe(viewLifecycleOwner, Observer(StoreListHandler(this)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(LoadingHandler(this)))
        viewModel.error.observe(viewLifecycleOwner, Observer(ErrorHandler(this)))
        viewModel.empty.observe(viewLifecycleOwner, Observer(EmptyHandler(this)))
        viewModel.dismissEvent().observe(viewLifecycleOwner, Observer(DismissHandler(this)))
    }
}
