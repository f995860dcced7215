/*
 * Fetches the external browser white list and saves it with saveUrlList.
 */
package com.torlanix.welcomepage

suspend fun saveUrlListTask(repo: WelcomePageRepoV2) {
    val urlList = repo.fetchExternalBrowserWhiteList()
    repo.saveUrlList(urlList)
}
