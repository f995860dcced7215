/*
 * Keeps the member-zone state in one shared MemberWrapper and loads each piece of it from the
 * server through one-shot flows. Most setters write a value into the wrapper and then pass it to
 * MemberZoneDataSaver, and syncMemberWrapper later copies those saved values back. A few setters
 * change only the wrapper, so their values are neither saved nor restored. Most fetch methods
 * build a cold flow that runs one call on Dispatchers.IO and emits the result once. Nothing is
 * stored until the caller passes that result to a setter, so a fetch followed by the matching
 * setter is how fresh data reaches both the wrapper and the saver.
 */
package com.torlanix.memberzone.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.memberzone.AccountBindingStatus
import com.torlanix.data.model.memberzone.BindingLineMember
import com.torlanix.data.model.memberzone.CheckMemberPhotoUploadData
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.FullCostGift
import com.torlanix.data.model.memberzone.LineBindingDisplay
import com.torlanix.data.model.memberzone.LineJoiningRewardInfo
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberLineBinding
import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.MemberzoneSettingListReturnCode
import com.torlanix.data.model.memberzone.PhantomMember
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.RemoveMemberPhotoData
import com.torlanix.data.model.memberzone.ShippingStatus
import com.torlanix.data.model.memberzone.StampPointInfo
import com.torlanix.data.model.memberzone.StoreCreditAccountData
import com.torlanix.data.model.memberzone.StoreCreditAccountResponse
import com.torlanix.data.model.memberzone.TotalBalancePointData
import com.torlanix.data.model.memberzone.TotalBalancePointReturnCode
import com.torlanix.data.model.memberzone.UploadMemberPhotoData
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import com.torlanix.data.model.memberzone.VipMemberItemData
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.memberzone.v2.MemberWrapper
import com.torlanix.memberzone.v2.MemberZoneDataSaver
import com.torlanix.memberzone.v2.viewholder.PresentStatusWrapper
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import com.torlanix.referee.EmployeeReferralInfoWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import com.torlanix.retrofit.unwrapBody
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.memberzone.MemberCardsDetailRequestBody

@StabilityInferred(parameters = 0)
class MemberZoneRepoV3(private val dataSaver: MemberZoneDataSaver = MemberZoneDataSaver()) {
    /**
     * getInitialData and syncMemberWrapper both return this same instance, so a caller holding it
     * sees every later setter change without calling either method again.
     */
    val memberWrapper = MemberWrapper()
    /**
     * Only getMemberCollectionIdsFlow uses this repo; the collection ids it fetches are stored
     * only when passed to setMemberCollectionIds.
     */
    internal val memberCollectionRepo = MemberCollectionRepo()
    /**
     * Holds no copy of its own; it returns whatever the last setter or syncMemberWrapper put into
     * the wrapper.
     */
    val vipMemberDataRoot: VipMemberDataRoot?
        get() = memberWrapper.vipMemberDataRoot

    /**
     * Null when the VIP member data, its vipMember or its statusTypeDef is missing.
     */
    val vipMemberStatusTypeDef: String?
        get() = memberWrapper.vipMemberData?.vipMember?.statusTypeDef

    val carrierCode: String?
        get() = memberWrapper.vipMemberData.vipMemberInfo?.carrierCode

    /**
     * Three separate readiness checks: this one asks the saver whether all member data is stored,
     * isMemberDataReady reads the in-memory flag, and isMemberDataSavedFlag reads the saver's
     * flag.
     */
    fun isVipDataSaved(): Boolean = dataSaver.hasAllMemberData()

    /**
     * True only after enableOpenFlowCheckMemberInfo has run on this instance, because nothing in
     * this class resets it or loads it from the saver.
     */
    fun isMemberDataReady(): Boolean = memberWrapper.openFlowCheckMemberInfo

    fun isMemberDataSavedFlag(): Boolean = dataSaver.isOpenFlowCheckMemberInfo

