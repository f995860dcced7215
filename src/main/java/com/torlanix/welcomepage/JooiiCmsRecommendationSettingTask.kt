/*
 * Fetches the CMS recommendation setting and saves only its active flag.
 */
package com.torlanix.welcomepage

suspend fun jooiiCmsRecommendationSettingTask(repo: WelcomePageRepoV2) {
    val response = repo.fetchCmsRecommendationSetting()
    repo.saveCmsRecommendationActive(response.data.isActive)
}
