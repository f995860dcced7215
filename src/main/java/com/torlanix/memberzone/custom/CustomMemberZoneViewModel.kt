/*
 * Drives a customizable member zone screen. Whenever the repo's wrapper flow emits, it rebuilds a
 * MemberWrapper and combines it with the visible layout blocks and the barcode image into one
 * UiState. Loading the layout fills blocksFlow in a fixed order: filtered and sorted blocks, then
 * images, then display text. Each block type names the API groups it needs, and matching groups
 * run concurrently. One-shot events such as popups, line binding, password reset and photo
 * deletion are exposed as Compose State, and the clear methods reset them.
 */
package com.torlanix.memberzone.custom

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.torlanix.base.agatha.event.LoggerApiErrorEvent
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.modulecontract.login.MemberPresentDialogPresentType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.utils.AsyncCollector
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.memberzone.BindingLineMemberResult
import com.torlanix.data.model.memberzone.LineBindingDisplay
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.BlockType
import com.torlanix.data.model.memberzone.custom.CustomMemberZoneLayout
import com.torlanix.data.model.memberzone.custom.CustomVipMemberDisplay
import com.torlanix.data.model.memberzone.custom.VipMemberDisplayType
import com.torlanix.memberzone.MemberStatusEnum
import com.torlanix.memberzone.PhotoControllerViewModel
import com.torlanix.memberzone.custom.api.ApiGroup
import com.torlanix.memberzone.custom.api.ApiType
import com.torlanix.memberzone.custom.data.MemberWrapper
import com.torlanix.memberzone.v3.data.OpenCardV2StatusWrapper
import com.torlanix.shopapp.ShopContractSettingUtils
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.Utils
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Member data lives in repo. This class keeps UI-facing copies in flows and Compose state, and it
 * implements photo upload and delete for PhotoControllerViewModel.
 */
