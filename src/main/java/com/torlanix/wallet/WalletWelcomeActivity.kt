package com.torlanix.wallet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.base.router.args.WalletWelcomeActivityArgs

/**
 * The wallet's welcome page, shown before login when the welcome step is on
 * (WalletLauncherContracts.StartWelcomeForResult). "Next step" hands the wallet URL it was opened
 * with back as [WalletLauncher.REDIRECT_URL], which the launcher then passes on to login; leaving
 * the page any other way returns no URL, so login is not started.
 */
class WalletWelcomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = WalletWelcomeActivityArgs.fromBundle(intent.extras ?: Bundle())
        setTitle(R.string.wallet_welcome_title)

        val padding = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(this).apply {
            setText(R.string.wallet_welcome_title)
            textSize = 20f
            gravity = Gravity.CENTER
        })
        content.addView(TextView(this).apply {
            setText(R.string.wallet_welcome_desc)
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        })
        content.addView(Button(this).apply {
            setText(R.string.wallet_welcome_next_step)
            setOnClickListener {
                setResult(Activity.RESULT_OK, Intent().putExtra(WalletLauncher.REDIRECT_URL, args.url))
                finish()
            }
        })
        setContentView(content)
    }
}
