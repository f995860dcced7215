/*
 * Builds a promotion page as a two-column RecyclerView. Once the view exists, a coroutine fetches
 * the promotion and its sale pages, builds the wrappers, and sets the item decorator's header
 * count. The same coroutine then refreshes the visible count-down holders every second until the
 * view's lifecycle cancels it. Clicks come back through one PromoteItemClickListener: share, the
 * info page, the product page, and add-to-cart. Add-to-cart marks a wrapper selected and rebinds
 * only that row.
 */
package com.torlanix.module.promotion.ui.v2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.utils.launchEx
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.promotion.v2.PromoteSalePageList
import com.torlanix.data.model.promotion.v2.PromotionV2
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import com.torlanix.module.promotion.ui.v2.viewholder.IPeriodicTimer
import com.torlanix.module.promotion.ui.v2.wrapper.IPromoteDetailWrapper
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteDetailCountDownWrapper
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteDetailInfoWrapper
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteDetailTitleWrapper
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteMemberViewWrapper
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteSalePageWrapper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The page of a promotion of the older kind (SchemeRouter.openPromotion): takes the promotion id
 * and whether the cart opened it from PromotionPageArgumentProvider's bundle, and shows its rows
 * (PromoteDetailAdapter): the period or the count-down of its last day, its name, its rules with the
 * link to its information page, the member level it is for, and its products, two a row; a
 * product's add button puts one in the cart and marks it.
 */
class PromoteDetailFragment : ActionBarFragment() {

    /**
     * Both getters read the arguments again on each access; a missing promotion id gives 0, and a
     * missing cart flag gives false.
     */
    val promotionId: Int
        get() = PromotionPageArgumentProvider(arguments).getPromotionId(0)

    val isOpenFromShoppingCart: Boolean
        get() = PromotionPageArgumentProvider(arguments).getIsShoppingCart(false)

    /**
     * The adapter starts with an empty list, so the RecyclerView shows nothing until the coroutine
     * supplies the wrappers.
     */
    private val adapter = PromoteDetailAdapter().apply { setWrappers(ArrayList()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Items of view type 2 take one of the two spans, so two sit side by side;
                    // every other view type spans the full width.
                    override fun getSpanSize(position: Int) = if (this@PromoteDetailFragment.adapter.getItemViewType(position) == 2) 1 else 2
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as RecyclerView
        // The click listener is set before the adapter is attached, so bound rows already have it.
        adapter.setClickListener(clickListener)
        list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launchEx {
            val promotion = WebApiClient.getPromotionDetailV2(NyConfigV2.getShopId(), promotionId)
            // A response without data shows its message as a toast and ends the coroutine, so no
            // sale pages load, the list stays empty and the timer loop never starts.
            val data = promotion.data ?: return@launchEx Toast.makeText(requireContext(), promotion.message, Toast.LENGTH_SHORT).show()
            // A null sale-page list becomes empty, which leaves only the header rows.
            val salePages = WebApiClient.getPromotionSalePageListV2(NyConfigV2.getShopId(), promotionId, 0, 100).data.orEmpty()
            setActionBarTitle(data.name.orEmpty())
            adapter.setWrappers(wrappers(promotion, data, salePages))
            val decorator = PromoteItemDecorator()
            // The header count is the number of wrappers that are not sale pages. For example, a
            // promotion with a member tier and 5 products has 9 wrappers, of which 4 are headers.
            decorator.setHeaderCount(adapter.wrappers.count { it !is PromoteSalePageWrapper })
            list.addItemDecoration(decorator)
            adapter.notifyDataSetChanged()
            // the count-down rows follow the clock
            while (isActive) {
                delay(1000)
                // Only the children attached at that moment are visited, and only holders
                // implementing IPeriodicTimer refresh; off-screen rows refresh when they are bound
                // again.
                for (i in 0 until list.childCount) (list.getChildViewHolder(list.getChildAt(i)) as? IPeriodicTimer)?.refreshCountDown()
            }
        }
    }

    /**
     * listOfNotNull drops the member row when there is no target member tier; only the first
     * tier's card name is shown. The headers always come first, in this order, and the sale pages
     * follow in response order.
     */
    private fun wrappers(promotion: PromotionV2, data: PromotionV2Data, salePages: List<PromoteSalePageList>): List<IPromoteDetailWrapper> =
        listOfNotNull(
            PromoteDetailCountDownWrapper(promotion),
            PromoteDetailTitleWrapper(promotion),
            PromoteDetailInfoWrapper(promotion),
            data.promotionTargetMemberTierList?.firstOrNull()?.let { PromoteMemberViewWrapper(it.crmShopMemberCardName) },
        ) + salePages.map { PromoteSalePageWrapper(it) }

    private val clickListener = object : PromoteDetailAdapter.PromoteItemClickListener {
        override fun onCountDownFinish() {
            // the count-down row hides itself once the promotion has ended
        }

        override fun onShareClick(promotionV2Data: PromotionV2Data) {
            // Shares only the promotion's name, as plain text, through the system chooser.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, promotionV2Data.name)
            startActivity(Intent.createChooser(send, promotionV2Data.name))
        }

        override fun onDetailInfoClick(promotionV2Data: PromotionV2Data) {
            SchemeRouter.openPromotionInfo(requireContext(), promotionV2Data, isOpenFromShoppingCart)
        }

        override fun onSaleListClick(promoteSalePageList: PromoteSalePageList) {
            // A tap on a product opens its product page through the cart-aware route.
            NyRouteDestinations.routeToProductByIdWithCart(promoteSalePageList.salePageId).navigate(requireContext())
        }

        override fun onSaleItemClick(promoteSalePageWrapper: PromoteSalePageWrapper, pos: Int) {
            viewLifecycleOwner.lifecycleScope.launchEx {
                // The cart is flagged for refresh before the request, whatever the outcome.
                ShoppingCartV2RefreshStatus.setNeedRefresh(true)
                val salePage = promoteSalePageWrapper.salePage
                // Adds one unit of the sale page's SKU, using the configured add-to-cart source.
                val returnCode = NyShoppingCartApiClient.addToShoppingCartCoroutine(
                    NyConfigV2.getShopId(), salePage.salePageId.toLong(), salePage.saleProductSKUId, 1, "", 0, true,
                    NyConfigV2.getAddToCartSource(),
                ).body()
                // Only the return code API5101 marks the wrapper selected and rebinds that row;
                // any other code, or a missing body, shows the response's message, or an empty
                // toast.
                if (returnCode?.returnCode == "API5101") {
                    promoteSalePageWrapper.isSelected = true
                    adapter.notifyItemChanged(pos)
                } else {
                    Toast.makeText(requireContext(), returnCode?.message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
