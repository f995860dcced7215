/*
 * Loads the welcome page data, may swap in the CMS state and member card module config for the
 * member's CRM tier, and then passes each non-null section to the repository to be saved.
 */
package com.torlanix.welcomepage

/**
 * - 取得歡迎頁資料，需要時依會員卡等級更新 CMS 設定，並完成存檔。
 */
internal suspend fun WelcomePageViewModel.executeWelcomePageDataTasks() {
    val welcomePageData = this.repository.fetchWelcomePageData()
    var newWelcomePageData = welcomePageData

    // The CRM tier is fetched only when the data lists member card levels; otherwise the fetched
    // data is saved unchanged.
    if (WelcomePageDataUpdater().hasMemberCardLevels(welcomePageData)) {
        val response = this.repository.fetchCrmMemberTier()
        val memberCardLevelId = response.Data?.MemberCardLevel
        // If the tier is null or matches no level, memberCardLevelData is null, so the merge gets
        // a null update.
        val memberCardLevelData = welcomePageData.memberCardLevelDataList?.find {
            it.level == memberCardLevelId
        }
        // homePageMemberCardModuleConfig is always replaced here, with null if no level matched,
        // and in that case saveCmsConfig is skipped.
        newWelcomePageData = newWelcomePageData.copy(
            cmsState = welcomePageData.cmsState?.let {
                WelcomePageDataUpdater().mergeMemberCardLevels(
                    originData = it,
                    updateData = memberCardLevelData?.memberCardLevelCmsState
                )
            },
            homePageMemberCardModuleConfig = memberCardLevelData?.homePageMemberCardModuleConfig
        )
    }
    // Each section is saved in turn and null sections are skipped; an exception from one save
    // stops the saves after it.
    newWelcomePageData.shopContract?.let { this.repository.saveShopContract(it) }
    newWelcomePageData.shopContractSetting?.let { this.repository.applyShopContractSetting(it) }
    newWelcomePageData.shopStaticSetting?.let { this.repository.saveShopStaticSetting(it) }
    newWelcomePageData.cmsState?.let { this.repository.saveCmsState(it) }
    newWelcomePageData.promoteCodeSetting?.let { this.repository.savePromoteCodeSetting(it) }
    newWelcomePageData.referrerInfo?.let { this.repository.saveReferrerInfo(it) }
    newWelcomePageData.displayStoreListSetting?.let { this.repository.saveDisplayStoreList(it) }
    newWelcomePageData.homePageMemberCardModuleConfig?.let { this.repository.saveCmsConfig(it) }
}
