/*
 * Fetches the download URL block list and saves it through the repository.
 */
package com.torlanix.welcomepage

suspend fun saveDownloadUrlBlockListTask(repo: WelcomePageRepoV2) {
    val blockList = repo.fetchDownloadUrlBlockList()
    repo.saveDownloadUrlBlockList(blockList)
}
