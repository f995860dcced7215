/*
 * Drives the loyalty point screen. loadMemberCards fetches the shop's loyalty data, stores its
 * recordCount in totalCount, then pushes balance, earliest expiration, point history, card state,
 * tab bar and card list to the view in that order. loadTransactions pages further transactions
 * using that stored count, so it does nothing until a successful loadMemberCards has set a count
 * above the requested start index. The manager's default card code is shared state:
 * loadCardTransactions writes it, and updateCardState and updateCardList read it to pick the
 * current card. Every subscription is handed to the CompositeDisposableHelper.
 */
package com.torlanix.memberzone.v2.loyaltypoint

import androidx.annotation.VisibleForTesting
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.retrofit.NySubscriber
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal

class MemberLoyaltyPointPresenter(
    private val manager: MemberLoyaltyPointManager,
    private var view: MemberLoyaltyPointContract.View,
    private val mCompositeDisposableHelper: CompositeDisposableHelper,
) : MemberLoyaltyPointContract.Presenter {

    /**
     * Record count from the last loyalty response. It is 0 before the first success or when the
     * data is null, which makes every loadTransactions call return early.
     */
    private var totalCount = 0

    override fun loadTransactions(startIndex: Int) {
        // For example, with totalCount 20 a start index of 20 returns here, while a start index of
        // 10 fetches a page.
        if (startIndex >= totalCount) {
            return // No more to load
        }

        mCompositeDisposableHelper.add(
            manager.fetchTransactionPage(NyConfigV2.getShopId(), startIndex)
                .subscribeWith(object : DisposableSingleObserver<List<TransactionInfoWrapper>>() {
                    override fun onSuccess(transactionList: List<TransactionInfoWrapper>) {
                        // Passes the stored totalCount, not a count taken from this page.
                        view.showTransactionList(transactionList, totalCount)
                    }

                    override fun onError(e: Throwable) {
                        view.showMessage(R.string.member_loyalty_point_dialog_error)
                    }
                }),
        )
    }

    /**
     * Only stores the card code in the manager. No request is made here; the next updateCardState
     * and updateCardList calls use the new code.
     */
    override fun loadCardTransactions(cardCode: String) {
        manager.setDefaultCardCode(cardCode)
    }

    /**
     * With isRefresh false the empty state is shown first and updatePointHistory also shows
     * loading; a refresh skips both.
     */
    override fun loadMemberCards(isRefresh: Boolean) {
        if (!isRefresh) {
            view.showEmptyState()
        }

        mCompositeDisposableHelper.add(
            manager.fetchLoyaltyPoints(NyConfigV2.getShopId())
                .subscribeWith(object : NySubscriber<MemberLoyaltyPointWrapper>() {
                    override fun onNext(data: MemberLoyaltyPointWrapper?) {
                        view.showError()
                        // Set before the update calls below, because updatePointHistory passes
                        // this count to the view.
                        totalCount = data?.recordCount ?: 0
                        updateTotalBalance(data)
                        updateEarliestExpiration(data)
                        updatePointHistory(data, isRefresh)
                        updateCardState(data?.memberCards)
                        updateTabBar()
                        updateCardList(data?.memberCards ?: emptyList())
                        view.showRetry()
                    }

                    override fun onError(e: Throwable) {
                        view.showError()
                        view.showMessage(R.string.member_loyalty_point_dialog_error)
                        view.showRetry()
                        view.showNoTransactions()
                        view.hideProgress()
                    }
                }),
        )
    }

    private fun isPointHistoryTabEnabled(data: MemberLoyaltyPointWrapper?): Boolean {
        return data?.balance?.isPointHistoryTabBarEnabled == true
    }

    private fun isPointDataEmpty(data: MemberLoyaltyPointWrapper?): Boolean {
        val pointList = data?.balance?.pointList
        val transactions = data?.transactions
        return pointList.isNullOrEmpty() && transactions.isNullOrEmpty()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateCardState(memberCardList: List<MemberCardWrapper>?) {
        val defaultCardCode = manager.getDefaultCardCode()

        // Three cases. A null list gives false. Without a stored default code, any card that is
        // enabled and marked default counts. Otherwise, an enabled card must match the code, so a
        // matching but disabled card gives false.
        val isCardSpecified: Boolean = if (memberCardList == null) {
            false
        } else if (defaultCardCode == null) {
            memberCardList.any { it.isEnabled && it.isDefault }
        } else {
            memberCardList.any { it.isEnabled && it.cardCode == defaultCardCode }
        }

        // Both the manager flag and a matching card are required; either one missing leads to
        // showNoTransactions.
        if (manager.isShowPointExchangeECoupon && isCardSpecified) {
            view.showCardList()
        } else {
            view.showNoTransactions()
        }
    }

    private fun updateTotalBalance(data: MemberLoyaltyPointWrapper?) {
        // A null wrapper, balance or total all show zero.
        val totalPoint = data?.balance?.totalBalancePoint ?: BigDecimal.ZERO
        view.showTotalPoint(totalPoint)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateEarliestExpiration(data: MemberLoyaltyPointWrapper?) {
        // Zero and a null date are shown both when there is no expiration entry and when its
        // balance is null or zero; only a non-zero balance shows the real date.
        val earliestExpirationPoint = data?.balance?.earliestExpirationPoint
        if (earliestExpirationPoint != null) {
            val balancePoint = earliestExpirationPoint.balancePoint
            if (balancePoint == null || balancePoint == BigDecimal.ZERO) {
                view.showPoint(BigDecimal.ZERO)
                view.showExpireDate(null)
            } else {
                view.showExpireDate(earliestExpirationPoint.expireDate)
                view.showPoint(balancePoint)
            }
        } else {
            view.showPoint(BigDecimal.ZERO)
            view.showExpireDate(null)
        }
    }

    fun updateCardList(cardList: List<MemberCardWrapper>) {
        val defaultCardCode = manager.getDefaultCardCode()
        // Unlike updateCardState, this ignores isEnabled, so a disabled card can still become the
        // current card.
        val currentCard = if (defaultCardCode == null) {
            cardList.firstOrNull { it.isDefault }
        } else {
            cardList.firstOrNull { it.cardCode == defaultCardCode }
        }

        if (NyConfigV2.isMembershipCardEnabled() && cardList.isNotEmpty() && currentCard != null) {
            // The second argument is true only with two or more cards; for example, one card gives
            // false.
            view.showCardSwitch(currentCard, cardList.size > 1)
            view.showMemberCards(cardList)
        } else {
            view.showProgress()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updatePointHistory(data: MemberLoyaltyPointWrapper?, isRefresh: Boolean) {
        // Checked in order: a disabled history tab hides the empty text even when data exists; an
        // enabled tab with both lists null or empty shows it.
        if (!isPointHistoryTabEnabled(data)) {
            view.setEmptyTextVisible(false)
        } else if (isPointDataEmpty(data)) {
            view.setEmptyTextVisible(true)
        } else {
            if (!isRefresh) view.showLoading()
            // Null entries are dropped, and a missing list becomes an empty one.
            val transactions = data?.transactions?.filterNotNull() ?: emptyList()
            view.showMoreTransactions(transactions, totalCount)

            val pointList = data?.balance?.pointList?.filterNotNull() ?: emptyList()
            view.showPointInfoList(pointList)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateTabBar() {
        if (manager.isShowPointSwapEntry) {
            view.hideLoading()
        } else {
            view.hideProgress()
        }
    }
}
