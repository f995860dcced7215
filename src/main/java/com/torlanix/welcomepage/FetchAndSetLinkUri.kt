/*
 * Stores the repository's app link URI in linkUri, even when it is null.
 */
package com.torlanix.welcomepage

import android.net.Uri

suspend fun WelcomePageViewModel.fetchAndSetLinkUri() {
    val uri: Uri? = repository.fetchFacebookAppLink()
    this.linkUri = uri
}
