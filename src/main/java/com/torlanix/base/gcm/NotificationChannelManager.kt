/*
 * Registers two channels, default and bonus, each at default importance under a localized name;
 * the companion's ids are what a builder such as NotificationCompatBuilderFactory.create takes as
 * its channel.
 */
package com.torlanix.base.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.torlanix.module.base.R

/** Creates the app's notification channels (Android 8+ drops notifications of unknown channels). */
class NotificationChannelManager {

    /**
     * Calling again with the same ids makes no new channels; Android only renames an existing
     * channel, so a changed importance here does not reach installs that already have it.
     */
    fun createChannels(context: Context) {
        // NotificationChannel exists only from API 26, so older devices return before touching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(
                DEFAULT_CHANNEL_ID,
                context.getString(R.string.notification_channel_default),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                BONUS_CHANNEL_ID,
                context.getString(R.string.notification_channel_bonus),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    companion object {
        /**
         * The system keeps channels by id; a changed id makes a new channel and leaves the old one
         * in the app's settings.
         */
        const val DEFAULT_CHANNEL_ID = "torlanix-notification"
        const val BONUS_CHANNEL_ID = "torlanix-bonus"
    }
}
