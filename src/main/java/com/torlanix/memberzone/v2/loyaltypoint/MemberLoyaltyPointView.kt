/*
 * Renders a member's loyalty-point screen as the passive view of a presenter contract, turning
 * presenter callbacks into changes on widgets found once in the root view. The two paged lists,
 * transaction records and valid points, are built together in showLoading, and each gets a
 * pull-to-refresh container, an adapter and an empty message. Transaction rows build up in one
 * shared list that is either appended to or replaced, and a footer row closes it once the count
 * reaches the reported total. The card bar, card-switch sheet, coupon button and swap entry send
 * user actions back to the presenter or to routed screens.
 */
package com.torlanix.memberzone.v2.loyaltypoint

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.torlanix.R
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.base.router.args.webRoute
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.appcompat.NewPauseOnScrollListener
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.NewLoadMoreScrollListener
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.memberzone.LoyaltyPointInfo
import com.torlanix.memberzone.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.routeargs.argsgen.MyTradesDetailV2EntryObj
import com.torlanix.routeargs.argsgen.PointSwapRelayWebViewEntryObj
import com.torlanix.utils.setLoyaltyPointAvailableTabDescription
import com.torlanix.utils.setLoyaltyPointRecordTabDescription

import java.math.BigDecimal

import com.squareup.picasso.Callback

