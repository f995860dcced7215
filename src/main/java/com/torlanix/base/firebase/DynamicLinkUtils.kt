/*
 * Turns DynamicLinkParameters into a Firebase short dynamic link and suspends until the request
 * finishes. buildShortLinkTask fills the Android, iOS, analytics and social builders from the
 * parameters and NyConfigV2, then starts the Firebase request. createShortLink bridges the
 * returned Task into a coroutine, resuming with the short URL string, or logging the failure and
 * then rethrowing it.
 */
@file:JvmName("DynamicLinkUtils")

package com.torlanix.base.firebase

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.NyCrashlytics
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun createShortLink(params: DynamicLinkParameters): String {
    // The coroutine stays suspended until one of the listeners below resumes it.
    return suspendCoroutine { continuation ->
        buildShortLinkTask(params)
            .addOnSuccessListener { result ->
                continuation.resume(result.shortLink.toString())
            }
            .addOnFailureListener { exception ->
                NyCrashlytics.getInstance().logDynamicLinkFailure(exception)
                continuation.resumeWithException(exception)
            }
    }
}

private fun buildShortLinkTask(params: DynamicLinkParameters): Task<ShortDynamicLink> {
    val config = NyConfigV2

    val androidParametersBuilder = DynamicLink.AndroidParameters.Builder(config.getAndroidPackageName())
    val iosParametersBuilder = DynamicLink.IosParameters.Builder(config.getIosBundleId())
    val googleAnalyticsParametersBuilder = DynamicLink.GoogleAnalyticsParameters.Builder()
    val socialTagParametersBuilder = DynamicLink.SocialMetaTagParameters.Builder()

    // "WEB" falls back to the target url, "APP" sends iOS users to the App Store
    val fallbackType = config.getDynamicLinkFallbackType()
    // Any other fallback type, null included, leaves both fallback settings unset.
    if (fallbackType == "WEB") {
        androidParametersBuilder.setFallbackUrl(Uri.parse(params.targetUrl))
        iosParametersBuilder.setFallbackUrl(Uri.parse(params.targetUrl))
    } else if (fallbackType == "APP") {
        iosParametersBuilder.setAppStoreId(config.getAppStoreId())
    }

    // Each analytics field is applied only when analyticsInfo and that field are both non-null; a
    // null analyticsInfo leaves the builder empty.
    params.analyticsInfo?.source?.let { googleAnalyticsParametersBuilder.setSource(it) }
    params.analyticsInfo?.medium?.let { googleAnalyticsParametersBuilder.setMedium(it) }
    params.analyticsInfo?.campaign?.let { googleAnalyticsParametersBuilder.setCampaign(it) }
    params.analyticsInfo?.term?.let { googleAnalyticsParametersBuilder.setTerm(it) }
    params.analyticsInfo?.content?.let { googleAnalyticsParametersBuilder.setContent(it) }

    // The preview uses the same pattern: imageUrl is parsed into a Uri, while description and
    // title are passed as text.
    params.socialMetaTag?.description?.let { socialTagParametersBuilder.setDescription(it) }
    params.socialMetaTag?.imageUrl?.let { socialTagParametersBuilder.setImageUrl(Uri.parse(it)) }
    params.socialMetaTag?.title?.let { socialTagParametersBuilder.setTitle(it) }

    // The target URL doubles as the deep link itself; forced redirect is disabled, and the SHORT
    // suffix requests a short path; the Task is returned before it completes.
    return FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(params.targetUrl))
        .setDomainUriPrefix(config.getDynamicLinkDomainUriPrefix())
        .setAndroidParameters(androidParametersBuilder.build())
        .setIosParameters(iosParametersBuilder.build())
        .setSocialMetaTagParameters(socialTagParametersBuilder.build())
        .setGoogleAnalyticsParameters(googleAnalyticsParametersBuilder.build())
        .setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(false).build())
        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
}
