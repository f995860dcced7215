package com.torlanix.module.promotion.ui.v3

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v2.PromotionTargetType
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftInfoView
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftItem
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionEngineDetailBinder
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteDetailAdapter
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import java.math.BigDecimal
import java.util.LinkedList

/**
 * The page of a promotion-engine promotion (SchemeRouter.openNewPromotion; the promotion id and
 * whether the cart opened it in PromotionPageArgumentProvider's bundle), the view of
 * PromoteDetailPresenter: its name, period and rules (a free gift's also its gift steps), its groups as tabs when it has several, and
 * its products with their prices under the promotion (PromoteDetailAdapter); the products already in
 * the cart's basket for it are marked, and the basket (PromotionBasketLayout) shows them with the
 * engine's calculation: the threshold reached and its discount, or what is missing.
 */
class PromoteDetailFragment : ActionBarFragment() {

    private var binder: PromotionEngineDetailBinder? = null
    private lateinit var presenter: PromoteDetailPresenter
    private val adapter = PromoteDetailAdapter()
    private var isLoadMoreEnabled = true

    /** The promotion's basket as the cart holds it (the presenter's last read). */
    var basketItems: List<PromotionEngineCalculateSalePage> = emptyList()
        private set
    var categoryList: List<Category> = emptyList()
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promotion_engine_page_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder = PromotionEngineDetailBinder(view)
        val args = PromotionPageArgumentProvider(arguments)
        val repo = PromoteDetailRepo().apply { init(requireContext()) }
        presenter = PromoteDetailPresenter(this, args.getPromotionId(0), args.getIsShoppingCart(false), repo)

        adapter.setClickListener(object : PromoteDetailAdapter.PromoteItemClickListener {
            override fun onCategoryClick(data: CategoryTreeItem) {
                // the promotion's categories under their "all" entry (id 0), opened at the chosen one;
                // the one picked reloads the tab's products of that category
                val root = with(presenter) { categoryList.map { it.toCategoryTreeItem() } }.lastOrNull { it.id == 0 } ?: return
                CategoryBottomSheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key.category.tree.selected.id", data.id)
                        putParcelable("key.category.tree", root)
                    }
                    setOnCategorySelectedListener { item ->
                        presenter.updateSelectedCategory(item)
                        presenter.getPromoteCategorySalePageData()
                    }
                }.show(childFragmentManager, "CategoryTree")
            }

            override fun onSalePageClick(data: SalePage) {
                NyRouteDestinations.routeToProductByIdWithCart(data.salePageId.toInt()).navigate(requireContext())
            }

