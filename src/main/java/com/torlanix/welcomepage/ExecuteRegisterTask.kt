/*
 * Fetches the advertising ID and then the Firebase token, and registers the device with both.
 */
package com.torlanix.welcomepage

suspend fun WelcomePageViewModel.executeRegisterTask() {
    val advertisingId = repository.fetchAdvertisingId()
    val firebaseToken = repository.fetchFirebaseToken()
    repository.registerDevice(firebaseToken, advertisingId)
}
