/*
 * Inflates the filter layout and builds a ProductFilterViewModel over a
 * SalePageListFilterRepository. The repository is made from the page's current filter state and
 * tag-group loader. Adapter taps go to the view model's toggles and fetchMore. The view model's
 * wrappers and loading state drive the rows and the progress bar. fetch() runs last, after every
 * observer is attached. "OK" applies the choice and closes; the close icon only closes.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.category.productfilter.SalePageListFilterRepository
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.productbrand.category.wrapper.BrandMenuFilterInfo
import com.torlanix.productfilter.ProductFilterViewModel
import com.torlanix.productfilter.ProductFilterViewModelFactory
import com.torlanix.productfilter.recyclerview.ProductFilterAdapter

/**
 * The brand page's filter sheet (the brand menu's filter item): the brand's product-tag groups,
 * price range and pay and shipping types as [ProductFilterAdapter] rows of a [ProductFilterViewModel]
 * over the page's filter state; "clear" resets the choice, "OK" hands it to the page and closes.
 * [selectedCount] is what the menu passes along with the title (the chosen category id).
 */
class ProductBrandFilterBottomSheetDialogFragment(
    private val title: String,
    private val selectedCount: Int,
    private val info: BrandMenuFilterInfo,
) : NyBottomSheetDialogFragment() {

    /**
     * Set in onCreateContentView; reading it before then throws.
     */
    private lateinit var viewModel: ProductFilterViewModel

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.product_filter_bottom_sheet, container, false)
        // filterInfo() is read once here, so the sheet starts from the filter state at the moment
        // it opens.
        val repository = SalePageListFilterRepository(requireContext(), info.filterInfo(), info.fetchItemTagGroups)
        // The view model is scoped to this fragment, so the repository above only feeds the first
        // instance created.
        viewModel = ViewModelProvider(this, ProductFilterViewModelFactory(repository))[ProductFilterViewModel::class.java]

        view.findViewById<TextView>(R.id.product_filter_title).text = title
        view.findViewById<View>(R.id.product_filter_close_icon).setOnClickListener { dismiss() }
        val adapter = ProductFilterAdapter(object : ProductFilterAdapter.ClickListener {
            override fun onOptionClicked(optionType: String, tagId: String) {
                // Options outside tag groups are toggled by their type and id.
                viewModel.toggleOtherTag(optionType, tagId)
            }

            override fun onGroupClicked(onClickedGroupId: String?) {
                // A group tap asks the view model to fetch more of that group; the id may be null.
                viewModel.fetchMore(onClickedGroupId)
            }

            override fun onTagClicked(groupId: String, tagId: String, tagName: String, isSelected: Boolean) {
                // toggleTag decides when the limit is hit; the callback only shows the limit
                // toast.
                viewModel.toggleTag(groupId, tagId, isSelected) {
                    Toast.makeText(requireContext(), R.string.product_filter_select_limit, Toast.LENGTH_SHORT).show()
                }
            }
        })
        view.findViewById<RecyclerView>(R.id.product_filter_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The rows are rebuilt from the wrappers as the view model publishes them.
        adapter.observeWrappers(viewModel.wrappers, this, null)
        val progress = view.findViewById<View>(R.id.product_filter_progressbar)
        // A null loading value counts as not loading.
        viewModel.loading.observe(this) { progress.isVisible = it == true }

        view.findViewById<View>(R.id.product_filter_clear_filter_button).setOnClickListener {
            // This resets only the sheet's choice; the page keeps its filter until "OK".
            viewModel.clearSelectedFilterOption()
        }
        view.findViewById<View>(R.id.product_filter_confirm_button).setOnClickListener {
            (viewModel.getSelectedFilterOption() as? SelectedSalePageListFilterOption)?.let { info.onFilterSelected(it) }
            dismiss()
        }
        // Called after all observers are set, so the first results reach the rows and progress
        // bar.
        viewModel.fetch()
        return view
    }
}
