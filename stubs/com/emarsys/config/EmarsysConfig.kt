// Stand-in for the Emarsys SDK (com.emarsys, not served here): the app's Emarsys settings.
package com.emarsys.config

import android.app.Application

class EmarsysConfig(
    val application: Application,
    val applicationCode: String?,
    val merchantId: String?,
)