class MemberLoyaltyPointView(
    private val rootView: View,
    private val fragment: MemberLoyaltyPointFragment,
    private val onScrollListener: NewLoadMoreScrollListener,
) : MemberLoyaltyPointContract.View {

    /**
     * Widgets are looked up eagerly at construction, so the root view must already contain these
     * ids when the object is created.
     */
    private val totalPointText: TextView = rootView.findViewById(R.id.total_member_loyalty_point)

    private val expirePointText: TextView = rootView.findViewById(R.id.earliest_expiration_point)

    private val expireDateText: TextView = rootView.findViewById(R.id.earliest_expire_date)

    private val emptyImage: ImageView = rootView.findViewById(R.id.member_loyalty_point_empty_image)

    private val emptyText: TextView = rootView.findViewById(R.id.member_loyalty_point_empty_text)

    /**
     * Backing list for the transaction adapter, passed to it by setItems; showTransactionList
     * appends to it while showMoreTransactions clears and refills it.
     */
    private val items: MutableList<TransactionInfoWrapper> = mutableListOf()

    private val recordLayout: LinearLayout =
        rootView.findViewById(R.id.member_loyalty_point_recoding_layout)

    private val couponButton: Button = rootView.findViewById(R.id.member_loyalty_point_coupon_btn)

    private val swapGroup: Group = rootView.findViewById(R.id.member_loyalty_point_swap_group)

    /**
     * Must be assigned before any refresh, dialog button, card switch or load-more fires, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MemberLoyaltyPointContract.Presenter

    private val progressBar: ProgressBar = rootView.findViewById(R.id.progressbar)

    /**
     * Receives the order id of a tapped transaction row, which may be null.
     */
    interface TransactionViewClickListener {
        fun onClick(orderId: String?)
    }

    /**
     * Both refresh views stay null until showLoading builds them, so updates that arrive earlier
     * pass through the safe calls and do nothing.
     */
    var transactionRefreshView: PullToRefreshView? = null
    var expireRefreshView: PullToRefreshView? = null
    var switchCardSheet: SwitchCardBottomSheet? = null

    /**
     * An empty list only switches on the empty state and leaves the adapter's old rows in place.
     */
    override fun showPointInfoList(list: List<LoyaltyPointInfo>) {
        if (list.isNotEmpty()) {
            expireRefreshView?.setEmptyState(false)
            expireDateAdapter?.apply {
                setItems(list)
                notifyDataSetChanged()
            }
        } else {
            expireRefreshView?.setEmptyState(true)
        }
    }

    override fun showTransactionList(
        transactionInfoList: List<TransactionInfoWrapper>,
        totalCount: Int,
    ) {
        // Rows are appended rather than replaced, e.g. 20 held plus 5 received against a total of
        // 25 reaches 25 and gets the footer, giving 26 adapter rows.
        if (transactionInfoList.isNotEmpty()) {
            items.addAll(transactionInfoList)
            // All records loaded: close the list with a footer row
            if (items.size == totalCount) {
                items.add(createFooterItem())
            }
            transactionAdapter?.apply {
                setItems(items)
                notifyDataSetChanged()
            }
        }
    }

    override fun showMoreTransactions(
        list: List<TransactionInfoWrapper>,
        totalCount: Int,
    ) {
        // The load-more listener is reset first so that scrolling can ask for the next page again.
        onScrollListener.reset()
        if (list.isEmpty()) {
            transactionRefreshView?.setEmptyState(true)
        } else {
            transactionRefreshView?.setEmptyState(false)
            // The received list replaces everything held, so any earlier footer is dropped and
            // only added back if the new size equals totalCount.
            items.clear()
            items.addAll(list)
            if (items.size == totalCount) {
                items.add(createFooterItem())
            }
            transactionAdapter?.apply {
                setItems(items)
                notifyDataSetChanged()
            }
        }
    }

    override fun showMemberCards(cardList: List<MemberCardWrapper>) {
        // The sheet is only built and stored here; showCardSwitch opens it when the card bar is
        // tapped.
        val sheet = SwitchCardBottomSheet.newInstance(cardList)
        sheet.setOnSwitchCardListener { cardId ->
            sheet.dismiss()
            presenter.loadCardTransactions(cardId)
            presenter.loadMemberCards(isRefresh = false)
        }
        switchCardSheet = sheet
    }

    override fun showLoading() {
        recordLayout.visibility = View.VISIBLE

        // Both setup calls must come before addPage, because they are what assign the two refresh
        // views; page 0 is transactions and page 1 is valid points.
        val pagerAdapter = MemberLoyaltyPointPagerAdapter()
        setupTransactionList()
        setupExpireDateList()

        pagerAdapter.addPage(transactionRefreshView)
        pagerAdapter.addPage(expireRefreshView)

        val viewPager = rootView.findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
        viewPager.adapter = pagerAdapter

        val slidingTabLayout = rootView.findViewById<SlidingTabLayout>(R.id.member_loyalty_point_tabs)
        slidingTabLayout.setViewPager(viewPager)

        // Tab indexes 0 and 1 match the order in which the pages were added above, so each tab
        // gets the description for its own list.
        slidingTabLayout.getTabViewAt(0).also { view ->
            setLoyaltyPointRecordTabDescription(view)
        }
        slidingTabLayout.getTabViewAt(1).also { view ->
            setLoyaltyPointAvailableTabDescription(view)
        }
    }

    override fun hideLoading() {
        swapGroup.visibility = View.VISIBLE
        setupSwapLayout()
    }

    override fun showProgress() {
        rootView.findViewById<ConstraintLayout>(R.id.member_card_layout).visibility = View.GONE
    }

    override fun hideProgress() {
        swapGroup.visibility = View.GONE
    }

    override fun showMessage(message: Int) {
        // Reload repeats the member-card load without the refresh flag, while the other button
        // leaves the screen through the fragment.
        DialogUtils.showConfirmDialog(
            rootView.context,
            rootView.context.getString(message),
            false,
            rootView.context.getString(R.string.member_loyalty_point_dialog_reload_btn),
            { _, _ -> presenter.loadMemberCards(isRefresh = false) },
            rootView.context.getString(R.string.member_loyalty_point_dialog_back_btn),
            { _, _ -> fragment.goBack() },
        )
    }

    override fun showEmptyState() {
        progressBar.visibility = View.VISIBLE
        progressBar.translationZ = 10F
    }

    override fun showPoint(point: BigDecimal?) {
        // Null and BigDecimal.ZERO both show a dash in a fixed dark color instead of the formatted
        // amount in the CMS money color.
        if (point != BigDecimal.ZERO && point != null) {
            expirePointText.text = LoyaltyPointFormatter.format(point)
            expirePointText.setTextColor(CmsColor.getInstance().moneyColor)
        } else {
            expirePointText.text = "-"
            expirePointText.setTextColor(Color.parseColor("#323232"))
        }
    }

    override fun showNoTransactions() {
        couponButton.visibility = View.GONE
    }

    override fun showExpireDate(expireDate: TorlanixDate?) {
        // Three cases: no date shows the no-expiring-points text, a date that
        // LoyaltyPointExpireTime treats as never expiring shows permanent validity, and any other
        // date is formatted from its millisecond value into the expiry string.
        expireDateText.text = if (expireDate == null) {
            rootView.context.getString(R.string.member_loyalty_point_no_expire_point)
        } else if (LoyaltyPointExpireTime.isNeverExpire(expireDate)) {
            rootView.context.getString(R.string.member_loyalty_point_permanent_validity)
        } else {
            rootView.context.getString(
                R.string.member_loyalty_point_expire_date,
                DateTimeFormatter.fromMillis(expireDate.timeLong).toString()
            )
        }
    }

    // Placeholder row shown at the end of a fully loaded list
    fun createFooterItem() = TransactionInfoWrapper(
        code = "footer",
        date = TorlanixDate(),
        points = BigDecimal.ZERO,
        occurType = OccurTypeEnum.OthersTransaction,
        displayForOccurType = "footer",
        displayForOrderId = "footer",
        description = "footer",
        displayForOccurInfo = "footer",
    )

    override fun setEmptyTextVisible(isShowEmptyText: Boolean) {
        // The empty image is always shown here; the record area becomes INVISIBLE rather than
        // GONE, so it keeps its layout space.
        emptyImage.visibility = View.VISIBLE
        recordLayout.visibility = View.INVISIBLE

        if (isShowEmptyText) {
            emptyText.visibility = View.VISIBLE
        } else {
            emptyText.visibility = View.GONE
        }
    }

    fun loadMoreTransactions() {
        // Passes the number of rows the adapter now holds, including any footer; nothing is
        // requested while the adapter is still null.
        transactionAdapter?.itemCount?.let { presenter.loadTransactions(it) }
    }

    override fun showTotalPoint(totalPoint: BigDecimal) {
        totalPointText.text = LoyaltyPointFormatter.format(totalPoint)
    }

    override fun showError() {
        transactionRefreshView?.stopRefreshing()
        expireRefreshView?.stopRefreshing()
    }

    override fun showRetry() {
        progressBar.visibility = View.GONE
    }

    private var expireDateAdapter: ExpireDateViewAdapter? = null
    fun setupExpireDateList() {
        // A pull on the valid-points page reloads member cards with isRefresh set to true, the
        // same action as the transaction page.
        expireRefreshView = object : PullToRefreshView(rootView.context) {
            override fun onRefresh() {
                presenter.loadMemberCards(isRefresh = true)
            }
        }
        expireRefreshView!!.emptyView.setEmptyWording(
            rootView.context.getString(R.string.member_loyalty_point_valid_point_empty)
        )
        // Kept in a field so showPointInfoList can push rows into it later.
        expireDateAdapter = ExpireDateViewAdapter()
        expireRefreshView!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
            addItemDecoration(MemberLoyaltyPointItemDecoration())
            adapter = expireDateAdapter
        }
    }

    private var transactionAdapter: TransactionViewAdapter? = null
    fun setupTransactionList() {
        transactionRefreshView =
            object : PullToRefreshView(rootView.context) {
                override fun onRefresh() {
                    presenter.loadMemberCards(isRefresh = true)
                }
            }
        transactionRefreshView!!.emptyView.setEmptyWording(
            rootView.context.getString(R.string.member_loyalty_point_transaction_empty)
        )
        transactionAdapter = TransactionViewAdapter()
        // A tapped row opens the order detail screen through a web route whose URL is built from
        // the order id.
        transactionAdapter!!.setClickListener(
            object : TransactionViewClickListener {
                override fun onClick(orderId: String?) {
                    webRoute(
                        MyTradesDetailV2EntryObj.key,
                        MyTradesDetailFragmentArgs(
                            TorlaNixWSConfig.getTradesOrderDetailRedirectUrl(orderId)
                        ).toBundle()
                    ).navigate(fragment.activity)
                }
            }
        )
        transactionRefreshView!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
            addItemDecoration(MemberLoyaltyPointItemDecoration())
            adapter = transactionAdapter
            // The load-more listener is wrapped in a pause-on-scroll listener, so one listener
            // handles both jobs for this list.
            setOnScrollListener(NewPauseOnScrollListener(onScrollListener))
        }
    }

    override fun showCardList() {
        couponButton.visibility = View.VISIBLE
        setupCouponButton()
    }

    fun setupCouponButton() {
        // CMS primary styling is applied each time the coupon button is shown, and a tap opens the
        // coupon point exchange list.
        CmsColor.getInstance().applyPrimaryButtonStyle(couponButton)
        couponButton.setOnClickListener {
            NyRouter.build(com.torlanix.nineyirouter.R.string.routingCouponPointExchangeListActivity)
                .navigate(fragment.context)
        }
    }

    fun setupSwapLayout() {
        val swapLayout = rootView.findViewById<ConstraintLayout>(R.id.member_loyalty_point_swap_layout)
        val swapIcon = rootView.findViewById<IconTextView>(R.id.member_loyalty_point_swap_icon)
        val swapText = rootView.findViewById<TextView>(R.id.member_loyalty_point_swap_text)

        // Background and text colors come from the CMS primary-button theme; a tap opens the point
        // swap relay web route with an empty bundle.
        swapLayout.background = CmsColor.getInstance().createPrimaryButtonDrawable(rootView.context)
        swapIcon.setTextColor(CmsColor.getInstance().primaryBtnTextColor)
        swapText.setTextColor(CmsColor.getInstance().primaryBtnTextColor)
        swapLayout.setOnClickListener {
            webRoute(PointSwapRelayWebViewEntryObj.key, Bundle())
                .navigate(rootView.context)
        }
    }

    override fun showCardSwitch(card: MemberCardWrapper, isEnableSwitchCard: Boolean) {
        val memberCardBarView = rootView.findViewById<ConstraintLayout>(R.id.member_card_layout)
        val cardImage = rootView.findViewById<ImageView>(R.id.card_img)
        val cardInfo = rootView.findViewById<TextView>(R.id.card_info)
        val downArrow = rootView.findViewById<IconTextView>(R.id.icon_down)
        memberCardBarView.visibility = View.VISIBLE

        // The default card drawable is the placeholder while loading, and onError sets it again so
        // a failed load still shows a card image.
        ImageLoader.getInstance(rootView.context).loadImageWithCallback(
            card.imageUrl,
            cardImage,
            R.drawable.default_member_card,
            object : Callback {
                override fun onSuccess() = Unit

                override fun onError(e: Exception) {
                    cardImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.default_member_card
                        )
                    )
                }
            }
        )
        // Name and description are joined by one space, e.g. "Gold 2% back".
        cardInfo.text = "${card.name} ${card.description}"

        if (isEnableSwitchCard) {
            downArrow.visibility = View.VISIBLE
            // The tap opens whatever sheet showMemberCards last stored; if none has been built
            // yet, the tap does nothing.
            memberCardBarView.setOnClickListener {
                switchCardSheet?.show(fragment.parentFragmentManager, "SwitchCardBottomSheet")
            }
        } else {
            downArrow.visibility = View.GONE
            // Clearing the listener stops a listener set by an earlier call from still opening the
            // sheet once switching is turned off.
            memberCardBarView.setOnClickListener(null)
        }
    }
}
