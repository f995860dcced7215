package com.torlanix.base.gcm

import android.content.Context
import androidx.core.app.NotificationCompat

/** A notification builder of the given channel with the app's icon, cancelled when tapped. */
object NotificationCompatBuilderFactory {

    @JvmStatic
    fun create(context: Context, channelId: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setAutoCancel(true)
}
