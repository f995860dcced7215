/*
 * Builds its screen in code: a bar with order and filter buttons, a row of sub-category chips, and
 * a list area where a scrim lies over the grid, with a centred progress bar above everything.
 * onCreate injects the presenter with the shop, category and order from the arguments, and
 * onViewCreated starts the first load. The presenter answers through the SalePageListContract.View
 * methods, which write into the view fields and the adapter. Those fields exist only from
 * onCreateView to onDestroyView, which cancels the presenter's job and nulls them, so most
 * callbacks reach them through safe calls and change nothing when there is no view.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.router.args.createSalePageListBundle
import com.torlanix.base.router.args.getSalePageKey
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.di.DaggerSalePageListComponent
import com.torlanix.category.di.SalePageListModule
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.category.navbar.CategoryDisplay
import com.torlanix.category.newcategory.SalePageCategoryAdapterV3
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.category.salepagelist.SalePageListContract
import com.torlanix.category.salepagelist.SalePageListPresenter
import com.torlanix.category.salepagelist.SalePageListRecommendARepo
import com.torlanix.category.salepagelist.SalePageListRecommendBRepo
import com.torlanix.category.sub.SubCategoryCollapseView
import com.torlanix.category.sub.SubCategoryCollapseViewTwoLine
import com.torlanix.category.sub.SubCategoryViewController
import com.torlanix.category.sub.SubCategoryWrapper
import com.torlanix.data.bffmodel.promotion.ShopCategoryPromotion
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyirouter.routeargs.getArgOrNull
import com.torlanix.nineyirouter.routeargs.putArg
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import com.torlanix.productbrand.category.wrapper.BrandMenuFilterInfo
import com.torlanix.productcard.data.ProductCardGridViewOption
import com.torlanix.productcard.repo.ProductCardConfig
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.share.NyShare

/**
 * The sale-page list of one shop category, shown as a main tab (SalePageList) or opened by the
 * router. Its arguments use the keys of SalePageListFragmentArgs. It is the view of
 * SalePageListPresenter (built by DaggerSalePageListComponent): the category's products as product
 * cards in SalePageCategoryAdapterV3, the next page loaded when the list is scrolled to its end.
 * The bar above the list opens the order sheet and, where the presenter shows the filter, the
 * filter sheet over the presenter's filter info; a choice reloads the list.
 */
class SalePageListFragment : ActionBarFragment(), SalePageListContract.View {

    /** Set by SalePageListFragment_MembersInjector. */
    lateinit var mPresenter: SalePageListPresenter

    /**
     * Created with the fragment and given both to the presenter's module and to the product card
     * view model factory, so both work on the same data source.
     */
    private val productCardDataSource = SalePageListMultiProductCardDataSource()
    /**
     * Set in onCreateView and nulled in onDestroyView, like the other view fields below.
     */
    private var adapter: SalePageCategoryAdapterV3? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var subCategoryContainer: LinearLayout? = null
    private var scrimView: ScrimView? = null
    /**
     * Built by the first showSubCategories on each view, and null again after onDestroyView, so
     * every new view gets its own controller.
     */
    private var subCategoryController: SubCategoryViewController? = null
    /**
     * Outlives the view; each new controller observes it with that view's lifecycle owner, and
     * showSubCategories sets each new chip list into it.
     */
    private val subCategoryWrappers = MutableLiveData<List<SubCategoryWrapper>>()
    private var orderView: TextView? = null
    private var filterView: TextView? = null
    /**
     * Taken from updateOrderBy and true until the presenter reports otherwise; it decides what the
     * order sheet offers.
     */
    private var isCuratorable = true
    /**
     * The count of filter choices from showProductCount, shown in the filter label and given to
     * the filter sheet.
     */
    private var selectedFilterCount = 0

    /** The order the list is shown in, as the presenter last reported it. */
    var orderBy: OrderByEnum? = null
        /**
         * Only updateOrderBy writes it.
         */
        private set

    /**
     * 0 without arguments or without an id under ARG_CATEGORY_ID.
     */
    val categoryId: Int
        get() = arguments?.getInt(ARG_CATEGORY_ID) ?: 0

