/*
 * Backs the member-zone settings screen: each suspend method calls WebApiClient with the shop id
 * from NyConfigV2, adding the app version name where the endpoint takes it, and returns the result
 * either as is or through unwrapBody. Local member state lives in one MemberHelper and one
 * MemberZoneDataSaver, both created with the repo and handed out to callers, so every caller
 * shares the same instances. saveVipMemberData writes fetched VIP data into both. getMemberCardId,
 * and so getVipMemberItems, reads the card id from the saver, so items fetched before any VIP data
 * is saved are requested with card id 0.
 */
package com.torlanix.memberzone.membersetting

import android.content.Context

import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.router.args.RegisterMustFillPageInfo
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.data.model.memberzone.VipMemberDataRoot
import com.torlanix.data.model.memberzone.VipMemberItemCommon
import com.torlanix.data.model.memberzone.VipMemberPostData
import com.torlanix.data.model.memberzone.VipShopInfo
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.memberzone.presentvalidation.RequestPresentType
import com.torlanix.memberzone.MemberStatusEnum
import com.torlanix.memberzone.membersetting.data.MemberZoneSettingPageType
import com.torlanix.memberzone.v2.MemberZoneDataSaver
import com.torlanix.retrofit.unwrapBody
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.Utils

class MemberZoneSettingRepo(
  private val context: Context,
  private val registerMustFillPageInfo: RegisterMustFillPageInfo?,
) {

  private val webApiClient = WebApiClient
  private val nyConfig = NyConfigV2
  private val idManager = IdManager()
  private val memberHelper = MemberHelper(context)
  private val memberZoneDataSaver = MemberZoneDataSaver()

  suspend fun getVipShopInfo(): VipShopInfo {
    return webApiClient.getVipShopInfo(shopId = nyConfig.getShopId())
  }

  fun getFillSuccessMessage(): String {
    return context.getString(R.string.memberzone_fill_success)
  }

  fun getFilledSuccessAndOpenCardMessage(): String {
    return context.getString(R.string.memberzone_filled_success_and_get_opencard)
  }

  fun getMemberHelper(): MemberHelper {
    return memberHelper
  }

  fun getMemberZoneDataSaver(): MemberZoneDataSaver {
    return memberZoneDataSaver
  }

  /**
   * Both present-status calls send the same shop id and version name and differ only in endpoint;
   * unwrapBody yields the PresentStatus payload.
   */
  suspend fun getNonVipOpenCardPresentStatus(): PresentStatus {
    val versionCode = Utils.getAppVersionName()
    return webApiClient.getNonVIPOpenCardPresentStatus2(
      shopId = nyConfig.getShopId(),
      appVer = versionCode,
    ).unwrapBody()
  }

  suspend fun getOpenCardPresentStatus(): PresentStatus {
    val versionCode = Utils.getAppVersionName()
    return webApiClient.getOpenCardPresentStatus2(
      shopId = nyConfig.getShopId(),
      appVer = versionCode,
    ).unwrapBody()
  }

  /**
   * Unlike the status calls, this result is returned without unwrapBody, and the request type is
   * fixed to open card.
   */
  suspend fun getOpenCardPresentValidation(): MemberPresentValidation {
    return webApiClient.getMemberPresentValidation(
      shopId = nyConfig.getShopId(),
      type = RequestPresentType.OpenCard.value,
    )
  }

  /** The member card the form belongs to: the stored VIP data's card, 0 while none is stored. */
  fun getMemberCardId(): Long = memberZoneDataSaver.getVipMemberDataRoot()?.datum?.vipShopMemberCard?.id ?: 0L

  /** The form's fields (GetVIPMemberItem, with their drop-down choices) and their current values. */
  suspend fun getVipMemberItems(): List<VipMemberItemCommon> {
    // Only the members list inside the response's datum is returned.
    return webApiClient.getVIPMemberItem2(nyConfig.getShopId(), getMemberCardId(), 0, Utils.getAppVersionName(), true)
      .unwrapBody().datum.members
  }

  fun getPageType(): MemberZoneSettingPageType {
    return when {
      // A must-fill request that carries a member takes priority over every module check.
      registerMustFillPageInfo?.member != null -> MemberZoneSettingPageType.RegisterMustFill
      (nyConfig.isModuleEnabled(Modules.MemberModule) && memberHelper.typeDef.isEmpty()) || (nyConfig.isModuleEnabled(Modules.MemberModule) && memberHelper.typeDef.equals(MemberStatusEnum.Normal.getName(), true)) || nyConfig.isModuleEnabled(Modules.LocationMember) && memberHelper.typeDef != MemberStatusEnum.LocationVip.getName() -> MemberZoneSettingPageType.Register
      else -> MemberZoneSettingPageType.Edit
    }
  }

  fun getRegisterMustFillPageInfo(): RegisterMustFillPageInfo? {
    return registerMustFillPageInfo
  }

  suspend fun getVipInfo(): VipMemberDataRoot {
    return webApiClient.getVipInfo2(
      shopId = nyConfig.getShopId(),
      isBinding = nyConfig.isModuleEnabled(Modules.LocationMember),
    ).unwrapBody()
  }

  suspend fun updateVipMember(data: VipMemberPostData): ReturnCode {
    return webApiClient.insertOrUpdateVIPMember(postData = data)
  }

  fun isLocationMemberOnly(): Boolean {
    // True only when the config is not VIP-only and the location-member module is enabled.
    return !nyConfig.isVipMemberOnly && nyConfig.isModuleEnabled(Modules.LocationMember)
  }

  suspend fun createVipMember(data: VipMemberPostData): ReturnCode {
    return webApiClient.registerVIPMember(postData = data)
  }

  fun saveVipMemberData(vipMemberDataRoot: VipMemberDataRoot) {
    // Fields missing from datum reach each MemberHelper setter as null; the saver receives the
    // whole root, which getMemberCardId later reads.
    memberHelper.setVipMemberData(vipMemberDataRoot)
    memberHelper.saveBarcode(vipMemberDataRoot.datum?.vipShopMemberCard)
    memberHelper.saveBarcodeType(vipMemberDataRoot.datum?.vipShopMemberCard)
    memberHelper.setEinvoiceCarrier(vipMemberDataRoot.datum?.vipMemberInfo?.carrierCode)
    memberZoneDataSaver.saveVipMemberDataRoot(vipMemberDataRoot)
    memberHelper.setFullName(vipMemberDataRoot.datum?.vipMemberInfo?.fullName)
  }

  suspend fun registerVipMember(
    data: VipMemberPostData,
    memberCardId: Int,
    registrationOpt: Boolean,
    isEnableAppPush: Boolean?,
    isEnableEmail: Boolean?,
    isEnableSms: Boolean?,
  ): ReturnCode {
    // The guid comes from the IdManager created with this repo, and the three nullable channel
    // flags are passed through unchanged.
    return webApiClient.updateVIPMemberForRegistrationSetting(
      postData = data,
      memberCardId = memberCardId,
      guid = idManager.guid,
      isOptIn = registrationOpt,
      isEnableAppPush = isEnableAppPush,
      isEnableEmail = isEnableEmail,
      isEnableSms = isEnableSms,
    )
  }
}