            override fun onPromotionSalePageClick(data: PromotionSalePageWrapper, position: Int) {
                presenter.addProduct(data, position)
            }
        })
        adapter.submitWrappers(emptyList())
        val list = view.findViewById<RecyclerView>(R.id.promotion_sale_page_list)
        list.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // sale pages two a row; the head, wording, empty and disclaimer rows span the row
                override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 2) 1 else 2
            }
        }
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isLoadMoreEnabled && presenter.isReady && !recyclerView.canScrollVertically(1)) presenter.loadMore()
            }
        })
        view.findViewById<PromotionBasketLayout>(R.id.promotion_basket_layout).setOnBasketItemClickListener(basketListener)
        presenter.initialize()
    }

    private val basketListener = object : PromotionBasketLayout.OnBasketItemClickListener {
        override fun onRemoveItem(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, title: String, position: Int) {
            presenter.removeFromBasket(salePageId, skuId, relatedItemGroupEntity)
        }

        override fun onQtyDecrease(
            salePageId: Long, skuId: Long, skuDisplayTitle: String, price: BigDecimal?, imageUrl: String,
            productName: String, maxQuantity: Int, relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
        ) {
            presenter.changeBasketQty(salePageId, skuId, relatedItemGroupEntity, -1)
        }

        override fun onQtyIncrease(
            salePageId: Long, skuId: Long, skuDisplayTitle: String, price: BigDecimal?, imageUrl: String,
            productName: String, maxQuantity: Int, relatedItemGroupEntity: List<RelatedItemGroupEntity>?,
        ) {
            presenter.changeBasketQty(salePageId, skuId, relatedItemGroupEntity, 1)
        }

        override fun onMaxQtyReached(maxQty: Int) {
            Toast.makeText(requireContext(), getString(R.string.shoppingcart_qty_limit_hint, maxQty.toString()), Toast.LENGTH_SHORT).show()
        }

        override fun onDeleteItem(salePageId: Long, skuId: Long, relatedItemGroupEntity: List<RelatedItemGroupEntity>?, position: Int, title: String) {
            presenter.removeFromBasket(salePageId, skuId, relatedItemGroupEntity)
        }
    }

    /** The basket's lines, group after group; an empty basket is hidden. */
    fun showBasket(linesByTag: Map<String, List<PromotionEngineCalculateSalePage>>, groups: List<PromotionEngineGroup>) {
        requireView().findViewById<PromotionBasketLayout>(R.id.promotion_basket_layout).setItems(linesByTag, groups)
    }

    /** The engine's calculation of the basket. */
    fun showBasketCalculation(data: PromotionEngineCalculateData?) {
        requireView().findViewById<PromotionBasketLayout>(R.id.promotion_basket_layout).showCalculation(data)
    }

    override fun onDestroyView() {
        presenter.cancelChildJobs()
        binder?.stop()
        binder = null
        super.onDestroyView()
    }

    fun showLoading() {
        binder?.showLoading(true)
    }

    private fun hideLoading() {
        binder?.showLoading(false)
    }

    fun setContentVisible(visible: Boolean) {
        requireView().findViewById<View>(R.id.promotion_detail_content).isVisible = visible
    }

    /** The groups as tabs, when there are several; a tap shows that group's products. */
    fun setupTab(engineType: PromotionEngineTypeEnum, groups: List<PromotionEngineGroup>) {
        val tabs = requireView().findViewById<LinearLayout>(R.id.promotion_group_tabs)
        tabs.removeAllViews()
        tabs.isVisible = groups.size > 1
        if (groups.size <= 1) return
        groups.forEachIndexed { index, group ->
            tabs.addView(TextView(requireContext()).apply {
                text = group.title
                setPadding(20, 20, 20, 20)
                setOnClickListener {
                    presenter.selectTagAt(index)
                    presenter.selectEngineType(engineType)
                    refreshSalePageList()
                }
            })
        }
    }

    fun disableLoadMore() {
        isLoadMoreEnabled = false
    }

    /** How many sale pages the chosen tab holds (where its next page starts). */
    fun getCategoryItemCount(): Int = presenter.adapterListManager.getSalePageWrappers(presenter.tagId).size

    fun showPromotionPeriod(data: PromotionEngineDetailData?) {
        requireView().findViewById<View>(R.id.promote_time_between).isVisible = data != null
    }

    fun hidePromotionPeriod() {
        requireView().findViewById<View>(R.id.promote_time_between).isVisible = false
    }

    fun showPromotionImage(url: String) {
        val image = requireView().findViewById<ImageView>(R.id.promotion_detail_image)
        image.isVisible = true
        ImageLoader.getInstance(requireContext()).loadImageDefault(url, image)
    }

    fun hidePromotionImage() {
        requireView().findViewById<View>(R.id.promotion_detail_image).isVisible = false
    }

    fun showTopLabel(label: String) {
        requireView().findViewById<TextView>(R.id.promotion_detail_top_label).apply { text = label; isVisible = true }
    }

    fun hideTopLabel() {
        requireView().findViewById<View>(R.id.promotion_detail_top_label).isVisible = false
    }

    fun showRuleList(rules: List<String>, isVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.promotion_detail_rules).apply {
            text = rules.joinToString("\n")
            this.isVisible = isVisible
        }
    }

    fun hideRuleList() {
        requireView().findViewById<View>(R.id.promotion_detail_rules).isVisible = false
    }

    fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    fun setTopBlockText(text: String) {
        requireView().findViewById<TextView>(R.id.promotion_detail_top_block_text).apply { this.text = text; isVisible = text.isNotEmpty() }
    }

    /** The promotion itself: its header and the count-down of its last day. */
    fun setPromotionData(data: PromotionEngineDetailData?) {
        binder?.bind(data)
    }

    /** A free-gift promotion's gift steps, each with its button to the gifts it gives. */
    fun showPromotionDetail(detail: PromotionEngineDetailData, giftItems: List<PromotionDetailGiftItem>) {
        requireView().findViewById<PromotionDetailGiftInfoView>(R.id.promotion_detail_gift_info).apply {
            bindGiftItems(detail, giftItems)
            isVisible = giftItems.isNotEmpty()
        }
    }

    fun setCategoryList(list: List<Category>) {
        categoryList = list
    }

    /** The cart's lines of this promotion, with the most that can be bought of each. */
    fun updateShoppingCartSalePages(list: ArrayList<PromotionEngineCalculateSalePage>) {
        basketItems = list
        adapter.notifyDataSetChanged()
        hideLoading()
    }

    fun refreshSalePageList() {
        adapter.submitWrappers(presenter.getWrappers(presenter.tagId))
        adapter.notifyDataSetChanged()
        hideLoading()
    }

    fun resubscribeStockWrapper() {
        // the products' stock comes with each page of the list; nothing is kept to renew
    }

    fun showErrorMessage(message: String) {
        hideLoading()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A product taken into the promotion's basket: one more of it in the cart, when any can be
     * bought (the presenter then reads the basket again and marks it on the list).
     */
    suspend fun addProduct(sellingQty: SellingQty?, position: Int, targetType: PromotionTargetType) {
        val wrapper = presenter.getWrappers(presenter.tagId).getOrNull(position) as? PromotionSalePageWrapper
        if (wrapper == null || (sellingQty?.SellingQty ?: 0) <= 0) {
            showErrorMessage(getString(R.string.salepage_sale_out))
            return
        }
        ShoppingCartV2RefreshStatus.setNeedRefresh(true)
        val returnCode = NyShoppingCartApiClient.addToShoppingCartCoroutine(
            NyConfigV2.getShopId(),
            wrapper.salePage.salePageId,
            sellingQty!!.SaleProductSKUId,
            1,
            "",
            0,
            true,
            NyConfigV2.getAddToCartSource(),
        ).body()
        if (returnCode?.returnCode != "API5101") {
            showErrorMessage(returnCode?.message.orEmpty())
        }
    }

    /** The promotion's notices, one after another. */
    fun showPromptMessages(messages: LinkedList<String>) {
        val message = messages.poll() ?: return
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> showPromptMessages(messages) }
            .show()
    }
}