    /**
     * When the settings, their Data or the IsShowVipMemberInfo value is null, the member info is
     * shown by default.
     */
    fun isShowVipMemberInfo(): Boolean = memberWrapper.vipMemberDisplaySettings?.Data?.IsShowVipMemberInfo ?: true

    // A source id that is not a number counts as 0
    val vipSourceId: Long
        get() = try {
            // The id is parsed with toInt and then widened, so "42" gives 42L, while "3000000000"
            // lies outside the Int range, throws NumberFormatException and gives 0L.
            memberWrapper.openCardPresentStatusData.SourceId.toInt()
        } catch (_: NumberFormatException) {
            0
        }.toLong()

    val vipSourceType: String
        get() = memberWrapper.openCardPresentStatusData.SourceType

    /**
     * Null at any level of the chain gives 0L instead of null.
     */
    val vipMemberId: Long
        get() = memberWrapper.vipMemberDataRoot?.datum?.vipMember?.memberId?.toLong() ?: 0L

    val crmCardSourceId: Long
        get() = try {
            // Same parsing and fallback as vipSourceId, but it reads the non-VIP open-card present
            // status.
            memberWrapper.nonVipOpenCardPresentStatusData.SourceId.toInt()
        } catch (_: NumberFormatException) {
            0
        }.toLong()

    val crmCardSourceType: String
        get() = memberWrapper.nonVipOpenCardPresentStatusData.SourceType

    // Reloads the cached member data from the data saver into the wrapper
    fun syncMemberWrapper(): MemberWrapper {
        // Each saved field overwrites its wrapper field, even when the saver returns null.
        // Wrapper-only fields such as lineBindingDisplay, vipFlag, description and
        // memberPersonalInfo are left as they are.
        memberWrapper.vipMemberDataRoot = dataSaver.getVipMemberDataRoot()
        memberWrapper.crmMemberTierData = dataSaver.getCrmMemberTierData()
        memberWrapper.vipMemberDisplayLink = dataSaver.getVipMemberDisplayLink()
        memberWrapper.nonVipOpenCardPresentStatus = dataSaver.getNonVipOpenCardPresentStatus()
        memberWrapper.openCardPresentStatus = dataSaver.getOpenCardPresentStatus()
        memberWrapper.openCardV2Status = dataSaver.getOpenCardV2PresentStatus()
        memberWrapper.birthdayPresentStatus = dataSaver.getBirthdayPresentStatus()
        memberWrapper.crmShopMemberCard = dataSaver.getCrmShopMemberCard()
        memberWrapper.promotionDiscount = dataSaver.getCrmMemberPromotion()
        memberWrapper.memberCollectionIds = dataSaver.getMemberCollectionIds()
        memberWrapper.shippingStatus = dataSaver.getShippingStatus()
        memberWrapper.vipMemberDisplaySettings = dataSaver.getVipMemberDisplaySettings()
        memberWrapper.fullCostGift = dataSaver.getFullCostGift()
        memberWrapper.totalBalancePoint = dataSaver.getTotalBalancePoint()
        memberWrapper.memberzoneSettings = dataSaver.getMemberzoneSettings()
        memberWrapper.storeCreditAccount = dataSaver.getStoreCreditAccountData()
        return memberWrapper
    }

    /**
     * The value goes into the wrapper first and then to the saver, and a null is passed to both.
     */
    fun setVipMemberDataRoot(vipMemberDataRoot: VipMemberDataRoot?) {
        memberWrapper.vipMemberDataRoot = vipMemberDataRoot
        dataSaver.saveVipMemberDataRoot(vipMemberDataRoot)
    }

    fun setCrmMemberTierData(crmMemberTierData: CrmMemberTierData?) {
        memberWrapper.crmMemberTierData = crmMemberTierData
        dataSaver.saveCrmMemberTierData(crmMemberTierData)
    }

    fun setVipMemberDisplayLink(vipMemberDisplayLink: VipMemberDisplayLink?) {
        memberWrapper.vipMemberDisplayLink = vipMemberDisplayLink
        dataSaver.saveVipMemberDisplayLink(vipMemberDisplayLink)
    }

