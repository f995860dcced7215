/*
 * Posts one reminder notification when WorkManager runs this worker. It sets up the notification
 * channels first. It then builds a hot-sale ranking route, packs it into MainActivity arguments
 * and attaches those as extras to a view intent on the dynamic link domain. The notification opens
 * that intent when tapped. Any exception along the way returns Result.failure, so WorkManager
 * marks the work failed and does not retry it.
 */
package com.torlanix.base.work

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torlanix.base.gcm.NotificationChannelManager
import com.torlanix.base.gcm.NotificationCompatBuilderFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildHotSaleRankingRoute

class HibernationRemindWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            // Runs on every execution, before the notification is built, so posting does not
            // depend on the channels having been set up somewhere else first.
            NotificationChannelManager().createChannels(applicationContext)
            val hotSaleRouterDestination =
                NyRouteDestinations.buildHotSaleRankingRoute()
            val hotSaleRouterArgs = MainActivityArgs(hotSaleRouterDestination).toBundle()
            // Request code 0 with FLAG_UPDATE_CURRENT means every run reuses the same
            // PendingIntent and refreshes its extras. FLAG_IMMUTABLE stops the receiver from
            // filling in or changing the intent.
            val notificationBuilder =
                NotificationCompatBuilderFactory.create(applicationContext, "torlanix-notification")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentTitle(applicationContext.getString(R.string.hibernation_reminder_title) + "\uD83D\uDE0D")
                    .setContentText(applicationContext.getString(R.string.hibernation_reminder_message))
                    .setContentIntent(PendingIntent.getActivity(applicationContext, 0, Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.Builder().scheme("https")
                            .authority(applicationContext.getString(R.string.dynamic_link_domain)).build()
                        // NEW_TASK is required to start an activity from outside an activity, and
                        // CLEAR_TASK drops the existing task so the app opens fresh on the routed
                        // screen.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtras(hotSaleRouterArgs)
                    }, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))

            // The id is fixed, so a later run replaces the earlier reminder instead of adding a
            // second one.
            NotificationManagerCompat.from(applicationContext)
                .notify(281, notificationBuilder.build())
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
    }
}
