/*
 * Keeps the member-zone screen state as one immutable MemberWrapper inside a StateFlow and fills
 * it from web API calls. Most update methods fetch data, fold it in through updateState and one of
 * the private copy helpers in the companion object, and many also write the result to
 * MemberZoneDataSaver. buildMemberWrapper can later rebuild a wrapper from that cache. The get
 * methods either return an API result to the caller without touching state, or read the current
 * wrapper. Several methods read fields set by earlier updates, such as display settings, the VIP
 * data root and its return code, so updateVIPMemberDisplaySettings and updateVipMemberDataRoot
 * should run before updateLoyaltyPoints, getVIPMemberItem and updateVipMemberCustomLinkSettings.
 */
package com.torlanix.memberzone.custom

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonSyntaxException
import com.torlanix.IdManager
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.api.LoginApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.ecoupon.v2.ECouponCountResponse
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginLineInfoData
import com.torlanix.data.model.memberzone.AccountBindingStatus
import com.torlanix.data.model.memberzone.BindingLineMember
import com.torlanix.data.model.memberzone.CheckMemberPhotoUploadData
import com.torlanix.data.model.memberzone.CrmMemberTierData
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.data.model.memberzone.JoiningRewards
import com.torlanix.data.model.memberzone.LineBindingDisplay
import com.torlanix.data.model.memberzone.LineJoiningRewardInfo
import com.torlanix.data.model.memberzone.LineJoiningRewardInfoData
import com.torlanix.data.model.memberzone.LineReward
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberCardsDetailRequestBody
import com.torlanix.data.model.memberzone.MemberInfoData
import com.torlanix.data.model.memberzone.MemberLineBinding
import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.data.model.memberzone.MembershipCardMeta
import com.torlanix.data.model.memberzone.PhantomMember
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
import com.torlanix.data.model.memberzone.custom.CustomMemberZoneDisplayImages
import com.torlanix.data.model.memberzone.custom.CustomMemberZoneLayout
import com.torlanix.data.model.memberzone.custom.CustomVipMemberDisplay
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.memberzone.presentvalidation.RequestPresentType
import com.torlanix.data.model.memberzone.presentvalidation.ReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.memberzone.custom.data.MemberWrapper
import com.torlanix.memberzone.v2.MemberZoneDataSaver
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper
import com.torlanix.memberzone.v3.sectiondata.MemberPersonalInfoWrapper
import com.torlanix.referee.EmployeeReferralInfoWrapper
import com.torlanix.retrofit.unwrapBody
import com.torlanix.utils.Utils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Owns its own MemberWrapper state and its own MemberCollectionRepo. The dataSaver is the
 * persistence side: update methods write to it and buildMemberWrapper reads from it.
 */