class CustomMemberZoneViewModel(
    internal val memberHelper: MemberHelper,
    internal val localeConfig: LocaleConfig,
    internal val repo: CustomMemberZoneRepo = CustomMemberZoneRepo(),
) : ViewModel(), PhotoControllerViewModel {
    /**
     * Success is produced only while a member is present. Its blocks may still be empty and its
     * barcode null.
     */
    sealed interface UiState {
        data object Nothing : UiState
        data class Success(
            val member: MemberWrapper,
            val blocks: List<Block>,
            val barcodeImage: Bitmap?,
        ) : UiState
    }

    /**
     * Stays Nothing until deleteMemberPhoto finishes.
     */
    sealed interface ShowDeletePhotoResult {
        data object Nothing : ShowDeletePhotoResult
        data object Success : ShowDeletePhotoResult
        data object Fail : ShowDeletePhotoResult
    }

    /**
     * The channel id comes from fetchLineChannelId and is an empty string when the repo has none.
     */
    sealed interface StartLineBindingState {
        data object Nothing : StartLineBindingState

        data class StartLineBinding(val lineChannelId: String) : StartLineBindingState
    }

    /**
     * ShowApiErrorPopup(true) comes from loadMemberOrShowError when member binding is off, and
     * ShowApiErrorPopup(false) from a failed getCellPhoneInfo. ShowCustomLayoutError comes from
     * the custom link group when the layout is missing or unparsable.
     */
    sealed interface ApiErrorState {
        data object Nothing : ApiErrorState

        data class ShowApiErrorPopup(val shouldBackToHome: Boolean) : ApiErrorState

        data object ShowCustomLayoutError : ApiErrorState
    }

    /**
     * Set by updateEssentialData only when open card validation returns something other than
     * Nothing.
     */
    sealed interface OpenCardPresentPopupState {
        data object Nothing : OpenCardPresentPopupState
        data class ShowOpenCardPresentPopup(
            val presentType: MemberPresentDialogPresentType,
            val presentName: String,
        ) : OpenCardPresentPopupState
    }

    /**
     * Set by getCellPhoneInfo: GoToResetPasswordPage when phone info exists,
     * ShowPasswordNotSetPopup when it is null.
     */
    sealed interface ResetPasswordState {
        data object Nothing : ResetPasswordState
        data object ShowPasswordNotSetPopup : ResetPasswordState
        data class GoToResetPasswordPage(
            val countryCode: String,
            val phoneNumber: String
        ) : ResetPasswordState
    }

    /**
     * Written only by checkPhotoUploadResult and applied by restorePendingMember. It is never
     * cleared, so a later restorePendingMember applies the same wrapper again.
     */
    private var pendingMember: MemberWrapper? = null

    /**
     * Null until loadMemberWrapper runs, which keeps uiState at Nothing.
     */
    private val memberFlow = MutableStateFlow<MemberWrapper?>(null)
    /**
     * Each step replaces the whole list by mapping the previous one. That is why images and
     * display text must be applied after parseMemberZoneLayout, or a later parse discards them.
     */
    internal val blocksFlow = MutableStateFlow<List<Block>>(emptyList())
    internal val barcodeImageFlow = MutableStateFlow<Bitmap?>(null)

    /**
     * Raised by showLoading and lowered only by restorePendingMember.
     */
    internal val loadingFlow = MutableStateFlow(false)

    /**
     * Every emission of the repo's wrapper flow rebuilds memberFlow, so updates made by the API
     * groups reach the UI through this collector.
     */
    init {
        viewModelScope.launch {
            repo.getWrapperFlow().collect {
                loadMemberWrapper()
            }
        }
    }

    /**
     * Example: member set, blocks empty and no barcode gives Success(member, emptyList(), null).
     * With WhileSubscribed and no timeout, the combine runs only while something collects uiState.
     */
    private val uiState: StateFlow<UiState> = combine(memberFlow, blocksFlow, barcodeImageFlow) { member, blocks, barcodeImage ->
        when {
            member != null -> UiState.Success(member = member, blocks = blocks, barcodeImage = barcodeImage)
            else -> UiState.Nothing
        }
    }.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = UiState.Nothing
    )

    internal val lineBindingResult = mutableStateOf<BindingLineMemberResult>(BindingLineMemberResult.Nothing)
    internal val endSessionFlow = MutableStateFlow(false)

    /**
     * The same State is also returned as performLogoutEvent, so a write here reaches readers of
     * both.
     */
    internal val cellPhoneLoading = mutableStateOf(false)
    internal val phoneNumberState = mutableStateOf<String?>(null)
    internal val startLineBindingState = mutableStateOf<StartLineBindingState>(StartLineBindingState.Nothing)
    internal val apiErrorState = mutableStateOf<ApiErrorState>(ApiErrorState.Nothing)
    internal val sessionFlagState = mutableStateOf(false)
    private val resetPasswordState = mutableStateOf<ResetPasswordState>(ResetPasswordState.Nothing)
    /**
     * Only handleUnboundMember sets this, and it sets it to true; no method in this class lowers
     * it.
     */
    private val unboundPromptState = mutableStateOf(false)
    private val openCardPresentPopupState = mutableStateOf<OpenCardPresentPopupState>(OpenCardPresentPopupState.Nothing)
    private val deletePhotoResultState = mutableStateOf<ShowDeletePhotoResult>(ShowDeletePhotoResult.Nothing)
    internal val apiErrorEventState = mutableStateOf<LoggerApiErrorEvent?>(null)

    /**
     * Read by the fragment's observers. The first two have no source in this view model.
     */
    val getRequestMemberZoneError: Boolean = false
    val loginStatusUiState: State<String> = mutableStateOf("")

    /** Raised when the member turns out to be a phantom member, who has to log in again. */
    val performLogoutEvent: State<Boolean> get() = cellPhoneLoading

    fun getUiState(): StateFlow<UiState> = uiState

    fun getLoading(): StateFlow<Boolean> = loadingFlow

    fun getPhoneNumberState(): State<String?> = phoneNumberState

    fun getLineBindingResult(): State<BindingLineMemberResult> = lineBindingResult

    fun getCellPhoneLoading(): State<Boolean> = cellPhoneLoading

    fun getUnboundPromptState(): State<Boolean> = unboundPromptState

    fun getStartLineBindingState(): State<StartLineBindingState> = startLineBindingState

    fun getOpenCardPresentPopupState(): State<OpenCardPresentPopupState> = openCardPresentPopupState

    fun getApiErrorState(): State<ApiErrorState> = apiErrorState

    fun getResetPasswordState(): State<ResetPasswordState> = resetPasswordState

    fun getDeletePhotoResultState(): State<ShowDeletePhotoResult> = deletePhotoResultState

    fun getApiErrorEventState(): State<LoggerApiErrorEvent?> = apiErrorEventState

    fun getSessionFlagState(): State<Boolean> = sessionFlagState

    fun getEndSessionFlow(): StateFlow<Boolean> = endSessionFlow

    /**
     * True only when the helper reports the coupon dialog as not done and the stored display has
     * lineBindingPopup == true. A missing display or missing data gives false.
     */
    fun shouldShowLineBindingPopup() =
        memberHelper.hasDoneLineBindingCouponDialog() == false &&
            repo.getCurrentLineBindingDisplay()?.data?.lineBindingPopup == true

    /**
     * This and the other clear methods put one-shot states back to Nothing so the same event is
     * not handled again.
     */
    fun clearLineBindingResult() {
        lineBindingResult.value = BindingLineMemberResult.Nothing
    }

    fun clearStartLineBindingState() {
        startLineBindingState.value = StartLineBindingState.Nothing
    }

    fun clearOpenCardPresentPopupState() {
        openCardPresentPopupState.value = OpenCardPresentPopupState.Nothing
    }

    fun clearApiErrorState() {
        apiErrorState.value = ApiErrorState.Nothing
    }

    fun clearResetPasswordState() {
        resetPasswordState.value = ResetPasswordState.Nothing
    }

    internal fun showLoading() {
        loadingFlow.value = true
    }

    /**
     * Loading is cleared even when there is no pending member; in that case memberFlow keeps its
     * value.
     */
    internal fun restorePendingMember() {
        loadingFlow.value = false
        val member = pendingMember
        if (member != null) {
            memberFlow.value = member
        }
    }

    /**
     * Repeated calls reuse the existing bitmap and generate one only while barcodeImageFlow is
     * null.
     */
    fun generateBarcodeIfMissing(context: Context) {
        if (barcodeImageFlow.value == null) {
            generateBarcodeImage(context)
        }
    }

    private fun generateBarcodeImage(context: Context) {
        GenerateBarcodeImageInlined(true, context, this).invoke()
    }

    /**
     * Returns null for malformed JSON. The result is used only as a validity check before the raw
     * string is passed on.
     */
    internal fun parseCustomLayout(customLayout: String?): CustomVipMemberDisplay? {
        return try {
            NyBffJson.gson.fromJson(customLayout, CustomVipMemberDisplay::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * Runs only for a shown custom VIP layout. Otherwise, or when blocks is null, blocksFlow keeps
     * its previous list. Example: blocks with index 3 shown, 1 hidden and 2 shown become [2, 3].
     * Items inside each block are filtered and sorted the same way.
     */
    internal fun parseMemberZoneLayout(layout: CustomMemberZoneLayout?) {
        if (layout != null && layout.isCustomVipMember && layout.isShow) {
            val blocks = layout.blocks
                ?.filter { it.isShow }
                ?.sortedBy { it.index }
                ?.map { block ->
                    val items = block.items
                        ?.filter { it.isShow }
                        ?.sortedBy { it.index }
                    // A block whose items are null keeps null items.
                    block.copy(items = items)
                }
                ?.toMutableList()
            if (blocks != null) {
                blocksFlow.value = blocks
            }
        }
    }

    /**
     * Returns early without a member or data root. VIP data is stored only when datum exists, but
     * barcode and barcode type are saved even when the card is null, and the carrier falls back to
     * "".
     */
    internal fun syncMemberHelper() {
        val member = memberFlow.value ?: return
        val data = member.vipMemberDataRoot ?: return
        if (data.datum != null) {
            memberHelper.setVipMemberData(data)
        }
        memberHelper.saveBarcode(data.datum?.vipShopMemberCard)
        memberHelper.saveBarcodeType(data.datum?.vipShopMemberCard)
        memberHelper.setEinvoiceCarrier(data.datum?.vipMemberInfo?.carrierCode ?: "")
    }

    /**
     * True when the repo's carrier code is neither null nor empty.
     */
    fun hasCellPhone(): Boolean {
        return repo.getCarrierCode().isNullOrEmpty() == false
    }

    /**
     * Starts one Deferred per group that shares any type with requiredApis, and an empty set
     * starts none. A group covering two requested types, such as MEMBER_COLLECTION_IDS and
     * SHOP_PROMOTION_DISCOUNT, is still started only once.
     */
    fun executeApis(
        scope: CoroutineScope,
        requiredApis: Set<ApiType>,
        onCustomLinkSettingsUpdate: (String) -> Unit,
    ): List<Deferred<Result<Unit>>> {
        return with(AsyncCollector) {
            scope.collectedAsync {
                getApiGroups(onCustomLinkSettingsUpdate)
                    .filter { group -> group.apiTypes.any { it in requiredApis } }
                    .map { group ->
                        async {
                            group.action()
                        }
                    }
            }
        }
    }

    /**
     * Builds fresh groups on each call, each capturing the given callback and this view model's
     * state.
     */
    private fun getApiGroups(onCustomLinkSettingsUpdate: (String) -> Unit): List<ApiGroup> {
        val apiMemberCollection = ApiGroup(
            setOf(
                ApiType.MEMBER_COLLECTION_IDS,
                ApiType.SHOP_PROMOTION_DISCOUNT,
            )
        ) {
            // With CRM disabled this group finishes without any request.
            if (ShopContractSettingUtils.isCrmEnabled()) {
                repo.updateMemberCollectionIds(ErrorDisplayCodeUtil.Page.MemberZone)
                // Read from the wrapper's current value, so it depends on tier data already loaded
                // by updateEssentialData. Without that data the id is 0.
                val memberCardId = repo.getWrapperFlow().value.crmMemberTierData?.Data?.MemberCardId ?: 0
                repo.updateShopPromotionDiscountList(
                    orderBy = "Newest",
                    typeDef = "All",
                    source = "AndroidApp",
                    crmShopMemberCardId = memberCardId
                )
            }
        }

        val apiGroupLoyaltyPoints = ApiGroup(setOf(ApiType.LOYALTY_POINTS)) {
            repo.updateLoyaltyPoints()
        }

        val apiGroupMemberTierCalculate = ApiGroup(setOf(ApiType.MEMBER_TIER_CALCULATE)) {
            repo.updateMemberTierCalculateDescription()
        }

        // After the update, the callback receives the raw layout string only if it parses; a null
        // or malformed layout raises ShowCustomLayoutError instead.
        val apiGroupVipMemberCustomLink = ApiGroup(setOf(ApiType.VIP_MEMBER_CUSTOM_LINK)) {
            repo.updateVipMemberCustomLinkSettings()
            val customLayout = repo.getCustomLayout()
            if (customLayout != null && parseCustomLayout(customLayout) != null) {
                onCustomLinkSettingsUpdate(customLayout)
            } else {
                apiErrorState.value = ApiErrorState.ShowCustomLayoutError
            }
        }

        val apiGroupShippingStatus = ApiGroup(setOf(ApiType.SHIPPING_STATUS)) {
            repo.updateShippingStatus()
        }

        val apiGroupStoreCreditAccount = ApiGroup(setOf(ApiType.STORE_CREDIT_ACCOUNT)) {
            // The language is read when the group runs, not when it is built.
            val currentLanguage = localeConfig.switchLanguage
            repo.updateStoreCreditAccount(currentLanguage)
        }

        val apiGroupECouponCount = ApiGroup(setOf(ApiType.E_COUPON_COUNT)) {
            repo.updateECouponCount()
        }

        val apiGroupRefereeInfo = ApiGroup(setOf(ApiType.REFEREE_INFO)) {
            repo.updateRefereeInfo()
        }

        return listOf(
            apiMemberCollection,
            apiGroupLoyaltyPoints,
            apiGroupMemberTierCalculate,
            apiGroupVipMemberCustomLink,
            apiGroupShippingStatus,
            apiGroupStoreCreditAccount,
            apiGroupECouponCount,
            apiGroupRefereeInfo,
        )
    }

    /**
     * A null or unlisted block type needs no APIs. LOYALTY_POINTS and E_COUPON_COUNT belong to
     * both VipMemberCardBlock and LinksWithExtraInfo.
     */
    fun getRequiredApis(type: BlockType?): Set<ApiType> = when (type) {
        BlockType.VipMemberCardBlock -> setOf(
            ApiType.MEMBER_TIER_CALCULATE,
            ApiType.LOYALTY_POINTS,
            ApiType.REFEREE_INFO,
            ApiType.VIP_MEMBER_CUSTOM_LINK,
            ApiType.E_COUPON_COUNT,
        )

        BlockType.TradesOrderBlock -> setOf(ApiType.SHIPPING_STATUS)
        BlockType.LinksWithExtraInfo -> setOf(
            ApiType.LOYALTY_POINTS,
            ApiType.STORE_CREDIT_ACCOUNT,
            ApiType.E_COUPON_COUNT,
        )
        BlockType.VipMemberPromotion -> setOf(ApiType.MEMBER_COLLECTION_IDS, ApiType.SHOP_PROMOTION_DISCOUNT)
        else -> emptySet()
    }

    fun loadMemberOrShowError() {
        if (repo.isMemberBindingEnabled()) {
            loadMemberWrapper()
        } else {
            apiErrorState.value = ApiErrorState.ShowApiErrorPopup(true)
        }
    }

    /**
     * Also called by the init collector, so the wrapper is rebuilt on each repo emission as well
     * as on explicit calls.
     */
    fun loadMemberWrapper() {
        memberFlow.value = repo.buildMemberWrapper()
    }

    /**
     * && binds tighter than ||, so the condition reads as (MemberModule and Normal) or
     * (LocationMember and not LocationVip) or employee feature. The type comparisons ignore case.
     * Example: MemberModule off, LocationMember on and typeDef equal to LocationVip's name give
     * false unless the employee feature is on.
     */
    fun isMemberZoneEnabled(): Boolean {
        if (repo.isShowVipMemberInfo() == false) return false

        // An empty typeDef counts as enabled as soon as MemberModule is on.
        if (NyConfigV2.isModuleEnabled(Modules.MemberModule) && memberHelper.typeDef.isEmpty()) return true

        if (NyConfigV2.isModuleEnabled(Modules.MemberModule) &&
            memberHelper.typeDef.equals(MemberStatusEnum.Normal.getName(), true) ||
            NyConfigV2.isModuleEnabled(Modules.LocationMember) &&
            memberHelper.typeDef.equals(MemberStatusEnum.LocationVip.getName(), true).not() ||
            repo.isEmployeeFeatureEnabled()
        ) {
            return true
        }

        return false
    }

    /**
     * The steps run in sequence in one coroutine. Images are keyed by the blocks the parse just
     * produced, and display text is applied on top of those image-filled blocks.
     */
    fun fetchVipMemberDisplayLayout() {
        viewModelScope.launch {
            repo.updateVIPMemberDisplaySettings()

            parseMemberZoneLayout(repo.getCustomMemberZoneLayout())

            val updatedTime = repo.getLayoutUpdatedTime()

            getDisplayImages(updatedTime)

            applyDisplayTextToBlocks()
        }
    }

    /**
     * Only items with a groupName change. One link with that group gives its text. Otherwise the
     * link whose sort equals groupNameSort is used: two links in group A with sort 1 and 2, and
     * groupNameSort 2, give the second link's text. No match, or a null groupNameSort, leaves the
     * item unchanged.
     */
    internal fun applyDisplayTextToBlocks() {
        blocksFlow.value = blocksFlow.value.map { block ->
            val items = block.items?.map { item ->
                val groupName = item.groupName
                if (groupName != null) {
                    // Without a member this list is empty, so no item changes.
                    val vipMemberDisplayLinkData = memberFlow.value?.vipMemberDisplayLink?.data.orEmpty()
                    val resultMemberDisplayLinkList = vipMemberDisplayLinkData
                        .filter { it.groupName == groupName }

                    val foundItem = when {
                        resultMemberDisplayLinkList.size == 1 -> {
                            resultMemberDisplayLinkList.first()
                        }

                        else -> {
                            val sortNumber = item.groupNameSort
                            when {
                                sortNumber == null -> null
                                else -> resultMemberDisplayLinkList
                                    .firstOrNull { it.sort == sortNumber.toInt() }
                            }
                        }
                    }
                    foundItem?.let { item.copy(displayText = it.displayText) } ?: item
                } else {
                    item
                }
            }

            block.copy(items = items)
        }
    }

    /**
     * Without an updated time the current epoch milliseconds are sent as a string. A null body or
     * any returnCode other than API0001 leaves the blocks untouched.
     */
    internal suspend fun getDisplayImages(updatedTime: String?) {
        val displayType = VipMemberDisplayType.CustomVipMember.value
        val time = updatedTime ?: Date().time.toString()
        val keys = collectImageGroupKeys()

        val response = repo.getDisplayImages(displayType, time, keys)
        val data = response.body() ?: return
        if (data.returnCode != "API0001") {
            return
        }

        // Every block and item gets its imageUrl replaced. A key missing from the response, or a
        // null key, sets it to null and drops any earlier images.
        blocksFlow.value = blocksFlow.value.map { block ->
            val images = block.imageGroupKey?.let { key -> data.data[key] }?.toList()
            val items = block.items?.map { item ->
                val itemImages = item.imageGroupKey?.let { key -> data.data[key] }?.toList()
                item.copy(imageUrl = itemImages)
            }

            block.copy(imageUrl = images, items = items)
        }
    }

    /**
     * Keys are listed block by block, each followed by its items' keys. Duplicates are kept.
     */
    private fun collectImageGroupKeys(): List<String> = buildList {
        blocksFlow.value.forEach { block ->
            block.imageGroupKey?.let { add(it) }
            block.items?.forEach { item ->
                item.imageGroupKey?.let { add(it) }
            }
        }
    }

    /**
     * The stored layout is parsed first, then the essential data and the APIs its blocks need are
     * updated; syncing and the line-binding checks read memberFlow, so they run last.
     */
    fun fetchMemberZoneData() {
        viewModelScope.launch {
            FetchMemberZoneDataInlined(true, this@CustomMemberZoneViewModel).invoke(this)
        }
    }

    /**
     * After a custom layout error: fetches the layout again, then the member zone data.
     */
    fun retry() {
        viewModelScope.launch {
            FetchVipMemberDisplayLayoutInlined(true, this@CustomMemberZoneViewModel).invoke()
        }
    }

    /**
     * An empty channel id still emits StartLineBinding.
     */
    fun fetchLineChannelId() {
        viewModelScope.launch {
            val lineChannelId = repo.getLineOAChannelInfo().loginChannelId ?: ""
            startLineBindingState.value = StartLineBindingState.StartLineBinding(lineChannelId)
        }
    }

    fun getMemberBoundLineState() {
        viewModelScope.launch {
            repo.updateBindingFlag()
        }
    }

    /**
     * The suspend calls run in sequence. CRM tier and card info are fetched only when CRM is
     * enabled, and the open card check comes last.
     */
    internal suspend fun updateEssentialData() {
        repo.updateVIPMemberDisplaySettings()

        val isLocationMember = NyConfigV2.isModuleEnabled(Modules.LocationMember)
        repo.updateVipMemberDataRoot(isLocationMember)

        repo.updateMemberPersonalInfo()

        if (ShopContractSettingUtils.isCrmEnabled()) {
            repo.updateCrmMemberTier()
            repo.updateCrmShopMemberCardInfo()
        }

        val updatedValidation = repo.updateOpenCardValidation()
        if (updatedValidation != MemberPresentDialogPresentType.Nothing) {
            val openCardStatusWrapper: OpenCardV2StatusWrapper? = repo.getWrapperFlow().value.openCardV2StatusWrapper
            // The popup is still shown with an empty name when the wrapper has no open card
            // status.
            val presentName = openCardStatusWrapper?.openCardPresentName ?: ""
            openCardPresentPopupState.value = OpenCardPresentPopupState.ShowOpenCardPresentPopup(
                presentType = updatedValidation,
                presentName = presentName,
            )
        }
    }

    /**
     * Loading is shown before the upload data is requested. Missing fields become an empty map and
     * a missing URL an empty string, and field values are turned into strings.
     */
    override fun startUploadMemberPhoto(imageBytes: ByteArray) {
        viewModelScope.launch {
            showLoading()
            val uploadData = repo.getUploadMemberPhoto()
            uploadPhotoToS3(
                requestFields = uploadData.data?.fields?.mapValues { it.value.toString() } ?: emptyMap(),
                url = uploadData.data?.uploadUrl.orEmpty(),
                imageBytes = imageBytes,
            )
        }
    }

    /**
     * Launches another coroutine, so startUploadMemberPhoto's coroutine does not wait for the
     * upload.
     */
    private fun uploadPhotoToS3(requestFields: Map<String, String>, url: String, imageBytes: ByteArray) {
        viewModelScope.launch {
            // The upload checks its own result on success and shows the error popup otherwise.
            uploadPhotoToS3(true, url, requestFields, imageBytes)
        }
    }

    /**
     * Only a returnCode of API0001 counts as deleted; everything else yields Fail.
     */
    override fun deleteMemberPhoto() {
        viewModelScope.launch {
            val isDeleted = repo.removeMemberPhoto().returnCode == "API0001"
            deletePhotoResultState.value = if (isDeleted) {
                ShowDeletePhotoResult.Success
            } else {
                ShowDeletePhotoResult.Fail
            }
        }
    }

    internal fun checkPhotoUploadResult() {
        viewModelScope.launch {
            val checkUploadResult = repo.getCheckMemberPhotoUpload()
            // API0001 stores the new avatar URL (empty when the answer has none) before the
            // wrapper is rebuilt.
            if (checkUploadResult.returnCode == "API0001") {
                repo.updatePersonalInfo(
                    repo.getWrapperFlow().value.memberPersonalInfoWrapper.copy(
                        avatarUrl = checkUploadResult.data?.avatarUrl ?: ""
                    )
                )
            }
            // The wrapper is rebuilt whatever the check returned, and restorePendingMember then
            // ends the loading that startUploadMemberPhoto began.
            pendingMember = repo.buildMemberWrapper()
            restorePendingMember()
        }
    }

    fun bindLineMember(accessToken: String) {
        viewModelScope.launch {
            BindLineMemberJob(true, this@CustomMemberZoneViewModel, accessToken).run()
        }
    }

    fun endSession() {
        // The flag is raised at once, before the call finishes. EndSessionJob clears it and raises
        // sessionFlagState, whether the call succeeds or not.
        endSessionFlow.update { true }
        viewModelScope.launch {
            EndSessionJob(true, this@CustomMemberZoneViewModel).run()
        }
    }

    /**
     * endSessionFlow doubles as the busy flag here. The finally block lowers it on success, on
     * failure and on cancellation. Missing country code or phone number fields become empty
     * strings.
     */
    fun getCellPhoneInfo() {
        endSessionFlow.update { true }
        viewModelScope.launch {
            try {
                val phoneInfo = repo.getCellPhoneInfo()
                resetPasswordState.value = if (phoneInfo != null) {
                    ResetPasswordState.GoToResetPasswordPage(
                        countryCode = phoneInfo.countryCode ?: "",
                        phoneNumber = phoneInfo.cellphone ?: "",
                    )
                } else {
                    ResetPasswordState.ShowPasswordNotSetPopup
                }
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
                apiErrorState.value = ApiErrorState.ShowApiErrorPopup(false)
            } finally {
                endSessionFlow.update { false }
            }
        }
    }

    /**
     * Returns the mutable flow, so callers can set the member directly and bypass
     * loadMemberWrapper.
     */
    fun getMemberFlow(): MutableStateFlow<MemberWrapper?> = memberFlow

    /**
     * The display is stored only on a successful response, and prompt handling runs only when a
     * card, hint or popup flag is set. Hint and card visibility are always recomputed, from
     * memberFlow rather than from the response fetched here.
     */
    internal suspend fun triggerLineBindingFlow() {
        val versionName = Utils.getAppVersionName()
        val lineBindingDisplay = repo.getLineBindingDisplay(versionName)
        if (isSuccessReturnCode(lineBindingDisplay.returnCode)) {
            repo.updateLineBindingDisplay(lineBindingDisplay)
            val lineBindingConfigData = lineBindingDisplay.data
            if (lineBindingConfigData != null && lineBindingConfigData.hasLineBindingPrompt()) {
                handleMemberLineBinding()
            }
        }
        repo.updateLineBindingHint(shouldShowLineBindingHint())
        repo.updateLineBindSection(shouldShowLineBindingCard())
    }

    /**
     * A failed binding query only refreshes the binding flag. A set display flag stops here. A
     * bound member refreshes the flag, an unbound one goes to handleUnboundMember, and a null
     * answer does nothing.
     */
    private suspend fun handleMemberLineBinding() {
        val memberId = repo.getMemberId()
        val lineBindingResponse = repo.getMemberIsLineBinding(memberId)

        val hasBindingError = isSuccessReturnCode(lineBindingResponse.returnCode).not()
        if (hasBindingError) {
            repo.updateBindingFlag()
            return
        }

        val isMemberDisplayFlagSet = repo.isMemberDisplayFlagSet()
        if (isMemberDisplayFlagSet) {
            return
        }

        val isLineBound = lineBindingResponse.data
        when (isLineBound) {
            true -> {
                repo.updateBindingFlag()
            }

            false -> {
                handleUnboundMember()
            }

            null -> {
            }
        }
    }

    /**
     * Reward info is refreshed before the popup check. The dialog is marked as shown before the
     * prompt is raised, so the next check returns false and the prompt is raised at most once.
     */
    private suspend fun handleUnboundMember() {
        val appVersionName = Utils.getAppVersionName()
        val currentLanguage = localeConfig.switchLanguage

        repo.updateLineJoiningRewardInfo(appVersionName, currentLanguage)
        if (shouldShowLineBindingPopup()) {
            memberHelper.setLineBindingCouponDialogShown()
            unboundPromptState.value = true
        }
    }

    /**
     * A null code is never a success.
     */
    private fun isSuccessReturnCode(returnCode: String?) =
        returnCode == ReturnCodeType.API0001.toString()

    private fun LineBindingDisplay.Data.hasLineBindingPrompt(): Boolean {
        return lineBindingCard == true ||
            lineBindingHint == true ||
            lineBindingPopup == true
    }

    /**
     * A null member, or one with isMemberBoundLine null or true, hides the hint. Only an
     * explicitly unbound member reaches the flag and closed-hint checks.
     */
    private fun shouldShowLineBindingHint(): Boolean {
        return when {
            memberFlow.value?.isMemberBoundLine != false -> false
            memberFlow.value?.lineBindingDisplay?.data?.lineBindingHint == true &&
                !memberHelper.isLineBindingHintClosed() -> true
            else -> false
        }
    }

    /**
     * Uses the same bound-member rule as the hint, but without a closed check.
     */
    private fun shouldShowLineBindingCard(): Boolean {
        return when {
            memberFlow.value?.isMemberBoundLine != false -> false
            memberFlow.value?.lineBindingDisplay?.data?.lineBindingCard == true -> true
            else -> false
        }
    }

    companion object
}
