/*
 * Copies the VIP member display settings into NyConfigV2 as JSON, and when custom VIP members are
 * shown, it also fetches and stores the custom member layout.
 */
package com.torlanix.welcomepage

import com.google.gson.Gson
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.custom.VipMemberDisplayType

/**
 * 同步會員顯示設定、同步自訂會員層級的資訊卡版型。
 */
internal suspend fun WelcomePageViewModel.executeSyncMemberDisplaySettings() {
    // Returns without storing anything if either the settings or their Data is null.
    val vipMemberDisplaySettings = this.repository.getVipMemberDisplaySettings() ?: return
    val vipMemberDisplaySettingsData = vipMemberDisplaySettings.Data ?: return

    val gson = Gson()
    NyConfigV2.setMemberDisplaySettings(gson.toJson(vipMemberDisplaySettingsData))
    NyConfigV2.setIsShowVipMemberSetting(vipMemberDisplaySettingsData.IsShowCustomVipMember)
    // The layout is fetched only when the flag just stored is true; when it is false, nothing here
    // clears a layout stored earlier.
    if (vipMemberDisplaySettingsData.IsShowCustomVipMember) {
        val response2 = this.repository.getVipMemberDisplayLayout(VipMemberDisplayType.CustomVipMember.value)
        if (response2 != null) {
            NyConfigV2.setMemberDisplayLayout(gson.toJson(response2))
        }
    }
}
