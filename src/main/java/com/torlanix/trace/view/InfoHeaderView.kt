/*
 * Inflates a header layout that shows a block of styled information text and, on request, a button
 * that opens the system notification settings for this app. showInfo fills the text once and
 * records whether the button is to be managed. updateNotificationButton hides the button unless
 * the app's channel, matched by its display name, is found with importance NONE; in that case it
 * shows the button and wires a click that opens the settings screen. onResume repeats that check,
 * so coming back from settings hides the button once the channel is turned on again.
 */
package com.torlanix.trace.view

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationManagerCompat.IMPORTANCE_NONE
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.base.utils.bind
import com.torlanix.base.utils.ui.CmsColor

@StabilityInferred(parameters = 0)
class InfoHeaderView(
    val mContext: Context,
    val attr: AttributeSet? = null
) : LifecycleLinearLayout(mContext, attr) {


    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout
     * and bind finds them under it.
     */
    private val rootLayout = LayoutInflater.from(context)
        .inflate(R.layout.viewholder_trace_notification_header, this, true)
    private val informationText by rootLayout.bind<TextView>(R.id.notification_information)
    private val notificationButton by rootLayout.bind<TextView>(R.id.button_notification_permission)
    /**
     * Set by showInfo; onResume re-checks the button only while this is true.
     */
    private var notificationButtonEnabled = false

    /**
     * Looked up once at construction by comparing channel names with the channel_name string;
     * stays null when nothing matches, and then the settings intent carries only the package.
     */
    private var channelId: String? =
        NotificationManagerCompat.from(context).notificationChannels.find { channel ->
            channel.name == mContext.getString(
                R.string.channel_name
            )
        }?.id

    // True unless the app's notification channel exists and has been turned off
    private val isNotificationEnable: Boolean
        get() = context?.let {
            // Example: with no channel named channel_name, null?.importance is null, which is not
            // IMPORTANCE_NONE, so the property is true and the button stays hidden.
            NotificationManagerCompat.from(it).notificationChannels.find { channel ->
                channel.name == mContext.getString(
                    R.string.channel_name
                )
            }?.importance != IMPORTANCE_NONE
        } ?: true

    init {
        CmsColor.getInstance().applyPrimaryButtonStyle(notificationButton)
    }

    fun showInfo(infoString: List<SpannableString>, isNotificationSettingButtonEnable: Boolean = false) {
        // Text is appended only while the view is blank, so repeated calls don't duplicate the
        // spans, and later calls with other content leave the text unchanged.
        if (informationText.text.isBlank()) {
            infoString.forEach {
                informationText.append(it)
            }
        }
        this.notificationButtonEnabled = isNotificationSettingButtonEnable
        if (isNotificationSettingButtonEnable) {
            updateNotificationButton()
        }
    }

    fun updateNotificationButton() {
        notificationButton.visibility = if (isNotificationEnable) {
            GONE
        } else {
            VISIBLE.also {
                // Each call that shows the button sets a new listener, replacing the previous one.
                notificationButton.setOnClickListener {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
                        channelId?.let {
                            putExtra(Settings.EXTRA_CHANNEL_ID, it)
                        }

                        // startActivity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK,
                        // and mContext is typed only as Context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext.startActivity(intent)
                }
            }

        }
    }

    /**
     * Refreshes visibility when the user returns, for example after changing the channel in system
     * settings.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (notificationButtonEnabled) {
            updateNotificationButton()
        }
        super.onResume(owner)
    }
}