    fun setOpenCardV2Status(openCardStatus: OpenCardV2StatusWrapper?) {
        memberWrapper.openCardV2Status = openCardStatus
        dataSaver.saveOpenCardV2PresentStatus(openCardStatus)
    }

    /**
     * A null wrapper passes null for all three statuses, both in memory and to the saver.
     */
    fun setPresentStatusWrapper(wrapper: PresentStatusWrapper?) {
        memberWrapper.nonVipOpenCardPresentStatus = wrapper?.nonVipOpenCardPresentStatus
        memberWrapper.openCardPresentStatus = wrapper?.openCardPresentStatus
        memberWrapper.birthdayPresentStatus = wrapper?.birthdayPresentStatus
        dataSaver.saveNonVipOpenCardPresentStatus(wrapper?.nonVipOpenCardPresentStatus)
        dataSaver.saveOpenCardPresentStatus(wrapper?.openCardPresentStatus)
        dataSaver.saveBirthdayPresentStatus(wrapper?.birthdayPresentStatus)
    }

    fun setMemberCard(card: CrmShopMemberCard?) {
        memberWrapper.crmShopMemberCard = card
        dataSaver.saveCrmShopMemberCard(card)
    }

    fun setPromotionDiscount(discount: PromotionDiscount?) {
        memberWrapper.promotionDiscount = discount
        dataSaver.saveCrmMemberPromotion(discount)
    }

    fun setMemberCollectionIds(ids: List<String>) {
        memberWrapper.memberCollectionIds = ids
        dataSaver.saveMemberCollectionIds(ids)
    }

    fun setShippingStatus(shippingStatus: ShippingStatus?) {
        memberWrapper.shippingStatus = shippingStatus
        dataSaver.saveShippingStatus(shippingStatus)
    }

    /**
     * The settings also set global NyConfigV2 flags, which other code reads without going through
     * this repository.
     */
    fun setVipMemberDisplaySettings(settings: VIPMemberDisplaySettings) {
        memberWrapper.vipMemberDisplaySettings = settings
        val settingsData = settings.data
        // When settings.data is null, the NyConfigV2 flags keep their earlier values, but the
        // settings object is still stored and saved.
        if (settingsData != null) {
            NyConfigV2.setEnableMembershipCard(settingsData.isEnableMembershipCard)
            NyConfigV2.setWalletSettingData(settingsData.walletSettingData)
            NyConfigV2.setEnableStampPoint(settingsData.isEnableStampPoint)
            NyConfigV2.setEnableStoredValue(settingsData.isEnableStoredValue)
        }
        dataSaver.saveVipMemberDisplaySettings(settings)
    }

    fun setFullCostGift(fullCostGift: FullCostGift?) {
        memberWrapper.fullCostGift = fullCostGift
        dataSaver.saveFullCostGift(fullCostGift)
    }

    fun setTotalBalancePointData(totalBalancePointData: TotalBalancePointData?) {
        memberWrapper.totalBalancePoint = totalBalancePointData
        dataSaver.saveTotalBalancePoint(totalBalancePointData)
    }

    fun setMemberSettingList(data: MemberzoneSettingListReturnCode) {
        memberWrapper.memberzoneSettings = data
        dataSaver.saveMemberzoneSettings(data)
    }

    /**
     * Kept in memory only, so syncMemberWrapper does not restore it and it is not saved between
     * sessions.
     */
    fun setLineBindingDisplay(display: LineBindingDisplay) {
        memberWrapper.lineBindingDisplay = display
    }

    /**
     * Nothing in this class sets the flag back to false, and it does not set the saver's
     * isOpenFlowCheckMemberInfo.
     */
    fun enableOpenFlowCheckMemberInfo() {
        memberWrapper.openFlowCheckMemberInfo = true
    }

