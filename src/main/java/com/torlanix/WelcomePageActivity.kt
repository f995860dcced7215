package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.helper.CensorHelper
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.quasatra.QuasaTraAppProvider
import com.torlanix.welcomepage.WelcomePageIntentProcessor
import com.torlanix.welcomepage.WelcomePageViewModel
import com.torlanix.welcomepage.WelcomePageViewModelFactory
import com.torlanix.welcomepage.exception.WelcomePageErrorEvent
import com.torlanix.welcomepage.utils.DynamicLinkParser

/**
 * The launcher: runs the launch tasks (app state, settings, language, login, register, ...)
 * through [WelcomePageViewModel], then hands the intent to [WelcomePageIntentProcessor], which
 * opens the main screen or the login.
 */
class WelcomePageActivity : AppCompatActivity() {

    private lateinit var viewModel: WelcomePageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_page)

        viewModel = ViewModelProvider(this, WelcomePageViewModelFactory(applicationContext))
            .get(WelcomePageViewModel::class.java)

        viewModel.errorLiveData.observe(this) { event ->
            when (event) {
                // A hint is shown and the launch goes on.
                is WelcomePageErrorEvent.Hint -> ApiErrorHandler.handleError(event.throwable)
                // A break stops the launch; its display code is shown and closing it closes the app.
                is WelcomePageErrorEvent.Break -> showBreakMessage(event.throwable)
            }
        }
        viewModel.completionLiveData.observe(this) {
            WelcomePageIntentProcessor(
                this,
                viewModel.linkPath,
                viewModel.linkUri?.toString(),
                viewModel.linkQuery
            ).processIntent()
        }

        viewModel.fetchData(
            AppStatusChecker(this),
            CensorHelper.getInstance(),
            DynamicLinkParser(),
            intent,
            QuasaTraAppProvider.getApp()
        )
    }

    private fun showBreakMessage(throwable: Throwable) {
        val message = (throwable as? DisplayCodeException)?.displayCode ?: getString(com.torlanix.module.base.R.string.data_error)
        DialogUtils.showMessageDialogWithClick(this, message) { _, _ -> finish() }
    }
}
