/*
 * Closed set of payload types for the AppInfo bridge call, each annotated with its event name and
 * method.
 */
package com.torlanix.nineyiwebview.jsievent.appinfo

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

sealed interface AppInfoEvent {

    @JsiEvent(
        eventName = "Check3rdPartyAppStatus",
        method = JsiMethod.AppInfo,
    )
    data class Check3rdPartyAppStatus(
        @SerializedName("appName")
        val appName: String,
    ) : AppInfoEvent

    @JsiEvent(
        eventName = "GetAppVersion",
        method = JsiMethod.AppInfo,
    )
    object GetAppVersion : AppInfoEvent
}
