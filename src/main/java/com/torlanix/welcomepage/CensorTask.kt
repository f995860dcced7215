/*
 * Does nothing when censoring is disabled; otherwise it stores the non-Google-Play info and
 * fetches censor info only when that flag isn't true.
 */
package com.torlanix.welcomepage

import com.torlanix.base.helper.CensorHelper

suspend fun censorTask(censorHelper: CensorHelper, repo: WelcomePageRepoV2) {
    if (!censorHelper.isEnabled) {
        return
    }

    val nonGooglePlay = repo.fetchNonGooglePlayInfo()
    // The fetched value is saved before the check, even when it is null.
    repo.saveNonGooglePlayInfo(nonGooglePlay)

    // if nonGooglePlay is true, do not fetch censorInfo
    if (nonGooglePlay?.isNonGooglePlay == true) {
        return
    }

    val censorInfo = repo.fetchCensorInfo()
    censorHelper.updateInfo(censorInfo)
}
