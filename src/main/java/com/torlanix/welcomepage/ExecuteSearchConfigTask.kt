/*
 * Fetches the search config and saves its data only when the response code equals "Success"; any
 * exception is silently ignored.
 */
package com.torlanix.welcomepage

internal suspend fun WelcomePageViewModel.executeSearchConfigTask() {
    try {
        val response = this.repository.fetchSearchConfig()
        if ("Success" == response.code) {
            this.repository.saveSearchConfig(response.data)
        }
    } catch (e: Exception) {
        // 失敗時直接略過
    }
}
