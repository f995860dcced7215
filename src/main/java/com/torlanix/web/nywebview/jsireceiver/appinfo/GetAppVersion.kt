/*
 * Provides the app-version event receiver by handing every receiver member to
 * GetAppVersionDelegate, built with the user agent.
 */
package com.torlanix.web.nywebview.jsireceiver.appinfo

import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.appinfo.AppInfoEvent

class GetAppVersion(val userAgent: String?) : JsiEventReceiver<AppInfoEvent.GetAppVersion> by GetAppVersionDelegate(userAgent)
