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
        memberHelper.selectMemberCard(code)
    }

    /**
     * Only the return code is passed on, so callers branch on it alone.
     */
    suspend fun sendForgottenMembershipCardSms(): SendForgottenMembershipCardSMSData.ReturnCode =
        WebApiClient.sendForgottenMembershipCardSMS(NyConfigV2.getShopId()).returnCode

    suspend fun sendVerifyCodeByVoice(): SendVerifyCodeByVoice.ReturnCode =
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
}
