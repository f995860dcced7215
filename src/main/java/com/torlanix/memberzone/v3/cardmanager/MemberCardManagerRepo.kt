package com.torlanix.memberzone.v3.cardmanager

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.ForgottenMembershipCardsData
import com.torlanix.data.model.memberzone.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.memberzone.IsMemberCardForgottenEnable
import com.torlanix.data.model.memberzone.MemberBindCardData
import com.torlanix.data.model.memberzone.MemberBindCardRequestBody
import com.torlanix.data.model.memberzone.MemberCardUnbindData
import com.torlanix.data.model.memberzone.MemberCardUnbindRequestBody
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberCardsDetailRequestBody
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingData
import com.torlanix.data.model.memberzone.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.MembershipCardOperationSettings
import com.torlanix.data.model.memberzone.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.memberzone.SendVerifyCodeByVoice
import com.torlanix.data.model.memberzone.TransferPointData
import com.torlanix.data.model.memberzone.TransferPointRequestBody
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.retrofit.unwrapBody
import com.torlanix.sidebar.helper.MemberHelper
import java.math.BigDecimal
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds the member-card screen state along with the card API calls. Every request reads the shop
 * id from NyConfigV2 when it is made, not once at construction.
 */
class MemberCardManagerRepo(private val memberHelper: MemberHelper) {
    var isCardForgotten: Boolean = false

    /**
     * Changed only through saveCardCode and clearCardCode; null means no code is saved.
     */
    var cardCode: String? = null
        private set

    var cardMeta: MembershipCardMeta? = null

    var operationSettings: MembershipCardOperationSettings? = null

    var cardLabel: String? = null

    /**
     * Starts as "" and stays "" until loadCompanyPhoneNumber succeeds.
     */
    var companyPhoneNumber = ""
        private set

    /**
     * Argument order sets the direction: points move from the first card code to the second.
     */
    suspend fun transferPoints(cardCodeTransferFrom: String, cardCodeTransferTo: String): TransferPointData =
        WebApiClient.transferPoint(
            TransferPointRequestBody(NyConfigV2.getShopId(), cardCodeTransferFrom, cardCodeTransferTo)
        )

    suspend fun unbindCard(membershipCardCode: String): MemberCardUnbindData =
        WebApiClient.unbindMemberCard(MemberCardUnbindRequestBody(NyConfigV2.getShopId(), membershipCardCode))


    suspend fun bindCard(membershipCardCode: String): MemberBindCardData =
        WebApiClient.bindMemberCard(MemberBindCardRequestBody(NyConfigV2.getShopId(), membershipCardCode))

    /**
     * Only the return code is kept; the rest of the response is dropped.
     */
    suspend fun fetchMemberCardForgottenEnable(): IsMemberCardForgottenEnable.ReturnCode =
        WebApiClient.getIsMemberCardForgottenEnable(NyConfigV2.getShopId()).returnCode

    suspend fun fetchMembershipCardMeta(): MembershipCardMeta = WebApiClient.getMemberCardMeta()

    suspend fun fetchMembershipCardOperationSettings(): MembershipCardOperationSettings =
        WebApiClient.getMemberCardOperationSettings()

    /**
     * Returns the raw nullable data without unwrapping, so a missing policy comes back as null
     * instead of failing.
     */
    suspend fun fetchMemberCardPrivacyPolicy(): String? =
        WebApiClient.getMemberCardPrivacyPolicy(NyConfigV2.getShopId()).data

    suspend fun fetchMemberCardsDetail(cardCodes: List<String>): MemberCardsDetailData =
        WebApiClient.getMemberCardsDetail(MemberCardsDetailRequestBody(NyConfigV2.getShopId(), cardCodes))


    /**
     * unwrapBody is used here, unlike the .data reads elsewhere.
     */
    suspend fun fetchMemberDisplaySettings(): VIPMemberDisplaySettings =
        WebApiClient.getVIPMemberDisplaySettings2(NyConfigV2.getShopId()).unwrapBody()

    suspend fun fetchMemberInfo(): MemberInfoData =
        WebApiClient.fetchMemberInfo(NyConfigV2.getShopId()).unwrapBody()

    // Takes the name of the first phone entry in the shop's customer services, or "" if there is none.
    suspend fun loadCompanyPhoneNumber() {
        // A null response body, a null service list and a list with no phone entry all leave the
        // value as "".
        companyPhoneNumber =
            WebApiClient.getShopInformation(NyConfigV2.getShopId(), NyConfigV2.getLanguageCode()).data?.let { data ->
                data.customerServiceList?.find { it.type == CustomServiceType.Phone }?.name
            } ?: ""
    }

    suspend fun fetchForgottenMembershipCards(verifyCode: String): ForgottenMembershipCardsData =
        WebApiClient.getForgottenMembershipCards(ForgottenMembershipCardsRequestBody(NyConfigV2.getShopId(), verifyCode))

    fun clearCardCode() {
        cardCode = null
    }

    /**
     * This only forwards to memberHelper; cardCode here is not changed.
     */
    fun selectCard(code: String) {
        memberHelper.setDefaultCardCode(code)
    }