    /**
     * Shop when the argument is missing.
     */
    val categoryType: CategoryType
        get() = arguments?.getArgOrNull(CategoryType::class.java, ARG_CATEGORY_TYPE) ?: CategoryType.Shop

    /**
     * True only through newInstanceFromMainTab; when true, showCategory leaves the action bar
     * title as it is.
     */
    val isFromMainTab: Boolean
        get() = arguments?.getBoolean(ARG_FROM_MAIN_TAB) ?: false

    /**
     * containsKey is checked first, so a missing shop id falls back to the configured shop instead
     * of getInt's 0.
     */
    private val shopId: Int
        get() = arguments?.takeIf { it.containsKey(ARG_SHOP_ID) }?.getInt(ARG_SHOP_ID) ?: NyConfigV2.getShopId()

    /**
     * A getter, so each use asks the provider again; the provider keeps one ViewModel per
     * fragment, and the factory is only used when none exists yet.
     */
    private val productCardViewModel: ProductCardViewModel
        get() = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), productCardDataSource))
            .get(ProductCardViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // An order argument that getByOrderType does not turn into an OrderByEnum gives null,
        // which the module receives as no default order.
        val defaultOrder = OrderByEnum.getByOrderType(arguments?.getArgOrNull(String::class.java, ARG_ORDER_BY)) as? OrderByEnum
        // The presenter has to be injected here, before onViewCreated calls it; the module gets
        // this fragment as the view, the shared data source, and both recommendation repos keyed
        // by the category id as text.
        DaggerSalePageListComponent.builder()
            .setModule(
                SalePageListModule(
                    this,
                    shopId,
                    categoryId,
                    defaultOrder,
                    productCardDataSource,
                    ProductCardConfig(context),
                    SalePageListRecommendARepo(context, categoryId.toString()),
                    SalePageListRecommendBRepo(context, categoryId.toString()),
                ),
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A new adapter for each view; onDestroyView drops the old one.
        val listAdapter = SalePageCategoryAdapterV3(this, this)
        adapter = listAdapter
        val list = RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(context, GRID_SPAN).apply {
                // Product cards of the grid take one column; every other row spans the list.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, a GRID row takes 1 of the 2 spans, so two product cards share a
                    // row, while a row of any other type fills both spans alone.
                    override fun getSpanSize(position: Int): Int =
                        when (SalePageCategoryAdapterV3.ViewType.fromId(listAdapter.getItemViewType(position))) {
                            SalePageCategoryAdapterV3.ViewType.GRID, SalePageCategoryAdapterV3.ViewType.RECOMMEND_B -> 1
                            else -> GRID_SPAN
                        }
                }
            }
            adapter = listAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = recyclerView.layoutManager as GridLayoutManager
                    // Runs on every scroll event, in either direction, while the last item is
                    // visible, so loadMoreSalePageList may be called many times in a row; with 20
                    // items, position 19 being visible is enough.
                    if (manager.findLastVisibleItemPosition() >= listAdapter.itemCount - 1) {
                        mPresenter.loadMoreSalePageList()
                    }
                }
            })
        }
        recyclerView = list
        val progress = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER,
            )
            // Hidden until showLoading.
            visibility = View.GONE
        }
        progressBar = progress
        // The sub-category chips sit above the list; the scrim dims the list while they are expanded.
        val chips = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Starts hidden; showSubCategories hands it to the sub-category controller.
            visibility = View.GONE
        }
        subCategoryContainer = chips
        val order = TextView(context).apply {
            gravity = android.view.Gravity.CENTER
            // Padding values are raw pixels, not dp.
            setPadding(8, 24, 8, 24)
            setOnClickListener { openOrder() }
        }
        orderView = order
        val filter = TextView(context).apply {
            setText(com.torlanix.R.string.search_filter)
            gravity = android.view.Gravity.CENTER
            setPadding(8, 24, 8, 24)
            // Hidden until showProductCount enables the filter.
            visibility = View.GONE
            setOnClickListener { openFilter() }
        }
        filterView = filter
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // A width of 0 with weight 1 splits the bar evenly between the order and filter
            // buttons.
            addView(order, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(filter, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val scrim = ScrimView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(SCRIM_COLOR)
            visibility = View.GONE
        }
        scrimView = scrim
        val listArea = FrameLayout(context).apply {
            // A height of 0 with weight 1 gives the list area all the height that the bar and
            // chips leave.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            addView(list)
            // Added after the list, so the scrim draws on top of it.
            addView(scrim)
        }
        return FrameLayout(context).apply {
            addView(
                LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(bar)
                    addView(chips)
                    addView(listArea)
                },
            )
            // Added last to the outer frame, so the progress bar draws centred above everything
            // else.
            addView(progress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view (first show, or back from the back stack) loads the list into its new adapter.
        mPresenter.ensureScope()
        // The progress bar stays visible until hideLoading is called.
        showLoading()
        mPresenter.loadInitialSalePageList(true)
    }

    override fun onDestroyView() {
        // The presenter's job is cancelled before the view fields are nulled; callbacks that still
        // arrive find null fields and change no views.
        mPresenter.cancelJob()
        recyclerView = null
        progressBar = null
        subCategoryContainer = null
        scrimView = null
        subCategoryController = null
        orderView = null
        filterView = null
        adapter = null
        super.onDestroyView()
    }

    // region SalePageListContract.View

    override fun setGridViewOption(option: ProductCardGridViewOption) {
        // Dropped when there is no view.
        adapter?.viewOption = option
    }

    override fun showCategory(categoryName: String, statusDef: String, listModeDef: String) {
        // As a main tab the action bar title is left unset.
        if (!isFromMainTab) {
            setActionBarTitle(categoryName)
        }
    }

    override fun showSubCategories(subCategoryWrapperList: List<SubCategoryWrapper>, displayRowNumber: Int) {
        // Without a view the call returns before the new list is stored.
        val container = subCategoryContainer ?: return
        val scrim = scrimView ?: return
        if (subCategoryController == null) {
            // The row count is read only when the controller is built; 2 picks the two-line view,
            // 1 or 0 the one-line view, and a later, different count keeps the first choice.
            val collapseView = if (displayRowNumber > 1) SubCategoryCollapseViewTwoLine(container.context) else SubCategoryCollapseView(container.context)
            subCategoryController = SubCategoryViewController(container, scrim, collapseView, 0f, true).apply {
                bindWrappers(subCategoryWrappers, viewLifecycleOwner)
                // A chip opens its category's list.
                setChipSelectListener { subCategoryId ->
                    NyRouteDestinations.createContentRedirectRoute(getSalePageKey(), createSalePageListBundle(subCategoryId))
                        .navigate(requireContext())
                }
            }
        }
        // Setting the value updates the controller through its observer; LiveData only accepts
        // setValue on the main thread.
        subCategoryWrappers.value = subCategoryWrapperList
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    override fun showError(errorCode: String) {
        // Shows the error code as given; once the fragment has no context nothing is shown.
        context?.let { Toast.makeText(it, errorCode, Toast.LENGTH_LONG).show() }
    }

    override fun updateOrderBy(orderBy: OrderByEnum?, isCuratorable: Boolean) {
        this.orderBy = orderBy
        this.isCuratorable = isCuratorable
        // getOrderByOrDefault is used for the label, so a null orderBy still shows the presenter's
        // default order.
        orderView?.text = getString(mPresenter.getOrderByOrDefault().resourceId)
    }

    override fun showNavBar(entity: List<CategoryDisplay>, currentCategoryId: Int) {
    }

    override fun showFilterOptions(payment: String, shipping: String, minValue: Double?, maxValue: Double?, itemCategory: String) {
    }

    override fun showRecommendProductsA(wrapper: SalePageListRecommendProductAWrapper) {
        adapter?.setRecommendProductA(wrapper)
    }

    override fun showRecommendProductsB(wrapper: SalePageListRecommendProductBWrapper) {
        adapter?.setRecommendProductB(wrapper)
    }

    override fun showShareDialog(share: NyShare) {
        context?.let { share.share(it) }
    }

    override fun showProductCount(isEnable: Boolean, count: Int) {
        // The count is kept even when isEnable is false, so the filter sheet still receives it.
        selectedFilterCount = count
        val title = getString(com.torlanix.R.string.search_filter)
        filterView?.visibility = if (isEnable) View.VISIBLE else View.GONE
        // For example, a count of 3 gives the filter title followed by the brackets string filled
        // with "3", while a count of 0 gives the title alone.
        filterView?.text = if (count > 0) title + getString(com.torlanix.module.base.R.string.brackets, count.toString()) else title
    }

    override fun appendProductCards(data: List<ProductCardEntity>) {
        // Like showProductList it clears the view model's sale-page infos before setting cards,
        // but it does not clear the adapter.
        productCardViewModel.clearSalePageInfos()
        adapter?.setProducts(data)
    }

    override fun showProductList(
        header: LayoutTemplateData?,
        productCards: List<ProductCardEntity>,
        recommendProducts: SalePageListRecommendProductAWrapper?,
    ) {
        // The local copy shadows the field, so the rest of the method works on one non-null
        // adapter.
        val adapter = adapter ?: return
        productCardViewModel.clearSalePageInfos()
        // Steps run in order: the adapter is cleared, then given the recommendation-A wrapper, the
        // header and the product cards.
        adapter.clear()
        adapter.setRecommendProductAWrapper(recommendProducts)
        // Without a header no header row is set; setHeader also receives the category id.
        header?.let { adapter.setHeader(it, categoryId) }
        adapter.setProducts(productCards)
    }

    override fun showPromotions(promotions: List<ShopCategoryPromotion>) {
    }

    override fun showSmartTags(tags: List<Android_smartTagDataQuery.Tag>) {
    }

    // endregion

    /** The order sheet: the list's orders, the curator's where the list is curatorable; a choice reloads the list. */
    private fun openOrder() {
        // isCuratorable comes from the last updateOrderBy, and the selected entry is the current
        // order, the default order included.
        OrderBottomSheetDialogFragment(isCuratorable = isCuratorable).apply {
            setSelectedOrderType(mPresenter.getOrderByOrDefault().orderType)
            // A choice that is not an OrderByEnum is ignored.
            setOnOrderSelectedListener { chosen -> (chosen as? OrderByEnum)?.let { mPresenter.changeOrderBy(it) } }
        }.show(parentFragmentManager, "order")
    }

    /** The filter sheet over the presenter's filter info; its choice replaces the filter's options and reloads the list. */
    private fun openFilter() {
        // Lambdas rather than values, so the sheet reads the count and the filter info when it
        // asks, not when it is opened; isFilterVisible always answers true here.
        val info = BrandMenuFilterInfo(
            isFilterVisible = { true },
            selectedFilterCount = { selectedFilterCount },
            onFilterSelected = { chosen: SelectedSalePageListFilterOption -> mPresenter.applyFilterOption(chosen) },
            filterInfo = { mPresenter.filterInfo },
            fetchItemTagGroups = { mPresenter.getItemTagGroups() },
        )
        // The count is also passed as a plain value, fixed when the sheet opens.
        ProductBrandFilterBottomSheetDialogFragment(getString(com.torlanix.R.string.search_filter), selectedFilterCount, info)
            .show(parentFragmentManager, "filter")
    }

    companion object {
        /**
         * Two columns: product card rows take one span each, all other rows take both.
         */
        private const val GRID_SPAN = 2
        private const val SCRIM_COLOR = 0x66000000
        /**
         * newInstanceFromMainTab writes only the category id, the category type and the main-tab
         * flag; the shop id and order keys are read only when a caller has put them in.
         */
        private const val ARG_CATEGORY_ID = "com.torlanix.extra.categoryId"
        private const val ARG_CATEGORY_TYPE = "com.torlanix.extra.categoryType"
        private const val ARG_FROM_MAIN_TAB = "com.torlanix.extra.fromMainTab"
        private const val ARG_ORDER_BY = "com.torlanix.extra.orderBy"
        private const val ARG_SHOP_ID = "com.torlanix.extra.shopId"

        /** The list shown as a main tab: the given category, with no action bar of its own. */
        @JvmStatic
        fun newInstanceFromMainTab(categoryId: Int, categoryType: CategoryType): SalePageListFragment =
            SalePageListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CATEGORY_ID, categoryId)
                    // Written with putArg and read back by categoryType with getArgOrNull under
                    // the same key.
                    CategoryType::class.java.putArg(this, categoryType, ARG_CATEGORY_TYPE)
                    putBoolean(ARG_FROM_MAIN_TAB, true)
                }
            }
    }
}