    /**
     * Kept in memory only, like the description, personal info, LINE joining reward and referee
     * setters below.
     */
    fun setMemberVisibility(isMember: Boolean) {
        memberWrapper.vipFlag = isMember
    }

    fun setMemberZoneDescription(description: String?) {
        memberWrapper.description = description
    }

    fun setMemberPersonalInfo(info: MemberPersonalInfoWrapper) {
        memberWrapper.memberPersonalInfo = info
    }

    fun setStoreCreditAccount(account: StoreCreditAccountData?) {
        memberWrapper.storeCreditAccount = account
        dataSaver.saveStoreCreditAccountData(account)
    }

    fun setLineJoiningRewardInfoData(lineJoiningRewardInfoData: LineJoiningRewardInfoData?) {
        memberWrapper.lineJoiningRewardInfo = lineJoiningRewardInfoData
    }

    fun setRefereeInfo(refereeInfo: EmployeeReferralInfoWrapper) {
        memberWrapper.setEmployeeReferralInfo(refereeInfo)
    }

    /**
     * The call names the package function in full because an unqualified name inside this class
     * would resolve to this member and call itself forever. Only the first value of that flow is
     * emitted.
     */
    fun getMemberLocationTradesSummary(shopId: Int): Flow<MemberLocationTradesSummaryRoot?> = flow {
        val result = withContext(Dispatchers.IO) {
            com.torlanix.memberzone.v3.getMemberLocationTradesSummary(shopId).first()
        }
        emit(result)
    }

