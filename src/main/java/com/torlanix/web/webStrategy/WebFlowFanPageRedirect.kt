/*
 * Opens a fan page URL in whatever app handles a view intent. When the social app is missing and
 * browser opening is off, it shows a dialog pointing to the app's store page instead. Only that
 * dialog's confirm button can finish the activity.
 */
package com.torlanix.web.webStrategy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.helper.ActivityHeapHelper
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.web.OverrideUrlLoading

class WebFlowFanPageRedirect : OverrideUrlLoading {
    override fun handleUrl(
        activity: FragmentActivity,
        fragment: Fragment,
        view: WebView,
        url: String,
    ) {
        // The dialog needs both checks to fail; if the app is installed or the browser setting is
        // on, the URL goes straight to a view intent.
        if (!ThirdPartyUtils.isAppInstalled(view.context, "com.facebook.katana") &&
            !NyConfigV2.isOpenLink2Browser()
        ) {
            val editText = view.context.getString(R.string.install_facebook_app)
            val goToPlayStore = view.context.getString(R.string.go_to_play_store_for_download)
            // Confirm opens the store page and finishes this activity only when more than one
            // activity is counted, so the app keeps a screen; cancel only dismisses.
            DialogUtils.showDialog(
                context = activity,
                msg = editText,
                posButtonClickListener = { _, _ ->
                    ThirdPartyUtils.openPlayStore(activity, "com.facebook.katana")
                    if (ActivityHeapHelper.getActivityCount() > 1) activity.finish()
                },
                posButtonWording = goToPlayStore,
                negButtonClickedListener = { _, _ ->
                },
                negButtonWording = activity.getString(R.string.cancel),
            )
        } else {
            // With browser opening on and the social app missing, no app takes the link: it stays unopened.
            try {
                // ActivityNotFoundException is swallowed and no message is shown.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