    /**
     * Only the return code is passed on, so callers branch on it alone.
     */
    suspend fun sendForgottenMembershipCardSms(): SendForgottenMembershipCardSMSData.ReturnCode? =
        WebApiClient.sendForgottenMembershipCardSMS(NyConfigV2.getShopId()).returnCode

    suspend fun sendVerifyCodeByVoice(): SendVerifyCodeByVoice.ReturnCode? =
        WebApiClient.sendForgottenMembershipCardSMSByVoice(NyConfigV2.getShopId()).returnCode

    /**
     * Despite the fetch name, this sends a set-default request, so calling it changes the member's
     * default card.
     */
    suspend fun fetchMemberDefaultCardSetting(membershipCardCode: String): MemberDefaultCardSettingData =
        WebApiClient.setDefaultMemberCard(
            (MemberDefaultCardSettingRequestBody(NyConfigV2.getShopId(), membershipCardCode))
        )

    fun saveCardCode(code: String) {
        cardCode = code
    }

    /**
     * The cards of the last successful load, kept to tell how many points a transfer moves.
     */
    private var memberCards: List<MemberCardItemWrapper> = emptyList()

    /**
     * Sets the default card; true when the server accepts it, and the new default is then kept
     * locally as well.
     */
    suspend fun setDefaultMemberCard(membershipCardCode: String): Boolean {
        val accepted = fetchMemberDefaultCardSetting(membershipCardCode).returnCode ==
            MemberDefaultCardSettingData.ReturnCode.API0001
        if (accepted) {
            selectCard(membershipCardCode)
        }
        return accepted
    }

    /**
     * Moves the points of one card to another. Returns the points moved (those the source card
     * held at the last load), or null when the server refuses the transfer.
     */
    suspend fun transferPoint(cardCodeTransferFrom: String, cardCodeTransferTo: String): BigDecimal? =
        when (transferPoints(cardCodeTransferFrom, cardCodeTransferTo).returnCode) {
            TransferPointData.ReturnCode.API0001 ->
                memberCards.find { it.cardCode == cardCodeTransferFrom }?.point ?: BigDecimal.ZERO
            else -> null
        }

    suspend fun unbindMemberCard(membershipCardCode: String): Boolean =
        unbindCard(membershipCardCode).returnCode == MemberCardUnbindData.ReturnCode.API0001

    /**
     * Binds a card; on success the bound card's code is saved so that the next load can report
     * the result (see MemberCardManagerViewModel.checkBindResult).
     */
    suspend fun bindMemberCard(membershipCardCode: String): Boolean {
        val result = bindCard(membershipCardCode)
        if (result.returnCode != MemberBindCardData.ReturnCode.API0001) {
            return false
        }
        saveCardCode(result.data?.membershipCardCode ?: membershipCardCode)
        return true
    }

    /**
     * Loads the member's cards with the card metas, the operation settings, the display settings
     * and the privacy policy (kept as the card label), and builds one list item a card, the footer
     * after the last. The requests run in parallel; only the member info is required, the others
     * leave their parts empty when they fail.
     */
    suspend fun getMemberCardList(): List<MemberCardItemWrapper> = coroutineScope {
        val metaRequest = async { runCatching { fetchMembershipCardMeta() }.getOrNull() }
        val settingsRequest = async { runCatching { fetchMembershipCardOperationSettings() }.getOrNull() }
        val displayRequest = async { runCatching { fetchMemberDisplaySettings() }.getOrNull() }
        val policyRequest = async { runCatching { fetchMemberCardPrivacyPolicy() }.getOrNull() }

        val cards = fetchMemberInfo().data?.membershipCards.orEmpty()
        val details = if (cards.isEmpty()) null else fetchMemberCardsDetail(cards.map { it.membershipCardCode })

        metaRequest.await()?.let { cardMeta = it }
        settingsRequest.await()?.takeIf { it.data != null }?.let { operationSettings = it }
        policyRequest.await()?.let { cardLabel = it }
        val display = displayRequest.await()?.data

        val metaCount = cardMeta?.data?.size ?: 0
        val list = cards.map { card ->
            val meta = cardMeta?.data?.find { card.cardMetaId == it.id }
            val detail = details?.data?.find { card.membershipCardCode == it.code }
            val point = detail?.point ?: BigDecimal.ZERO
            MemberCardItemWrapper(
                viewType = MemberCardManagerAdapter.ViewType.Normal,
                cardCode = card.membershipCardCode,
                cardName = meta?.title ?: "",
                imageUrl = meta?.imageUrl ?: "",
                isDefault = card.isDefault,
                isOnline = card.isOnline,
                point = detail?.point,
                pointWorth = detail?.pointsToDollars,
                pointVisible = display?.IsShowLoyaltyPointInfo ?: false,
                pointWorthVisible = display?.IsShowPointsToDollars ?: false,
                storedValue = detail?.walletAmount,
                storedValueVisible = display?.IsEnableStoredValue ?: false,
                // Points can go to another card only with more than one card, a positive balance
                // and cards issued under more than one meta.
                showPointsNotice = cards.size > 1 && point > BigDecimal.ZERO && metaCount != 1,
            )
        }
        memberCards = list
        if (list.isEmpty()) list else list + MemberCardItemWrapper.createFooter()
    }
}