    /**
     * Uses the same pattern as most fetches below: an exception from the call or from unwrapBody
     * goes to the collector, since none of these flows catches errors.
     */
    fun getLineJoiningRewardInfo(shopId: Int, appVer: String, lang: String): Flow<LineJoiningRewardInfo> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getLineJoiningRewardInfo(shopId, appVer, lang).unwrapBody()
        }
        emit(result)
    }

    fun getLineOAChannelInfo(shopId: Int): Flow<LoginLineInfo> = flow {
        val result = withContext(Dispatchers.IO) {
            LoginApiClient.getLineOAChannelInfo2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun bindLineMember(cellPhone: String, shopId: Int, accessToken: String, appVer: String, countryCode: String?, countryProfileId: Int?): Flow<BindingLineMember> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.bindLineMember(cellPhone, shopId, accessToken, appVer, countryCode, countryProfileId).unwrapBody()
        }
        emit(result)
    }

    fun getMemberPresentWithPurchase(shopId: Int): Flow<FullCostGift?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getMemberPresentWithPurchase2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun getMemberTierCalculateDescription(shopId: Int): Flow<MemberTierCalculateDescription?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getMemberTierCalculateDescription2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun getMemberZoneSettingList(shopId: Int): Flow<MemberzoneSettingListReturnCode?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getMemberZoneSettingList2(shopId).unwrapBody()
        }
        emit(result)
    }

    /**
     * The suspend modifier does not make the call run early, because the request starts only when
     * the flow is collected. Unlike most fetches here, the result is emitted without unwrapBody.
     */
    suspend fun getStoreCreditAccount(shopId: Int, lang: String): Flow<StoreCreditAccountResponse?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getStoreCreditAccount(shopId, lang)
        }
        emit(result)
    }

    fun getCrmMemberTier(shopId: Int): Flow<CrmMemberTierData?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getCrmMemberTier2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun getCrmShopMemberCardInfo(shopId: Int): Flow<CrmShopMemberCard?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getCrmShopMemberCardInfo2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun getNonVIPOpenCardPresentStatus(shopId: Int, appVer: String): Flow<PresentStatus?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getNonVIPOpenCardPresentStatus2(shopId, appVer).unwrapBody()
        }
        emit(result)
    }

    fun getOpenCardPresentStatus(shopId: Int, appVer: String): Flow<PresentStatus?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getOpenCardPresentStatus2(shopId, appVer).unwrapBody()
        }
        emit(result)
    }

    /**
     * Returns the raw Retrofit Response without switching to Dispatchers.IO, so the caller checks
     * the status and body.
     */
    suspend fun getPhantomMember(): Response<PhantomMember> = WebApiClient.getIsPhantomMember2()

    suspend fun getLoginToken(): Response<String> = LoginApiClient.getLoginToken()

    fun getOpenCardValidation(shopId: Int): Flow<MemberPresentValidation?> = flow {
        val result = withContext(Dispatchers.IO) {
            // Named in full for the same reason as in getMemberLocationTradesSummary; it takes the
            // first value only.
            com.torlanix.memberzone.v3.getOpenCardValidation(shopId).first()
        }
        emit(result)
    }

    suspend fun getRefereeProfile(shopId: Int): Flow<EmployeeReferralInfoWrapper?> = flow {
        val result = withContext(Dispatchers.IO) {
            // Takes the first value of refereeProfileFlow; nothing is stored, so the result must
            // go to setRefereeInfo to be kept.
            refereeProfileFlow(shopId).first()
        }
        emit(result)
    }

    fun getShippingStatusForUser(shopId: Int): Flow<ShippingStatus?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getShippingStatusForUser2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun getShopPromotionDiscountList(orderBy: String?, typeDef: String?, source: String?, crmShopMemberCardId: Int?): Flow<PromotionDiscount?> = flow {
        val result = withContext(Dispatchers.IO) {
            // The promotion module fetches the discounts with SourcePage.VipMember fixed. The null
            // filters are passed through unchanged.
            ModuleProvider.getPromotionApplication().getPromotionListRepo()
                .fetchPromotionDiscount(orderBy, typeDef, source, crmShopMemberCardId, SourcePage.VipMember)
        }
        emit(result)
    }

    suspend fun getStampPointData(shopId: Int): Flow<StampPointInfo?> = flow {
        val result = withContext(Dispatchers.IO) {
            // Like getStoreCreditAccount, the returned object is emitted directly without
            // unwrapBody.
            WebApiClient.getStampPointInfo(shopId)
        }
        emit(result)
    }

    fun getVipInfo(shopId: Int, isBinding: Boolean): Flow<VipMemberDataRoot?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getVipInfo2(shopId, isBinding).unwrapBody()
        }
        emit(result)
    }

    suspend fun checkMemberPhotoUpload(shopId: Int): CheckMemberPhotoUploadData = WebApiClient.checkMemberPhotoUpload(shopId)

    suspend fun removeMemberPhoto(shopId: Int): RemoveMemberPhotoData = WebApiClient.removeMemberPhoto(shopId)

    suspend fun getAccountBindingStatus(): AccountBindingStatus = WebApiClient.getAccountBindingStatus()

    fun getVIPMemberDisplaySettings(shopId: Int): Flow<VIPMemberDisplaySettings?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getVIPMemberDisplaySettings2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun getVipMemberCustomLinkSettings(shopId: Int): Flow<VipMemberDisplayLink?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getVipMemberCustomLinkSettings2(shopId).unwrapBody()
        }
        emit(result)
    }

    fun fetchMemberItem(shopId: Int, memberCardId: Long, binding: Int, appVer: String): Flow<VipMemberItemData> = flow {
        val result = withContext(Dispatchers.IO) {
            // The last argument is always true for this call.
            WebApiClient.getVIPMemberItem2(shopId, memberCardId, binding, appVer, true).unwrapBody()
        }
        emit(result)
    }

    suspend fun shouldShowRewardPointListEntry(shopId: Int): Flow<Boolean?> = flow {
        val result = withContext(Dispatchers.IO) {
            // Gives true only when the datum and its list both exist and the list has at least one
            // entry. A null datum or an empty list gives false, so the emitted Boolean is never
            // null.
            WebApiClient.getRewardPointList(shopId).rewardPointListDatum?.rewardPointLists.isNullOrEmpty().not()
        }
        emit(result)
    }

    fun getLoyaltyPoints(shopId: Int): Flow<TotalBalancePointReturnCode?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getLoyaltyPoints2(shopId).unwrapBody()
        }
        emit(result)
    }

    suspend fun fetchMemberCardsDetail(cardCodes: List<String>): Flow<MemberCardsDetailData?> = flow {
        val result = withContext(Dispatchers.IO) {
            // The shop id comes from NyConfigV2 and not from a parameter, so it follows the
            // globally set shop.
            WebApiClient.getMemberCardsDetail(MemberCardsDetailRequestBody(NyConfigV2.getShopId(), cardCodes))
        }
        emit(result)
    }

    suspend fun fetchMemberCardMeta(): Flow<MembershipCardMeta?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getMemberCardMeta()
        }
        emit(result)
    }

    fun getBirthdayPresentStatus(shopId: Int, appVer: String): Flow<PresentStatus?> = flow {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.getBirthdayPresentStatus2(shopId, appVer).unwrapBody()
        }
        emit(result)
    }

    /**
     * Returns the live wrapper as it is and does not reload from the saver; call syncMemberWrapper
     * first to restore saved data.
     */
    fun getInitialData(): MemberWrapper = memberWrapper

    /**
     * The overload without arguments reads the in-memory value, while the two-argument overload
     * fetches from the server and stores nothing.
     */
    fun getLineBindingDisplay(): LineBindingDisplay? = memberWrapper.lineBindingDisplay

    fun getLineBindingDisplay(shopId: Int, appVer: String): Flow<LineBindingDisplay> = flow {
        val result = withContext(Dispatchers.IO) {
            // The platform argument is always "Android"; only shopId and appVer come from the
            // caller.
            WebApiClient.getLineBindingDisplay2(shopId, "Android", appVer).unwrapBody()
        }
        emit(result)
    }

    fun getMemberInfo(shopId: Int): Flow<MemberPersonalInfoWrapper?> = flow {
        val result = withContext(Dispatchers.IO) {
            // Any error from the member info call is turned into an empty default wrapper, so this
            // flow emits a value instead of failing.
            memberInfoFlow(shopId).catch {
                emit(MemberPersonalInfoWrapper())
            }.first()
        }
        emit(result)
    }

    /**
     * Asks the server to start a member photo upload with the file extension "jpg".
     */
    suspend fun uploadMemberPhoto(shopId: Int): UploadMemberPhotoData = WebApiClient.startUploadMemberPhoto(shopId, "jpg")

    /**
     * There is no switch to Dispatchers.IO here, so the fetch runs in the collector's context.
     */
    suspend fun getMemberCollectionIdsFlow(page: ErrorDisplayCodeUtil.Page): Flow<List<String>> = flow {
        emit(memberCollectionRepo.fetchMemberCollectionIdsWithErrorCode(page))
    }

    /**
     * Each form field becomes a plain form-data part, and the image bytes are added as an
     * image/jpeg part. For example, fields {"key", "policy"} produce a map of three parts: key,
     * policy and file.
     */
    suspend fun uploadPhotoToS3(uploadUrl: String, fields: Map<String, String>, imageBytes: ByteArray): Response<ResponseBody> {
        val mediaType = "image/jpeg".toMediaTypeOrNull()
        val requestBody = imageBytes.toRequestBody(mediaType)

        val multipartBodyMap = fields.mapValues { (_, value) ->
            value.toRequestBody(MultipartBody.FORM)
        }.toMutableMap()

        // The image is added after the fields are mapped, so it replaces any entry in fields that
        // is also named "file".
        multipartBodyMap["file"] = requestBody

        return AwsS3ApiClient.uploadPhoto(uploadUrl, multipartBodyMap)
    }

    fun getMemberIsLineBinding(shopId: Int, memberId: Long): Flow<MemberLineBinding> = flow {
        val result = withContext(Dispatchers.IO) {
            // The answer depends on both the shop and the member id, so pass the id of the member
            // being checked, for example vipMemberId.
            WebApiClient.getIsLineBinding2(shopId, memberId).unwrapBody()
        }
        emit(result)
    }

    companion object
}
