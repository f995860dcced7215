/*
 * Builds the data for a shop's loyalty-points screen from a chain of reactive service calls.
 * Display settings come first; if membership cards are enabled, the member's cards follow; then
 * the balance, the first transaction page and the link flag are merged into one wrapper. The
 * manager keeps mutable state between calls: the selected card code sent with later queries, the
 * link flag that decides how transactions are typed, and two display flags read through getters. A
 * non-success return code from the settings, balance or transaction calls is thrown as
 * ApiErrorException into the stream.
 */
package com.torlanix.memberzone.v2.loyaltypoint

import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.TransactionInfo
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData

import io.reactivex.Flowable
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class MemberLoyaltyPointManager(private val service: MemberLoyaltyPointService) {

    /**
     * Null until a link-enabled response arrives; toOccurType treats null the same as false, so
     * Transaction records map to TransactionNoDetail.
     */
    private var enableLink: Boolean? = null

    /**
     * Written only by fetchDisplaySettings, so it reads false until a settings response succeeds.
     */
    private var showPointExchangeECoupon = false
    val isShowPointExchangeECoupon
        get() = showPointExchangeECoupon

    private var showPointSwapEntry = false
    val isShowPointSwapEntry
        get() = showPointSwapEntry

    /**
     * Card code sent with the balance and transaction requests. While null, fetchMemberCards fills
     * it with the member's default card.
     */
    private var defaultCardCode: String? = null

    fun getDefaultCardCode(): String? {
        return this.defaultCardCode
    }

    /**
     * Setting a code before fetchLoyaltyPoints stops fetchMemberCards from replacing it with the
     * default card, and marks the matching card as selected.
     */
    fun setDefaultCardCode(defaultCardCode: String?) {
        this.defaultCardCode = defaultCardCode
    }

    /**
     * 查詢會員點數餘額資訊、會員會籍卡資訊
     */
    fun fetchLoyaltyPoints(shopId: Int): Flowable<MemberLoyaltyPointWrapper> {
        // 顯示設定
        val displaySettingsFlowable = this.fetchDisplaySettings(shopId)
        // 會籍卡列表
        val cardsFlowable = loadMemberCardList(
            displaySettingsFlowable = displaySettingsFlowable,
            shopId = shopId,
        )
        // 其他 API
        return loadPointWrappers(
            cardsFlowable = cardsFlowable,
            shopId = shopId,
        )
    }

    /**
     * 查詢會員點數餘額資訊
     */
    private fun loadPointWrappers(
        cardsFlowable: Flowable<List<MemberCardWrapper>>,
        shopId: Int,
    ): Flowable<MemberLoyaltyPointWrapper> {
        // The code is read inside concatMap, after fetchMemberCards has handled this card list, so
        // these requests use the card chosen for it.
        return cardsFlowable.concatMap { cards ->
            // 點數餘額
            val balancePointFlow = this.service.getTotalBalancePoint(
                shopId = shopId,
                membershipCardCode = this.defaultCardCode,
            )

            // 點數紀錄
            val transactionListFlow = this.service.getTransactionList(
                shopId = shopId,
                startIndex = 0,
                maxCount = PAGE_SIZE,
                membershipCardCode = this.defaultCardCode,
            )

            // 是否開啟連結功能
            val transactionLinkEnabledEntityObservable = this.service.getTransactionLinkEnabled(
                shopId = shopId,
            )

            // combineLatest emits once all three sources have emitted, and again whenever any of
            // them emits later, each time re-running this block with the latest values.
            Flowable.combineLatest(
                balancePointFlow,
                transactionListFlow,
                transactionLinkEnabledEntityObservable,
            ) { balancePoint, transactionList, transactionLinkEnabledEntity ->
                this.enableLink = transactionLinkEnabledEntity.data?.enableLink

                // A failed balance or transaction list throws, which ends the whole stream with an
                // error. A failed link flag only falls back to true.
                if (balancePoint.returnCode != ReturnCodeType.API0001.toString()) {
                    throw ApiErrorException(balancePoint.message)
                }

                if (transactionList.returnCode != ReturnCodeType.API0001.toString()) {
                    throw ApiErrorException(transactionList.message)
                }

                // enableLink was already assigned above from the response data; here a failed call
                // overrides it, so transactions keep their detail link.
                if (transactionLinkEnabledEntity.returnCode != ReturnCodeType.API0001.toString()) {
                    // 回傳失敗時視為開啟連結
                    this.enableLink = true
                }

                // The list is mapped after enableLink is set, so the occur types reflect this
                // response's flag.
                MemberLoyaltyPointWrapper(
                    balancePoint.data,
                    transactionList.data.transactionList.toTransactionInfoWrapperList(),
                    transactionList.data.totalCount,
                    cards,
                )
            }
        }
    }

    ///////////
    /// Display Settings
    ///////////

    private fun fetchDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettingsData> {
        // The return code is checked before the also block, so the flags and NyConfigV2 stay
        // unchanged when the settings call fails.
        return this.service.getVipDisplaySettings(
            shopId = shopId,
        ).map { vipMemberDisplaySettings ->
            if (vipMemberDisplaySettings.returnCode != ReturnCodeType.API0001.toString()) {
                throw ApiErrorException(vipMemberDisplaySettings.message)
            }

            vipMemberDisplaySettings.data.also { vipMemberDisplaySettingsData ->
                this.showPointExchangeECoupon = vipMemberDisplaySettingsData.IsShowPointExchangeECoupon
                this.showPointSwapEntry = vipMemberDisplaySettingsData.isShowPointSwapEntry
                NyConfigV2.setEnableMembershipCard(vipMemberDisplaySettingsData.isEnableMembershipCard)
                NyConfigV2.setEnableStoredValue(vipMemberDisplaySettingsData.isEnableStoredValue)
                NyConfigV2.setWalletSettingData(vipMemberDisplaySettingsData.walletSettingData)
            }
        }
    }

    ///////////
    /// Member Card
    ///////////

    /**
     * 取得會籍卡
     */
    private fun loadMemberCardList(
        displaySettingsFlowable: Flowable<VIPMemberDisplaySettingsData>,
        shopId: Int,
    ): Flowable<List<MemberCardWrapper>> {
        // With cards disabled, the stream emits one placeholder card marked default and online,
        // and defaultCardCode is left as it was.
        return displaySettingsFlowable.concatMap { displaySettings ->
            if (displaySettings.isEnableMembershipCard.not()) {
                // 不顯示會籍卡列表
                return@concatMap Flowable.just(
                    listOf(MemberCardWrapper(isDefault = true, isOnline = true))
                )
            }

            // 會籍卡 API
            val getMemberInfoFlowable = this.service.getMemberInfo(shopId)
            val getMembershipCardOptionFlowable = this.service.getMembershipCardMeta(shopId)

            // The card list is rebuilt each time either the member info or the card metadata
            // emits.
            Flowable.combineLatest(
                getMemberInfoFlowable,
                getMembershipCardOptionFlowable,
            ) { memberCardInfo, cardMetaInfo ->
                this.fetchMemberCards(
                    memberInfo = memberCardInfo,
                    memberCardMetas = cardMetaInfo,
                )
            }
        }
    }

    private fun fetchMemberCards(
        memberInfo: MemberInfoData,
        memberCardMetas: MembershipCardMeta,
    ): List<MemberCardWrapper> {
        val memberInfoData = memberInfo.data
        val membershipCards = memberInfoData?.membershipCards
        // A missing data or card list gives an empty list and leaves defaultCardCode unchanged.
        if (memberInfoData == null || membershipCards == null) {
            return emptyList()
        }

        val memberCards = mutableListOf<MemberCardWrapper>()
        for (card in membershipCards) {
            // This is a linear search by meta id; a card with no matching meta gets an empty title
            // and image URL.
            val meta = memberCardMetas.data?.find { it.id == card.cardMetaId }

            // 若沒有選擇中的會籍卡，預設為會員的預設卡
            if (defaultCardCode == null && card.isDefault) {
                // Only the first default card is taken. For cards A (not default), B (default) and
                // C (default), the code becomes B's.
                defaultCardCode = card.membershipCardCode
            }

            // Only cards whose code equals the stored one are selected. If a code set from outside
            // matches no card, no card is selected.
            val isDefaultCard = card.membershipCardCode == this.defaultCardCode
            memberCards.add(
                MemberCardWrapper(
                    title = meta?.title ?: "",
                    cardCode = card.membershipCardCode,
                    imageUrl = meta?.imageUrl ?: "",
                    isDefault = card.isDefault,
                    isOnline = card.isOnline,
                    isSelected = isDefaultCard,
                )
            )
        }
        return memberCards
    }

    ///////////
    /// Transaction
    ///////////

    /**
     * 點數紀錄分頁用
     */
    fun fetchTransactionPage(
        shopId: Int,
        startIndex: Int,
    ): Single<List<TransactionInfoWrapper>> {
        // Uses the same page size and card code as the first page. The caller gives startIndex,
        // and the value 0 is the page loadPointWrappers already fetched.
        return this.service.getTransactionList(
            shopId = shopId,
            startIndex = startIndex,
            maxCount = PAGE_SIZE,
            membershipCardCode = defaultCardCode,
        ).map { transactionList ->
            if (ReturnCodeType.API0001.toString() != transactionList.returnCode) {
                throw ApiErrorException(transactionList.message)
            }

            // single(listOf()) turns the Flowable into a Single. It emits an empty list if the
            // source completes with no item, and an error if the source emits more than one item.
            transactionList.data.transactionList.toTransactionInfoWrapperList()
        }.single(listOf())
    }

    private fun List<TransactionInfo>?.toTransactionInfoWrapperList(): List<TransactionInfoWrapper> {
        // A null transaction list from the service becomes an empty list rather than an error.
        if (this == null) return emptyList()

        return this.map { transactionInfo ->
            TransactionInfoWrapper(
                code = transactionInfo.code,
                date = transactionInfo.date,
                points = transactionInfo.points,
                occurType = transactionInfo.occurType.toOccurType(),
                displayForOccurType = transactionInfo.displayForOccurType,
                displayForOrderId = transactionInfo.displayForOrderId,
                description = transactionInfo.description,
                displayForOccurInfo = transactionInfo.displayForOccurInfo,
            )
        }
    }

    /**
     * The raw type string is matched against each constant's toString(). Any string that matches
     * none of them becomes OthersTransaction.
     */
    private fun String.toOccurType(): OccurTypeEnum {
        return when (this) {
            OccurTypeEnum.Transaction.toString() -> {
                if (this@MemberLoyaltyPointManager.enableLink == true) {
                    OccurTypeEnum.Transaction
                } else {
                    OccurTypeEnum.TransactionNoDetail
                }
            }

            OccurTypeEnum.CustomerService.toString() -> OccurTypeEnum.CustomerService
            OccurTypeEnum.SystemSchedule.toString() -> OccurTypeEnum.SystemSchedule
            OccurTypeEnum.ECouponExchange.toString() -> OccurTypeEnum.ECouponExchange
            OccurTypeEnum.Promotion.toString() -> OccurTypeEnum.Promotion
            else -> OccurTypeEnum.OthersTransaction
        }
    }

    companion object {
        /**
         * Used as maxCount for both the first transaction page and every later page.
         */
        private const val PAGE_SIZE = 20
    }
}
