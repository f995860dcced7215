/*
 * Refreshes the login state and, for a logged-in member, updates the analytics user and member id.
 * When profile completion is needed, it first fetches and saves the VIP member data, then the
 * card's item.
 */
package com.torlanix.welcomepage

import com.torlanix.analytics.AnalyticsManager

suspend fun checkLoginTask(repo: WelcomePageRepoV2) {
    // 取有沒有登入
    val member = repo.fetchLoginMemberState()
    repo.onLoginStatusChanged(member)

    // 如果沒有登入則回傳
    if (!repo.isLoggedIn()) {
        return
    }

    if (!repo.needsProfileCompletion()) {
        repo.updateAnalyticsUser()
        repo.updateQuasaTraMemberId()
        return
    }

    val memberDataEntity = repo.fetchMemberData()
    repo.saveVipMemberData(memberDataEntity)
    // A missing datum, card or id falls back to 0L, so the item fetch still runs.
    val cardId = memberDataEntity.datum?.vipShopMemberCard?.id ?: 0L

    val memberItem = repo.fetchMemberItem(cardId)
    repo.saveVipMemberItem(memberItem)
    AnalyticsManager.AnalyticsTracker.getInstance().onMemberDataUpdated()
    repo.updateAnalyticsUser()
    repo.updateQuasaTraMemberId()
}