@StabilityInferred(parameters = 0)
class CustomMemberZoneRepo(
    private val dataSaver: MemberZoneDataSaver = MemberZoneDataSaver()
) {
    /**
     * The single mutable holder of screen state. All writes in this class go through updateState,
     * so each change is an atomic read-modify-write on the flow value.
     */
    private val mutableWrapperState = MutableStateFlow(MemberWrapper())
    /**
     * This read-only view is handed out by getWrapperFlow, so collectors can observe the state but
     * cannot assign it.
     */
    private val wrapperState = mutableWrapperState.asStateFlow()

    /**
     * Used only by updateMemberCollectionIds.
     */
    private val memberCollectionRepo = MemberCollectionRepo()

    /**
     * A snapshot of the current value. Two reads in one method can see different wrappers if
     * another coroutine updates the state in between.
     */
    val memberWrapper: MemberWrapper get() = mutableWrapperState.value

    fun getWrapperFlow(): StateFlow<MemberWrapper> = wrapperState

    /**
     * Null until updateVipMemberDataRoot or buildMemberWrapper has put a data root with VIP member
     * info into the state.
     */
    fun getCarrierCode() = memberWrapper.vipMemberDataRoot?.datum?.vipMemberInfo?.carrierCode

    fun getCurrentLineBindingDisplay(): LineBindingDisplay? = memberWrapper.lineBindingDisplay

    /**
     * Falls back to 0L when the data root, datum, member or ID is missing, so a caller cannot tell
     * "not loaded" apart from an ID of 0.
     */
    fun getMemberId(): Long {
        return memberWrapper.vipMemberDataRoot?.datum?.vipMember?.memberId?.toLong() ?: 0L
    }

    /**
     * MutableStateFlow.update may run the transform more than once if another writer races it. The
     * companion helpers only build copies, so running them again gives the same result.
     */
    fun updateState(transform: MemberWrapper.() -> MemberWrapper) {
        mutableWrapperState.update {
            it.transform()
        }
    }

    /**
     * Uses the configured shop ID and returns the unwrapped binding result to the caller. Nothing
     * is stored in the wrapper or the cache.
     */
    suspend fun bindLineMember(
        cellPhone: String?,
        accessToken: String,
        appVer: String,
        countryCode: String?,
        countryProfileId: Int?
    ): BindingLineMember {
        val myShopId = NyConfigV2.getShopId()
        val response = WebApiClient.bindLineMember(
            cellPhone,
            myShopId,
            accessToken,
            appVer,
            countryCode,
            countryProfileId
        )
        return response.unwrapBody()
    }

    /**
     * Maps the open-card validation return code to a change of openCardV2StatusWrapper, persists
     * the result and returns the dialog type. Only API0001 can return something other than
     * Nothing.
     */
    suspend fun updateOpenCardValidation(): MemberPresentDialogPresentType {
        val shopId = NyConfigV2.getShopId()
        val requestPresentType = RequestPresentType.OpenCard.value
        val response = WebApiClient.getMemberPresentValidation2(shopId, requestPresentType)
        var dialogPresentType = MemberPresentDialogPresentType.Nothing

        when (response.returnCode) {
            ReturnCode.API0001 -> {
                // On API0001 the open-card status is set to the empty wrapper, and the response's
                // three flags decide the dialog. For example, hasECoupon=true with hasPoint and
                // hasOuterPresent missing is passed as (true, false, false).
                updateState { clearOpenCardStatus() }

                response.data?.let { data ->
                    val type = MemberPresentDialogPresentType.from(
                        data.hasECoupon ?: false,
                        data.hasPoint ?: false,
                        data.hasOuterPresent ?: false
                    )
                    // from returns a nullable type. A null result keeps Nothing.
                    dialogPresentType = type ?: dialogPresentType
                }
            }

            // These four codes set the same empty wrapper as API0001 but always return Nothing.
            ReturnCode.API0002,
            ReturnCode.API0003,
            ReturnCode.API0004,
            ReturnCode.API0005 -> {
                updateState { emptyOpenCardStatus() }
            }

            ReturnCode.API0006 -> {
                // Unlike the other branches, this sets the status to null rather than the empty
                // wrapper, so null is what gets saved below.
                updateState { resetMemberDialogFlags() }
            }

            ReturnCode.API0007 -> {
                // The only branch that sets shouldShowOpenCard to true, carrying the present's
                // display name.
                updateState { withPresentValidation(response) }
            }

            else -> {
                // Any other code, including a missing one, also ends with the empty wrapper.
                updateState { clearOpenCardWrapper() }
            }
        }

        // Runs after every branch, so the cache receives whatever the branch left in state,
        // including the null from API0006.
        dataSaver.saveOpenCardV2PresentStatus(memberWrapper.openCardV2StatusWrapper)
        return dialogPresentType
    }

    /**
     * Returns the raw Retrofit response. The caller must check success and body itself.
     */
    suspend fun getPhantomMember(): Response<PhantomMember> {
        return WebApiClient.getIsPhantomMember2()
    }

    suspend fun getCheckMemberPhotoUpload(): CheckMemberPhotoUploadData {
        val shopId = NyConfigV2.getShopId()
        return WebApiClient.checkMemberPhotoUpload(shopId)
    }

    /**
     * Stores referee info only on API0001, compared as a string. Any other code leaves the
     * previous isHasRefereeInfo in place. The token is the device GUID from IdManager.
     */
    private suspend fun checkRefereeMan(isRequireLogin: Boolean) {
        val shopId = NyConfigV2.getShopId()
        val token = IdManager().getGuid()
        val response = WebApiClient.getIsHasReferee(shopId, token, isRequireLogin)
        if (ReturnCodeType.API0001.toString() == response.returnCode) {
            updateState { withRefereeInfo(response) }
        }
    }

    suspend fun removeMemberPhoto(): RemoveMemberPhotoData {
        val shopId = NyConfigV2.getShopId()
        return WebApiClient.removeMemberPhoto(shopId)
    }

    suspend fun getLineLoginInfo(): Response<String> {
        return LoginApiClient.getLoginToken()
    }

    /**
     * Fetches the shop's referee settings, then on API0001 stores the employee-column flag and
     * makes a second request through checkRefereeMan. The employee referral block is rebuilt on
     * every call.
     */
    suspend fun updateRefereeInfo() {
        val myShopId = NyConfigV2.getShopId()
        val response = WebApiClient.getAppRefereeProfile(myShopId)
        if (response.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
            updateState { withRefereeSetting(response) }
            // Runs only after the settings have been stored, so both fields come from the same
            // successful settings response.
            checkRefereeMan(true)
        }
        // The block is visible only when the code is API0001 and scanCodeUrl is non-empty. For
        // example, API0001 with scanCodeUrl "" gives visible=false. A missing name or code becomes
        // "".
        val employee = when (response.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
            true -> {
                when (response.data?.employeeProfile?.scanCodeUrl.isNullOrEmpty()) {
                    true -> {
                        EmployeeReferralInfoWrapper(
                            visible = false
                        )
                    }

                    else -> {
                        EmployeeReferralInfoWrapper(
                            visible = true,
                            employeeName = response.data?.employeeProfile?.name ?: "",
                            adCode = response.data?.employeeProfile?.code ?: "",
                            scanCodeUrl = response.data?.employeeProfile?.scanCodeUrl ?: ""
                        )
                    }
                }
            }
            else -> {
                EmployeeReferralInfoWrapper(
                    visible = false
                )
            }
        }
        // Written on every path, so a failed settings call hides any employee block shown earlier.
        updateState { withEmployeeReferral(employee) }
    }

    suspend fun getAccountBindingStatus(): AccountBindingStatus {
        return WebApiClient.getAccountBindingStatus()
    }

    /**
     * The unwrapped status goes into state first and then into the cache, so a later
     * buildMemberWrapper sees the same value.
     */
    suspend fun updateShippingStatus() {
        val shopId = NyConfigV2.getShopId()
        val response = WebApiClient.getShippingStatusForUser2(shopId)
        val shippingStatus = response.unwrapBody()
        updateState { withShippingStatus(shippingStatus) }
        dataSaver.saveShippingStatus(shippingStatus)
    }

    suspend fun getLineBindingDisplay(appVer: String): LineBindingDisplay {
        val myShopId = NyConfigV2.getShopId()
        // The platform is sent as the literal "Android" together with the app version. The result
        // is returned and not stored. The caller can store it through updateLineBindingDisplay.
        val response = WebApiClient.getLineBindingDisplay2(myShopId, "Android", appVer)
        return response.unwrapBody()
    }

    suspend fun getLineOAChannelInfo(): LoginLineInfoData {
        val myShopId = NyConfigV2.getShopId()
        val response = LoginApiClient.getLineOAChannelInfo2(myShopId)
        val loginLineInfo = response.unwrapBody()
        // Returns only the inner data of the login line info.
        return loginLineInfo.data
    }

    /**
     * Loads the promotion list for the VIP member page through the promotion module's repository.
     */
    suspend fun updateShopPromotionDiscountList(
        orderBy: String?,
        typeDef: String?,
        source: String?,
        crmShopMemberCardId: Int?
    ) {
        val promotionDiscount = ModuleProvider.getPromotionApplication().getPromotionListRepo().fetchPromotionDiscount(
            orderBy,
            typeDef,
            source,
            crmShopMemberCardId,
            SourcePage.VipMember
        )
        // Both checks must pass. A null response, null data or any code other than API0001 leaves
        // the earlier promotion in both state and cache.
        if (promotionDiscount?.data != null && ReturnCodeType.API0001.toString() == promotionDiscount.returnCode) {
            updateState { withPromotionDiscount(promotionDiscount) }
            dataSaver.saveCrmMemberPromotion(promotionDiscount)
        }
    }

    /**
     * Returns a copy of the current wrapper with the cached sections laid over it. It does not
     * write to the state. Fields not listed, such as the LINE binding flags, e-coupon count and
     * personal info, keep their in-memory values.
     */
    fun buildMemberWrapper(): MemberWrapper {
        return memberWrapper.copy(
            vipMemberDataRoot = dataSaver.getVipMemberDataRoot(),
            crmMemberTierData = dataSaver.getCrmMemberTierData(),
            vipMemberDisplayLink = dataSaver.getVipMemberDisplayLink(),
            nonVipOpenCardPresentStatus = dataSaver.getNonVipOpenCardPresentStatus(),
            openCardPresentStatus = dataSaver.openCardPresentStatus,
            birthdayPresentStatus = dataSaver.birthdayPresentStatus,
            crmShopMemberCard = dataSaver.getCrmShopMemberCard(),
            promotionDiscount = dataSaver.getCrmMemberPromotion(),
            memberCollectionIds = dataSaver.getMemberCollectionIds(),
            shippingStatus = dataSaver.getShippingStatus(),
            vipMemberDisplaySettings = dataSaver.getVipMemberDisplaySettings(),
            fullCostGift = dataSaver.getFullCostGift(),
            totalBalancePointData = dataSaver.getTotalBalancePoint(),
            memberzoneSettings = dataSaver.memberzoneSettings,
            openCardV2StatusWrapper = dataSaver.getOpenCardV2PresentStatus(),
            storeCreditAccountData = dataSaver.getStoreCreditAccountData(),
        )
    }

    /**
     * When store credit is disabled no request is made, and a default-constructed response goes
     * through the same return-code check below.
     */
    suspend fun updateStoreCreditAccount(lang: String) {
        val response = when (NyConfigV2.isStoreCreditEnabled()) {
            false -> StoreCreditAccountResponse()
            true -> {
                val myShopId = NyConfigV2.getShopId()
                WebApiClient.getStoreCreditAccount(myShopId, lang)
            }
        }
        // Any code other than "API0001", or one without data, replaces the state and the cache with
        // an empty StoreCreditAccountData. Earlier data is not kept.
        val data = when (response.returnCode) {
            "API0001" -> response.data ?: StoreCreditAccountData()
            else -> StoreCreditAccountData()
        }
        updateState { withStoreCreditAccount(data) }
        dataSaver.saveStoreCreditAccountData(data)
    }

    /**
     * Returns the binding result for the given member ID without storing it.
     */
    suspend fun getMemberIsLineBinding(memberId: Long): MemberLineBinding {
        val myShopId = NyConfigV2.getShopId()
        val response = WebApiClient.getIsLineBinding2(myShopId, memberId)
        return response.unwrapBody()
    }

    /**
     * Returns early once settings exist, whether they were fetched before or restored by
     * buildMemberWrapper. As a result they are fetched at most once while the state holds them.
     */
    suspend fun updateVIPMemberDisplaySettings() {
        if (memberWrapper.vipMemberDisplaySettings != null) return
        val myShopId = NyConfigV2.getShopId()
        val response = WebApiClient.getVIPMemberDisplaySettings2(myShopId)
        val vipMemberDisplaySettings = response.unwrapBody()
        updateState { withVipDisplaySettings(vipMemberDisplaySettings) }
        val data = vipMemberDisplaySettings.data
        if (data != null) {
            // These four flags are copied into the global NyConfigV2 so code outside this wrapper
            // sees them. When data is null they are skipped and the earlier config values stay.
            NyConfigV2.setEnableMembershipCard(data.isEnableMembershipCard)
            NyConfigV2.setWalletSettingData(data.walletSettingData)
            NyConfigV2.setEnableStampPoint(data.isEnableStampPoint)
            NyConfigV2.setEnableStoredValue(data.isEnableStoredValue)
        }
        dataSaver.saveVipMemberDisplaySettings(vipMemberDisplaySettings)
    }

    suspend fun getVIPMemberItem(): VipMemberItemData? {
        // Uses 0L as the card ID when the data root has not been loaded.
        val vipShopMemberCardId = memberWrapper.vipMemberDataRoot?.datum?.vipShopMemberCard?.id ?: 0L
        val shopId = NyConfigV2.getShopId()
        val frontEStoreId = 2
        val appVersionName = Utils.getAppVersionName()
        val responseFmt = true
        val response = WebApiClient.getVIPMemberItem2(
            shopId,
            vipShopMemberCardId,
            frontEStoreId,
            appVersionName,
            responseFmt
        )
        // Retrofit's body() is null for a non-2xx response, so null means the request failed or
        // the body was empty.
        return response.body()
    }

    /**
     * Always fetches the link settings, then keeps or discards them depending on the return code
     * of the VIP data root already in state. The returned message is non-null only for API0003
     * when the data root carries a message.
     */
    suspend fun updateVipMemberCustomLinkSettings(): String? {
        var linkSettingMessage: String? = null
        val myShopId = NyConfigV2.getShopId()
        val response = WebApiClient.getVipMemberCustomLinkSettings2(myShopId)
        var vipMemberDisplayLink = response.unwrapBody()
        // The data root must have been loaded first. If it is still null, this takes the else
        // branch and replaces the fetched link with an empty VipMemberDisplayLink.
        when (memberWrapper.vipMemberDataRoot?.returnCode) {
            // API0001 keeps the fetched link as is.
            ReturnCodeType.API0001.toString() -> {
            }

            ReturnCodeType.API0003.toString() -> {
                memberWrapper.vipMemberDataRoot?.message?.let { linkSettingMessage = it }
            }

            else -> vipMemberDisplayLink = VipMemberDisplayLink()
        }

        updateState {
            withVipDisplayLink(vipMemberDisplayLink)
        }
        // The state and cache receive the same object chosen above, empty or fetched.
        dataSaver.saveVipMemberDisplayLink(vipMemberDisplayLink)
        return linkSettingMessage
    }

    /**
     * Returns the raw response for the given type, timestamp and group list. Nothing is stored.
     */
    suspend fun getDisplayImages(
        type: String,
        updatedDateTime: String,
        groupList: List<String>
    ): Response<CustomMemberZoneDisplayImages> {
        val myShopId = NyConfigV2.getShopId()
        return WebApiClient.getVipMemberDisplayImages2(
            myShopId,
            type,
            updatedDateTime,
            groupList
        )
    }

    suspend fun getVipMemberDisplayLayout(adCode: String, lang: String): CustomVipMemberDisplay? {
        // This endpoint takes the shop ID as a Long, unlike the other calls here.
        val myShopId = NyConfigV2.getShopId().toLong()
        // Null when the response is not successful or has no body.
        return WebApiClient.getCustomVipMemberDisplayLayout2(adCode, myShopId, lang).body()
    }

    /**
     * Makes two requests in sequence and merges the trade summary into the VIP data root before
     * the root reaches state or cache.
     */
    suspend fun updateVipMemberDataRoot(isBinding: Boolean) {
        val vipMemberDataRoot = WebApiClient.getVipInfo2(NyConfigV2.getShopId(), isBinding).unwrapBody()

        val memberLocationTradesSummary = WebApiClient.getMemberLocationTradesSummary2(NyConfigV2.getShopId()).unwrapBody()

        // Changes the fetched object in place before it is published. Observers therefore never
        // see the root without the summary's locationTradesSum, which is null when the summary
        // datum is null.
        vipMemberDataRoot.datum?.tradesInfo?.locationTradesSum = memberLocationTradesSummary.datum?.locationTradesSum

        // Overwrites any custom rule list that came with the VIP info. A null summary datum
        // therefore clears it.
        vipMemberDataRoot.datum?.vipMemberCustomRuleList = memberLocationTradesSummary.datum?.vipMemberCustomRuleList
        updateState {
            withVipMemberDataRoot(vipMemberDataRoot)
        }
        dataSaver.saveVipMemberDataRoot(vipMemberDataRoot)
    }

    /**
     * The password-reset data of the member's bound cellphone; null when no cellphone is bound or
     * it has no password set.
     */
    suspend fun getCellPhoneInfo(): AccountBindingStatus.Cellphone? {
        // Makes a new account-binding request on every call. Nothing is cached.
        return getAccountBindingStatus().data?.cellphone?.takeIf { it.isSetPassword == true }
    }

    /**
     * The custom VIP member display that the welcome page stored (JSON of [CustomVipMemberDisplay]);
     * null when none is stored.
     */
    fun getCustomLayout(): String? = NyConfigV2.getMemberDisplayLayout().takeIf { it.isNotEmpty() }

    private fun getStoredVipMemberDisplay(): CustomVipMemberDisplay? {
        return try {
            // Parses the stored JSON again on every call. When getCustomLayout returns null,
            // Gson's fromJson yields null.
            NyBffJson.gson.fromJson(getCustomLayout(), CustomVipMemberDisplay::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * Null when no layout is stored, the JSON is malformed or it has no layout.
     */
    fun getCustomMemberZoneLayout(): CustomMemberZoneLayout? = getStoredVipMemberDisplay()?.layout

    /**
     * Parses the stored JSON a second time. It does not share a parse with
     * getCustomMemberZoneLayout.
     */
    fun getLayoutUpdatedTime(): String? = getStoredVipMemberDisplay()?.updatedDateTime

    /**
     * Depends only on the saver's cached data, not on the current wrapper.
     */
    fun isMemberBindingEnabled(): Boolean {
        return dataSaver.hasAllMemberData()
    }

    fun isMemberDisplayFlagSet(): Boolean {
        // Reads the flag that updateBindingFlag sets. Nothing in this class sets it back to false.
        return memberWrapper.isMemberBoundLine
    }

    /**
     * Builds a multipart form: each request field becomes a form-encoded text part and the image
     * bytes become an image/jpeg part.
     */
    suspend fun uploadMemberPhoto(url: String, requestFields: Map<String, String>, imageBytes: ByteArray): Response<ResponseBody> {
        val mediaType = "image/jpeg".toMediaTypeOrNull()
        val requestBody = imageBytes.toRequestBody(mediaType)

        val fieldMap =
            requestFields
                .mapValues { it.value.toRequestBody(MultipartBody.FORM) }
                .toMutableMap()

        // Added after the mapping, so a "file" entry in requestFields is replaced by the image
        // part.
        fieldMap["file"] = requestBody

        return AwsS3ApiClient.uploadPhoto(url, fieldMap)
    }

    fun isEmployeeFeatureEnabled(): Boolean {
        // Delegates to the saver and does not depend on the current wrapper.
        return dataSaver.isOpenFlowCheckMemberInfo()
    }

    /**
     * 是否顯示會員資訊區塊
     */
    fun isShowVipMemberInfo(): Boolean {
        // Defaults to true until display settings are loaded, so the block is shown by default.
        return memberWrapper.vipMemberDisplaySettings?.Data?.IsShowVipMemberInfo ?: true
    }

    fun updateLineBindingDisplay(lineBindingDisplay: LineBindingDisplay) {
        // Lets callers store a LineBindingDisplay they fetched through getLineBindingDisplay.
        updateState { withLineBindingDisplay(lineBindingDisplay) }
    }

    fun updateBindingFlag() {
        // Only ever sets isMemberBoundLine to true.
        updateState { withBindingFlagSet() }
    }

    fun updatePersonalInfo(memberPersonalInfo: MemberPersonalInfoWrapper) {
        updateState { withPersonalInfo(memberPersonalInfo) }
    }

    suspend fun getUploadMemberPhoto(): UploadMemberPhotoData {
        val shopId = NyConfigV2.getShopId()
        val imageExt = "jpg"
        // The "jpg" extension matches the image/jpeg content type that uploadMemberPhoto sends.
        return WebApiClient.startUploadMemberPhoto(shopId, imageExt)
    }

    /**
     * Stored in both state and cache, so buildMemberWrapper restores it.
     */
    suspend fun updateCrmMemberTier() {
        val crmMemberTier = WebApiClient.getCrmMemberTier2(NyConfigV2.getShopId()).unwrapBody()
        updateState { withCrmMemberTier(crmMemberTier) }
        dataSaver.saveCrmMemberTierData(crmMemberTier)
    }

    /**
     * Stored in both state and cache, so buildMemberWrapper restores it.
     */
    suspend fun updateCrmShopMemberCardInfo() {
        val crmShopMemberCardInfo = WebApiClient.getCrmShopMemberCardInfo2(NyConfigV2.getShopId()).unwrapBody()
        updateState { withCrmShopMemberCard(crmShopMemberCardInfo) }
        dataSaver.saveCrmShopMemberCard(crmShopMemberCardInfo)
    }

    suspend fun updateECouponCount() {
        val myShopId = NyConfigV2.getShopId()
        val languageCode = NyConfigV2.getLanguageCode()
        // Requests the count for "All" coupons in the configured language. The raw response is
        // passed on, and withECouponCount decides what to keep.
        val response = WebApiClient.getMemberECouponCount2(
            myShopId,
            "All",
            languageCode
        )
        // The count is kept only in state and is not cached, so buildMemberWrapper does not
        // restore it.
        updateState { withECouponCount(response) }
    }

    fun updateLineBindSection(isShowLineBindSection: Boolean) {
        updateState { withLineBindSection(isShowLineBindSection) }
    }

    fun updateLineBindingHint(isShowLineBindingHint: Boolean) {
        updateState { withLineBindingHint(isShowLineBindingHint) }
    }

    /**
     * Stored only in state. withLineJoiningReward handles an unsuccessful response.
     */
    suspend fun updateLineJoiningRewardInfo(appVer: String, lang: String) {
        val myShopId = NyConfigV2.getShopId()
        val response = WebApiClient.getLineJoiningRewardInfo(myShopId, appVer, lang)
        updateState { withLineJoiningReward(response) }
    }

    suspend fun updateLoyaltyPoints() {
        // False when display settings are not loaded yet, so no points request is made before
        // updateVIPMemberDisplaySettings.
        val isShowLoyaltyPointInfo = memberWrapper.vipMemberDisplaySettings?.Data?.IsShowLoyaltyPointInfo == true
        val totalBalancePointData = if (isShowLoyaltyPointInfo) {
            WebApiClient.getLoyaltyPoints2(NyConfigV2.getShopId()).unwrapBody().data
        } else {
            // When hidden, the data of a default-constructed response is stored, so earlier points
            // are overwritten.
            TotalBalancePointReturnCode().data
        }
        updateState { withLoyaltyPoints(totalBalancePointData) }
        dataSaver.saveTotalBalancePoint(totalBalancePointData)
    }

    suspend fun updateMemberCollectionIds(errorCodePage: ErrorDisplayCodeUtil.Page) {
        // The error page is passed to the collection repository for its error-code handling. The
        // result replaces the IDs in state and cache.
        val memberCollectionIds = memberCollectionRepo.fetchMemberCollectionIdsWithErrorCode(errorCodePage)
        updateState { withMemberCollectionIds(memberCollectionIds) }
        dataSaver.saveMemberCollectionIds(memberCollectionIds)
    }

    /**
     * Loads the member info, then the stamp count, card meta and card detail, and combines them
     * into one personal-info wrapper. The result is stored only in state.
     */
    suspend fun updateMemberPersonalInfo() {
        val memberInfo = WebApiClient.fetchMemberInfo(NyConfigV2.getShopId()).unwrapBody()
        val allMemberCards = memberInfo.data?.membershipCards
        val memberDefaultCard =
            allMemberCards?.find { it.isDefault }
                ?.let {
                    MemberPersonalInfoWrapper.MemberCard(
                        id = it.cardMetaId,
                        code = it.membershipCardCode,
                        imageUrl = ""
                    )
                }
        val initialWrapper = MemberPersonalInfoWrapper(
            avatarUrl = memberInfo.data?.avatarUrl ?: "",
            memberDefaultCard = memberDefaultCard
        )

        // Without stamp points enabled no request is made.
        val stampPointInfo =
            if (NyConfigV2.isStampPointEnabled()) {
                WebApiClient.getStampPointInfo(NyConfigV2.getShopId())
            } else {
                StampPointInfo()
            }
        val memberCardMeta =
            if (NyConfigV2.isMembershipCardEnabled()) {
                WebApiClient.getMemberCardMeta()
            } else {
                MembershipCardMeta()
            }
        // Fetched only when membership cards are enabled and a default card code exists. The
        // request carries that single code.
        val memberCardsDetail =
            if (NyConfigV2.isMembershipCardEnabled()) {
                initialWrapper
                    .memberDefaultCard
                    ?.code
                    ?.let { code ->
                        MemberCardsDetailRequestBody(NyConfigV2.getShopId(), listOf(code))
                            .let {
                                WebApiClient.getMemberCardsDetail(it)
                            }
                    } ?: MemberCardsDetailData()
            } else {
                MemberCardsDetailData()
            }

        // Card image, point and pointToDollars are filled only when membership cards are enabled
        // and a default card exists. The other branch keeps avatarUrl and the default card from
        // the initial wrapper and adds stamps.
        val finalWrapper =
            if (NyConfigV2.isMembershipCardEnabled() && memberDefaultCard != null) {
                // The meta is matched by the card's meta ID, and the detail by the card code. A
                // missing match leaves the image as "" and the point values null.
                val cardMeta = memberCardMeta.data?.firstOrNull { memberDefaultCard.id == it.id }
                val cardDetail = memberCardsDetail.data?.firstOrNull { memberDefaultCard.code == it.code }

                val wrapperMemberCard =
                    MemberPersonalInfoWrapper.MemberCard(
                        id = memberDefaultCard.id,
                        code = memberDefaultCard.code,
                        imageUrl = cardMeta?.imageUrl ?: ""
                    )

                initialWrapper.copy(
                    memberDefaultCard = wrapperMemberCard,
                    point = cardDetail?.point,
                    pointToDollars = cardDetail?.pointsToDollars,
                    stamps = stampPointInfo.data?.count
                )
            } else {
                initialWrapper.copy(
                    stamps = stampPointInfo.data?.count
                )
            }
        // Replaces the whole personal-info wrapper, including any value set earlier through
        // updatePersonalInfo.
        updateState { withPersonalInfoUpdated(finalWrapper) }
    }

    suspend fun updateMemberTierCalculateDescription() {
        val memberTierCalculateDescription = WebApiClient.getMemberTierCalculateDescription2(NyConfigV2.getShopId()).unwrapBody()
        // Stored only in state, not in the cache.
        updateState { withTierCalculateDescription(memberTierCalculateDescription) }
    }

    /**
     * Private copy helpers used as updateState transforms. Each returns a copy of the wrapper with
     * one field replaced and has no other effect.
     */
    companion object {
        private fun MemberWrapper.withLineBindingDisplay(lineBindingDisplay: LineBindingDisplay): MemberWrapper {
            return copy(lineBindingDisplay = lineBindingDisplay)
        }

        private fun MemberWrapper.withBindingFlagSet(): MemberWrapper {
            return copy(isMemberBoundLine = true)
        }

        private fun MemberWrapper.withPersonalInfo(memberPersonalInfo: MemberPersonalInfoWrapper): MemberWrapper {
            return copy(memberPersonalInfoWrapper = memberPersonalInfo)
        }

        /**
         * Sets the same empty wrapper as emptyOpenCardStatus and clearOpenCardWrapper.
         */
        private fun MemberWrapper.clearOpenCardStatus(): MemberWrapper {
            return copy(openCardV2StatusWrapper = OpenCardV2StatusWrapper.emptyWrapper)
        }
        private fun MemberWrapper.emptyOpenCardStatus(): MemberWrapper {
            return copy(openCardV2StatusWrapper = OpenCardV2StatusWrapper.emptyWrapper)
        }
        private fun MemberWrapper.resetMemberDialogFlags(): MemberWrapper {
            // Null here differs from the empty wrapper set by the other open-card helpers.
            return copy(openCardV2StatusWrapper = null)
        }

        private fun MemberWrapper.withRefereeInfo(isHasRefereeInfo: IsHasRefereeInfo): MemberWrapper {
            return copy(isHasRefereeInfo = isHasRefereeInfo)
        }

        private fun MemberWrapper.withPresentValidation(response: MemberPresentValidation): MemberWrapper {
            // The present name becomes "" when the response has no data or display name.
            return copy(openCardV2StatusWrapper = OpenCardV2StatusWrapper(
                shouldShowOpenCard = true,
                openCardPresentName = response.data?.displayName.orEmpty()
            ))
        }
        private fun MemberWrapper.clearOpenCardWrapper(): MemberWrapper {
            return copy(openCardV2StatusWrapper = OpenCardV2StatusWrapper.emptyWrapper)
        }
        private fun MemberWrapper.withRefereeSetting(response: LocationRefereeSetting): MemberWrapper {
            // False when the settings response has no data.
            return copy(isEmployeeColumnVisible = response.data?.isEmployeeColumnVisible() ?: false)
        }

        private fun MemberWrapper.withEmployeeReferral(employeeReferralInfo: EmployeeReferralInfoWrapper): MemberWrapper {
            return copy(employeeReferralInfoWrapper = employeeReferralInfo)
        }

        private fun MemberWrapper.withShippingStatus(shippingStatus: ShippingStatus): MemberWrapper {
            return copy(shippingStatus = shippingStatus)
        }

        private fun MemberWrapper.withPromotionDiscount(promotionDiscount: PromotionDiscount): MemberWrapper {
            return copy(promotionDiscount = promotionDiscount)
        }

        private fun MemberWrapper.withStoreCreditAccount(account: StoreCreditAccountData): MemberWrapper {
            return copy(storeCreditAccountData = account)
        }

        private fun MemberWrapper.withVipDisplaySettings(displaySettings: VIPMemberDisplaySettings): MemberWrapper {
            return copy(vipMemberDisplaySettings = displaySettings)
        }

        private fun MemberWrapper.withVipDisplayLink(vipMemberDisplayLink: VipMemberDisplayLink): MemberWrapper {
            return copy(vipMemberDisplayLink = vipMemberDisplayLink)
        }

        private fun MemberWrapper.withVipMemberDataRoot(vipMemberDataRoot: VipMemberDataRoot): MemberWrapper {
            return copy(vipMemberDataRoot = vipMemberDataRoot)
        }

        private fun MemberWrapper.withCrmMemberTier(crmMemberTierData: CrmMemberTierData): MemberWrapper {
            return copy(crmMemberTierData = crmMemberTierData)
        }

        private fun MemberWrapper.withCrmShopMemberCard(crmShopMemberCard: CrmShopMemberCard): MemberWrapper {
            return copy(crmShopMemberCard = crmShopMemberCard)
        }

        private fun MemberWrapper.withECouponCount(response: Response<ECouponCountResponse>): MemberWrapper {
            // Null when the response is not successful, has no body or has no data.
            return copy(eCouponCount = response.body()?.data.takeIf { response.isSuccessful })
        }

        private fun MemberWrapper.withLineBindSection(isShowLineBindSection: Boolean): MemberWrapper {
            return copy(isShowLineBindSection = isShowLineBindSection)
        }

        private fun MemberWrapper.withLineBindingHint(isShowLineBindingHint: Boolean): MemberWrapper {
            return copy(isShowLineBindingHint = isShowLineBindingHint)
        }

        private fun MemberWrapper.withLineJoiningReward(response: Response<LineJoiningRewardInfo>): MemberWrapper {
            // A failed response stores reward info with an empty joining rewards list rather than
            // null.
            val lineJoiningRewardInfo = if (response.isSuccessful) {
                // Only reached for a successful response.
                response.unwrapBody().data
            } else {
                LineJoiningRewardInfoData(lineReward = LineReward(lineJoiningReward = JoiningRewards(emptyList())))
            }
            return copy(lineJoiningRewardInfoData = lineJoiningRewardInfo)
        }

        private fun MemberWrapper.withLoyaltyPoints(data: TotalBalancePointData): MemberWrapper {
            return copy(totalBalancePointData = data)
        }
        private fun MemberWrapper.withMemberCollectionIds(memberCollectionIds: List<String>): MemberWrapper {
            return copy(memberCollectionIds = memberCollectionIds)
        }

        private fun MemberWrapper.withTierCalculateDescription(description: MemberTierCalculateDescription): MemberWrapper {
            // Stores only the inner description text, not the whole response.
            return copy(memberTierCalculateDescription = description.data.memberTierCalculateDescription)
        }
        private fun MemberWrapper.withPersonalInfoUpdated(wrapper: MemberPersonalInfoWrapper): MemberWrapper {
            // Does the same copy as withPersonalInfo.
            return copy(memberPersonalInfoWrapper = wrapper)
        }
    }
}
