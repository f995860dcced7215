/*
 * Defines the view and presenter contract for the loyalty point screen. The presenter loads member
 * cards and transaction pages. The view shows totals, expiry, card switching, transaction lists,
 * and loading, error, retry and empty states.
 */
package com.torlanix.memberzone.v2.loyaltypoint

import androidx.annotation.StringRes
import com.torlanix.BaseView
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.memberzone.LoyaltyPointInfo
import java.math.BigDecimal

interface MemberLoyaltyPointContract {
    /**
     * BaseView is given a nullable Presenter type.
     */
    interface View : BaseView<Presenter?> {
        fun showTotalPoint(totalPoint: BigDecimal)
        fun showExpireDate(expireDate: TorlanixDate?)
        fun showNoTransactions()
        fun setEmptyTextVisible(isShowEmptyText: Boolean)
        fun showPointInfoList(list: List<LoyaltyPointInfo>)
        fun showPoint(point: BigDecimal?)
        fun showLoading()
        fun hideLoading()
        fun showProgress()
        fun hideProgress()
        fun showError()
        fun showRetry()
        fun showEmptyState()
        /**
         * Both this method and showMoreTransactions take a list of wrapped transactions together
         * with a totalCount.
         */
        fun showTransactionList(transactionInfoList: List<TransactionInfoWrapper>, totalCount: Int)
        fun showCardSwitch(card: MemberCardWrapper, isEnableSwitchCard: Boolean)
        fun showCardList()
        fun showMemberCards(cardList: List<MemberCardWrapper>)
        fun showMessage(@StringRes message: Int)
        fun showMoreTransactions(list: List<TransactionInfoWrapper>, totalCount: Int)
    }

    interface Presenter {
        fun loadMemberCards(isRefresh: Boolean)
        /**
         * startIndex gives the offset of the transaction page to load.
         */
        fun loadTransactions(startIndex: Int)
        fun loadCardTransactions(cardCode: String)
    }
}
