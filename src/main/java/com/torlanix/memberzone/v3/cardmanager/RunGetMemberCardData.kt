/*
 * Loads everything the card-manager list needs in five concurrent coroutines, waits for all of
 * them, then builds one list item per membership card. Each item joins member info with card
 * metadata, per-card details and VIP display settings. Results come back through local variables
 * that stay null when a request fails. Missing operation settings or an empty card list post a
 * freeze-card error; otherwise the list is published with a footer appended and the bind result is
 * checked. The progress indicator is shown first and hidden on every path.
 */
package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardOperationSettings
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event.ShowErrorMessage
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel.Event.ShowProgressbar

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

private suspend fun MemberCardManagerViewModel.runGetMemberCardData(
    scope: CoroutineScope,
    showUnlimitedErrorMessage: Boolean
) {
    try {
        fetchProgressbarEvent().postValue(ShowProgressbar(true))

        var memberCardInfoData: MemberInfoData? = null
        var memberCardsDetail: MemberCardsDetailData? = null
        var vipDisplaySettingsData: VIPMemberDisplaySettings? = null
        var voucherSettings: MembershipCardOperationSettings? = null

        // The requests run in parallel on the caller's scope; each one swallows its own failure,
        // leaving its result unset.
        val job = listOf<Job>(
            scope.launch {
                try {
                    // Details are fetched only after member info, since they need that response's
                    // card codes; with no cards they are requested with an empty list.
                    memberCardInfoData = repository.fetchMemberInfo()
                    val pcodes = memberCardInfoData?.data?.membershipCards?.map {
                        it.membershipCardCode
                    } ?: emptyList()
                    memberCardsDetail = repository.fetchMemberCardsDetail(pcodes)
                } catch (e: Throwable) {
                }
            },
            scope.launch {
                try {
                    loadForgottenEnable()
                } catch (e: Throwable) {
                }
            },
            scope.launch {
                try {
                    voucherSettings = loadOperationSettings()
                } catch (e: Throwable) {
                }
            },
            scope.launch {
                try {
                    vipDisplaySettingsData = loadVipDisplaySettings()
                } catch (e: Throwable) {
                }
            },
            scope.launch {
                try {
                    loadPrivacyPolicy()
                } catch (e: Throwable) {
                }
            }
        )
        // Waits for all five coroutines before any of the shared variables is read below.
        job.joinAll()

        // Stores the settings only when their data is present; otherwise a freeze-card error is
        // posted, but the list is still built.
        voucherSettings
            .takeIf { it?.data != null }
            ?.also(repository::setOperationSettings)
            ?: apply {
                fetchErrorMessageEvent().postValue(ShowErrorMessage(isFreezeCard = true))
            }

        val list = memberCardInfoData?.data?.let { memberInfoData ->
            memberInfoData.membershipCards?.map { card ->
                val cardMeta = repository.getCardMeta()?.data?.find { card.cardMetaId == it.id }
                val cardDetail = memberCardsDetail?.data?.find { card.membershipCardCode == it.code }

                MemberCardItemWrapper(
                    viewType = MemberCardManagerAdapter.ViewType.Normal,
                    code = card.membershipCardCode,
                    title = cardMeta?.title ?: "",
                    imageUrl = cardMeta?.imageUrl ?: "",
                    isDefaultCard = card.isDefault,
                    isOnline = card.isOnline,
                    isValid = isValidCardInputOf(
                        cardCode = card.membershipCardCode,
                        isForgotten = repository.isCardForgotten()
                    ),
                    point = cardDetail?.point,
                    pointToDollars = cardDetail?.pointsToDollars,
                    showLoyaltyPointInfoDisplaySetting = vipDisplaySettingsData?.data?.IsShowLoyaltyPointInfo ?: false,
                    showPointsToDollarsDisplaySetting = vipDisplaySettingsData?.data?.isShowPointsToDollars ?: false,
                    showPointsNotice = repository.run {
                        // The notice shows only when there is more than one card, this card has a
                        // positive point balance and the metadata list does not hold exactly one
                        // entry; for example, 2 cards, 5 points and 3 metadata entries give true,
                        // while 1 metadata entry gives false.
                        val totalCardAmount = memberCardInfoData?.data?.membershipCards?.size ?: 0
                        val point = cardDetail?.point ?: BigDecimal.ZERO
                        val showMultipleCardsNotice = totalCardAmount > 1
                        val isPointAvailable = point > BigDecimal.ZERO
                        val availableCardsAmount = getCardMeta()?.data?.size ?: 0
                        val isSameCardsIssuedByMultipleBranch = availableCardsAmount != 1
                        showMultipleCardsNotice && isPointAvailable && isSameCardsIssuedByMultipleBranch
                    },
                    storedValue = cardDetail?.walletAmount,
                    displayStoredValue = vipDisplaySettingsData?.data?.isEnableStoredValue ?: false
                )
            }?.toMutableList()
        }

        // Null covers both missing member info and a missing card list.
        if (list.isNullOrEmpty()) {
            fetchErrorMessageEvent().postValue(ShowErrorMessage(isFreezeCard = true))
        } else {
            // The footer item is appended after all card items, so it always sits last.
            fetchMemberCardListLiveData().value = list.apply {
                add(MemberCardItemWrapper.createFooter())
            }
            // Runs only when at least one card item was published.
            invokeCheckBindResult()
        }

        fetchProgressbarEvent().postValue(ShowProgressbar(false))
    } catch (error: Throwable) {
        try {
            if (showUnlimitedErrorMessage) {
                ApiErrorHandler.handleError(error)
            }
            fetchErrorMessageEvent().postValue(ShowErrorMessage(isFreezeCard = true))
        } finally {
            fetchProgressbarEvent().postValue(ShowProgressbar(false))
        }
    }
}
