/*
 * Builds a coupon's product screen as rows: one coupon row, one category row, then either the
 * product cards or a single empty row. Presenter callbacks replace the row fields, and most of
 * them then call showRows, which rebuilds the whole list from those fields. When the empty row is
 * set, it takes the place of every product row. Product data also goes into productSource so that
 * the ProductCardViewModel can refresh its cards. The presenter is attached once the list and its
 * first rows exist, and detached with the view.
 */
package com.torlanix.module.coupon.ui.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.dagger.ComponentProvider
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.repo.DefaultProductCardDataSource
import com.torlanix.productcard.viewmodel.ProductCardViewModel
import com.torlanix.productcard.viewmodel.ProductCardViewModelFactory
import com.torlanix.routeargs.argsgen.toCouponOfflineUse
import javax.inject.Inject

/**
 * A coupon with the products it applies to (CouponProductActivity's route, [CouponProductActivityArgs]):
 * the coupon's ticket (tap: take it when it can be taken, else its detail), the category row (tap: choose
 * a category) and the products as product cards, or the empty row. The graph (CouponProductComponent)
 * injects the presenter, adapter and coupon manager.
 */
class CouponProductFragment : Fragment(), CouponProductContract.View, CouponProductAdapter.OnItemClickListener {

    /**
     * Injected in onAttach, attached in onViewCreated and detached in onDestroyView, so a
     * recreated view attaches the same presenter again.
     */
    @Inject
    lateinit var presenter: CouponProductPresenter

    @Inject
    lateinit var adapter: CouponProductAdapter

    @Inject
    lateinit var couponManager: CouponManager

    /**
     * Lazy, so the arguments are read at first use in onAttach, after newInstance has set them;
     * requireArguments throws if they are missing.
     */
    private val args by lazy { CouponProductActivityArgs.fromBundle(requireArguments()) }
    /**
     * Holds product card data keyed by salePageId. showProducts fills it, and the view model reads
     * it through its factory.
     */
    private val productSource = DefaultProductCardDataSource()
    private lateinit var productCardViewModel: ProductCardViewModel
    private lateinit var progress: View
    private lateinit var errorView: View

