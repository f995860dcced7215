/*
 * Shows one list of promotions and loads it once per view. The fragment's arguments decide the
 * request: the page type picks the source page and the extraction mode, and the member card id and
 * member collection ids narrow it. After the repository call, the promotions are wrapped by
 * PromotionListWrapperParser and shown through the adapter. An empty result shows either the local
 * empty title or the server's message. The fragment is the adapter's click listener, and every row
 * tap goes through SchemeRouter.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.modulecontract.promotion.PromotionListPageType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.navigator.SchemeRouter
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.list.wrapper.PromotionListWrapperParser
import com.torlanix.module.promotion.ui.list.wrapper.PromotionPageType
import kotlinx.coroutines.launch

/**
 * The shop's promotions, newest first: each row opens its promotion's page (the old one, the
 * promotion-engine page or its info page). Opened from the member zone (page type
 * MemberZonePromotion) it lists the member card's promotions, those of member collections only
 * when the member is in them.
 */
class PromotionDiscountNewestListFragment : ActionBarFragment(), PromotionDiscountListAdapter.OnItemClickListener {

    /**
     * The repository and adapter belong to the fragment, not the view, so the same adapter is
     * attached again when the view is recreated.
     */
    private val repo = PromotionListRepoImp()
    private val adapter = PromotionDiscountListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.promotion_discount_list_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener(this)
        view.findViewById<RecyclerView>(R.id.promotion_discount_list_recycler).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(PromotionDiscountItemDecoration(0))
            it.adapter = adapter
        }
        loadPromotions(view)
    }

    private fun loadPromotions(view: View) {
        // Missing arguments act like an empty bundle: the page type is null, so this is not the
        // member zone, and there is no card and no collections.
        val args = arguments ?: Bundle()
        val isMemberZone = pageType(args) == PromotionListPageType.MemberZonePromotion
        // The member zone hands on its member card; 0 stands for none.
        val memberCardId = args.getInt(KEY_CRM_MEMBER_CARD_ID, 0).takeIf { it != 0 }
        // A missing array becomes an empty list, not null.
        val memberCollectionIds = args.getStringArray(KEY_MEMBER_COLLECTION_IDS)?.toList().orEmpty()
        val progress = view.findViewById<View>(R.id.promotion_discount_list_progress)
        val emptyText = view.findViewById<TextView>(R.id.promotion_discount_list_empty)
        // The coroutine is tied to the view's lifecycle, so destroying the view cancels the
        // request.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Sent as newest first, all types and the AndroidApp source; the member zone asks
                // with SourcePage.VipMember, and every other page type with PromotionListPage.
                val discount = repo.fetchPromotionDiscount(
                    ORDER_BY_NEWEST,
                    TYPE_DEF_ALL,
                    SOURCE,
                    memberCardId,
                    if (isMemberZone) SourcePage.VipMember else SourcePage.PromotionListPage
                )
                val items = discount.extractPromotionList(isMemberZone, memberCollectionIds)
                adapter.setItems(PromotionListWrapperParser(requireContext()).toListItemWrappers(items))
                // The whole list is replaced at once, so every row is rebound.
                adapter.notifyDataSetChanged()
                if (items.isEmpty()) {
                    // API0001 with no items shows the local empty title. Any other return code
                    // shows the server's message, or blank text when that message is null.
                    emptyText.text = if (ReturnCodeType.from(discount.returnCode) == ReturnCodeType.API0001) {
                        getString(R.string.empty_promotion_discount_title)
                    } else {
                        discount.message.orEmpty()
                    }
                    emptyText.visibility = View.VISIBLE
                }
            } catch (throwable: Throwable) {
                // Failures go to ApiErrorHandler; the list and empty text stay as they were.
                ApiErrorHandler.handleError(throwable)
            } finally {
                // The progress view is hidden on success, failure or cancellation alike.
                progress.visibility = View.GONE
            }
        }
    }

    /**
     * API 33 and later use the typed getSerializable; older versions cast the result, and a value
     * of another type gives null.
     */
    private fun pageType(args: Bundle): PromotionListPageType? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_TYPE, PromotionListPageType::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(KEY_TYPE) as? PromotionListPageType
        }

    /**
     * The detail tap always opens the new promotion detail page, whatever the row's page type.
     */
    override fun onPromotionDetailClick(promotionId: Int) {
        SchemeRouter.openNewPromotionDetail(requireContext(), promotionId, null, false)
    }

    override fun onPromotionSalePageClick(promotionId: Int, pageType: PromotionPageType) {
        openPromotion(promotionId, pageType)
    }

    override fun onPromotionClick(promotionId: Int, pageType: PromotionPageType) {
        openPromotion(promotionId, pageType)
    }

    /** Opens the page that the promotion's type calls for. */
    private fun openPromotion(promotionId: Int, pageType: PromotionPageType) {
        when (pageType) {
            PromotionPageType.V1 -> SchemeRouter.openPromotion(requireContext(), promotionId, false)
            PromotionPageType.V3 -> SchemeRouter.openNewPromotion(requireContext(), promotionId, false)
            PromotionPageType.V3DetailInfoPage -> SchemeRouter.openNewPromotionDetail(requireContext(), promotionId, null, false)
        }
    }

    companion object {
        /** The keys of the list's bundle, as the member zone writes them. */
        const val KEY_TYPE = "com.torlanix.module.promotion.ui.list.PromotionListFragment.type"
        const val KEY_CRM_MEMBER_CARD_ID = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId"
        const val KEY_MEMBER_COLLECTION_IDS = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.memberCollectionIds"

        /**
         * These three fixed values go into every request as the order, the type filter and the
         * source.
         */
        private const val ORDER_BY_NEWEST = "Newest"
        private const val TYPE_DEF_ALL = "All"
        private const val SOURCE = "AndroidApp"
    }
}
