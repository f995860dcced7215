/*
 * Fetches the remote config once and saves it together with the persisted-query flag from that
 * same fetch result.
 */
package com.torlanix.welcomepage

internal suspend fun WelcomePageViewModel.executeRemoteConfigTask() {
    val fetchResultWrapper = this.repository.fetchRemoteConfig()
    this.repository.saveRemoteConfig(
        isPersistedQueryEnabled = fetchResultWrapper.isPersistedQueryEnabled,
        remoteConfig = fetchResultWrapper.remoteConfig,
    )
}