    /**
     * An empty coupon wrapper until showCoupon replaces it.
     */
    private var couponRow: CouponProductWrapper<*> = CouponProductCouponWrapper()
    /**
     * A placeholder with id 0, an empty name and count 0. showCategory keeps its count and
     * showCount keeps its id and name.
     */
    private var categoryRow = CouponProductCategoryWrapper(CategoryTreeItem(0, "", 0, emptyList()))
    private val productRows = ArrayList<CouponProductWrapper<*>>()
    /**
     * Null means the product rows are shown; when set, it replaces them all.
     */
    private var emptyRow: CouponProductWrapper<*>? = null
    /**
     * Filled by showCategories; while it is empty, a tap on the category row does nothing.
     */
    private var categories: List<Category> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach builds a fresh graph with a new CompositeDisposableHelper and the route's
        // arguments. The fragment is both the ViewModelStoreOwner and the LifecycleOwner.
        ComponentProvider.getCouponComponent().createCouponProductComponentBuilder()
            .setCompositeDisposableHelper(CompositeDisposableHelper())
            .setCouponId(args.couponId)
            .setSlaveId(args.slaveId)
            .setFrom(args.from)
            .setViewModelStoreOwner(this)
            .setLifecycleOwner(this)
            .setMyCoupon(args.isMyCoupon)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.coupon_product_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment's ViewModelStore and fed from productSource.
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), productSource))[ProductCardViewModel::class.java]
        progress = view.findViewById(R.id.coupon_product_progress)
        errorView = view.findViewById(R.id.coupon_product_error)
        view.findViewById<View>(R.id.coupon_product_retry).setOnClickListener {
            // Retry loads again what the first load (the presenter's attachView) loads.
            presenter.loadCoupon()
            presenter.loadCategories()
            presenter.fetchProduct(presenter.categoryId)
        }
        adapter.setOnItemClickListener(this)
        view.findViewById<RecyclerView>(R.id.coupon_product_recyclerview).also { list ->
            list.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                // Products sit two a row; the coupon, category and empty rows take the whole row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A product takes 1 of the 2 spans, so products sit two to a row; every other
                    // row type takes both spans.
                    override fun getSpanSize(position: Int): Int =
                        if (adapter.getItemViewType(position) == CouponProductAdapter.ITEM_POSITION.PRODUCT.position) 1 else 2
                }
            }
            list.adapter = adapter
        }
        // Shown before attachView, so the list holds the placeholder coupon and category rows from
        // the start.
        showRows()
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    private fun showRows() {
        val rows = ArrayList<CouponProductWrapper<*>>()
        rows.add(couponRow)
        rows.add(categoryRow)
        // let returns the result of rows.add, which is never null, so addAll runs only when
        // emptyRow is null.
        emptyRow?.let { rows.add(it) } ?: rows.addAll(productRows)
        adapter.setItems(rows)
        // setItems alone doesn't redraw, so the whole list is refreshed here.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress.visibility = View.GONE
    }

    override fun showEmptyView() {
        // The empty row carries the current coupon, or Coupon.EMPTY while the coupon row holds no
        // Coupon yet.
        productRows.clear()
        emptyRow = CouponProductEmptyWrapper((couponRow.itemData as? Coupon) ?: Coupon.EMPTY)
        showRows()
    }

    override fun hideEmptyView() {
        // Doesn't redraw; the next showRows, for example from showProducts, brings the products
        // back.
        emptyRow = null
    }

    override fun showCoupon(coupon: Coupon) {
        couponRow = CouponProductCouponWrapper(coupon)
        // An existing empty row is rebuilt with the new coupon; when there is none, none is
        // created.
        emptyRow?.let { emptyRow = CouponProductEmptyWrapper(coupon) }
        showRows()
    }

    override fun showCollectedCoupon(coupon: Coupon?) {
        // A null coupon leaves the row as it is.
        coupon?.let { showCoupon(it) }
    }

    override fun showCouponDetail(coupon: Coupon) {
        // The route is built from the screen's arguments, not from the coupon that was passed in.
        NyRouteDestinations.couponDetailRouteFull(args.couponId, args.slaveId, args.from, args.isMyCoupon).navigate(requireContext())
    }

    override fun setPointExchangeMode(isPointExchange: Boolean) {
    }

    override fun showNoMoreData() {
    }

    override fun showErrorView() {
        // The list is hidden so that only the error view shows.
        hideContent()
        errorView.visibility = View.VISIBLE
    }

    override fun showRetry() {
        showErrorView()
    }

    override fun showCategories(categoryList: List<Category>) {
        // Only stored here; the category dialog in onCategoryClick reads it.
        categories = categoryList
    }

    override fun showContent() {
        errorView.visibility = View.GONE
        requireView().findViewById<View>(R.id.coupon_product_recyclerview).visibility = View.VISIBLE
    }

    override fun hideContent() {
        requireView().findViewById<View>(R.id.coupon_product_recyclerview).visibility = View.GONE
    }

    override fun showProducts(productList: List<SalePage>, isLoadMore: Boolean) {
        // Load-more appends: 20 rows plus a further page of 20 gives 40 rows. Any other load
        // replaces the rows.
        if (!isLoadMore) productRows.clear()
        // The map is filled before the refresh so the view model finds a card for each of these
        // sale pages.
        productList.forEach { productSource.getProductCardMap()[it.salePageId] = ProductCardEntity.from(it) }
        productCardViewModel.refreshProductCards()
        productList.mapTo(productRows) { CouponProductProductWrapper(it) }
        showRows()
    }

    override fun dismissDialog() {
    }

    override fun showCollectSuccess() {
        showToast(getString(R.string.coupon_product_collect_success))
    }

    override fun hideCollectDialog() {
    }

    override fun showCollectError(collectCouponException: CollectCouponException) {
        // Falls back to the generic failure title when the exception has no message.
        showDialog(collectCouponException.errorMessage ?: getString(R.string.ecoupon_get_fail_title))
    }

    override fun showTags(data: List<String>) {
    }

    override fun showCategory(category: Category) {
        // Keeps the current count; a null name becomes an empty string.
        categoryRow = CouponProductCategoryWrapper(CategoryTreeItem(category.categoryId, category.name.orEmpty(), categoryRow.itemData.count, emptyList()))
        showRows()
    }

    override fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showCount(count: Int) {
        // copy keeps the category's id and name and changes only the count.
        categoryRow = CouponProductCategoryWrapper(categoryRow.itemData.copy(count = count))
        showRows()
    }

    override fun showDialog(msg: String) {
        DialogUtils.showMessageDialog(requireContext(), msg)
    }

    override fun showLoginPrompt() {
        // Opens the login screen.
        NyRouter.build(com.torlanix.nineyirouter.R.string.routingLoginMainActivity).navigate(requireContext())
    }

    override fun onCouponClick(coupon: Coupon) {
        // An AVAILABLE coupon is collected; any other status opens its detail.
        if (coupon.status == Coupon.Status.AVAILABLE) presenter.collectCoupon(coupon) else showCouponDetail(coupon)
    }

    override fun onCategoryClick(categoryTreeItem: CategoryTreeItem) {
        if (categories.isEmpty()) return
        // The "all" entry is a blank Category with only its name set. It comes first, so which 0
        // selects it and which n selects categories[n - 1].
        val all = Category().apply { name = getString(R.string.coupon_product_all_category) }
        val choices = listOf(all) + categories
        AlertDialog.Builder(requireContext())
            .setItems(choices.map { it.name.orEmpty() }.toTypedArray()) { _, which -> presenter.selectCategory(choices[which]) }
            .show()
    }

    /** The coupon's use at a store (offline use: its code or barcode, as the coupon is verified). */
    override fun onCollectClick(coupon: Coupon) {
        // A coupon with no type returns from the method without navigating. A missing verification
        // type defaults to App.
        val info = CouponOfflineUseActivityInfo(
            couponId = args.couponId,
            couponSlaveId = coupon.eCouponSlaveId,
            couponType = coupon.getCouponType() ?: return,
            couponCustomTypeId = null,
            defaultTapTypeId = coupon.verificationType?.toCouponVerificationType() ?: CouponVerificationType.App,
            isAutoUse = false,
        )
        NyRouteDestinations.toCouponOfflineUse(CouponOfflineUseActivityArgs(info)).navigate(requireContext())
    }

    override fun onProductClick(data: SalePage, position: Int) {
        // Opens the product page, with the cart available, for the tapped sale page.
        NyRouteDestinations.routeToProductByIdWithCart(data.salePageId).navigate(requireContext())
    }

    /** An offline-only coupon's "see the stores": its detail, which lists where it is used. */
    override fun onEmptyClick() {
        (couponRow.itemData as? Coupon)?.let { showCouponDetail(it) }
    }

    companion object {
        /**
         * The arguments are written to the fragment's bundle here and read back lazily through
         * args.
         */
        @JvmStatic
        fun newInstance(args: CouponProductActivityArgs) = CouponProductFragment().apply { arguments = args.toBundle() }
    }
}
