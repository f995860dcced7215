package com.torlanix.welcomepage.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torlanix.firebase.FirebaseServiceTokenUpdater
import com.torlanix.firebase.NyFirebaseTokenHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each time the app comes to the foreground (its first started activity), fetches the current
 * push token and hands it to [FirebaseServiceTokenUpdater], which registers it again when it has
 * changed.
 */
class GCMRegisterActivityCallback(private val application: Application) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) {
            CoroutineScope(Dispatchers.IO).launch {
                val token = NyFirebaseTokenHelper().getFCMToken()
                FirebaseServiceTokenUpdater(application).updateFirebaseToken(token)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
