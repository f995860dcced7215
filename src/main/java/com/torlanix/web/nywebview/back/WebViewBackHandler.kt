/*
 * Decides what a system back press does in the WebView, based on the current HeaderBackAction,
 * which starts as JsiBack. JsiBack first asks the page through an OnBackPressed JS task.
 * NativeBack goes straight to the interceptors, and Nothing swallows the press. If no interceptor
 * claims the press, the given fallback runs, which is the dispatcher's default handling for the
 * callback made by createBackCallback.
 */
package com.torlanix.web.nywebview.back

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import com.torlanix.base.backpressed.WebNativeBackInterceptor
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderBackAction
import com.torlanix.nineyiwebview.jstask.BackPressedResult
import com.torlanix.nineyiwebview.jstask.OnBackPressed

/**
 * Handles back press orchestration for the WebView.
 */
class WebViewBackHandler(
    private val controller: NyWebController,
    private val backDispatcher: OnBackPressedDispatcher,
) {

    private var headerBackAction: HeaderBackAction = HeaderBackAction.JsiBack
    private val interceptors = mutableListOf<WebNativeBackInterceptor>()

    fun addInterceptor(handler: WebNativeBackInterceptor) {
        interceptors += handler
    }

    fun setHeaderBackAction(action: HeaderBackAction) {
        headerBackAction = action
    }

    fun createBackCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // 暫時停用此 callback，讓 dispatcher 走預設的返回行為
        fun dispatchDefaultBack() {
            // Disabling first makes the dispatcher skip this callback, so onBackPressed reaches
            // the next callback or the default behaviour instead of calling back into this one.
            // Enabling it again afterwards keeps later presses handled here.
            isEnabled = false
            backDispatcher.onBackPressed()
            isEnabled = true
        }

        override fun handleOnBackPressed() {
            handleOnBackPressedAction { dispatchDefaultBack() }
        }
    }

    fun handleOnBackPressedAction(originalBackPressed: () -> Unit) {
        when (headerBackAction) {
            HeaderBackAction.JsiBack -> {
                controller.executeJsExecutor(
                    OnBackPressed {
                        result ->
                        handleBackResult(originalBackPressed, result)
                    },
                )
            }
            HeaderBackAction.NativeBack -> dispatchBackPressed(originalBackPressed)

            HeaderBackAction.Nothing -> {}
        }
    }


    private fun dispatchBackPressed(
        originalBackPressed: () -> Unit,
    ) {
        // any stops at the first interceptor that returns true, so interceptors run in the order
        // they were added and later ones are not asked.
        val overridden = interceptors.any { it.interceptBack() }

        if (!overridden) {
            originalBackPressed()
        }
    }

    private fun handleBackResult(
        originalBackPressed: () -> Unit,
        result: BackPressedResult?,
    ) {
        // A null result counts as not overridden, so the press falls through to the interceptors.
        val shouldOverride = result?.shouldOverride == true

        if (shouldOverride) {
            // JS 已經吃掉本次 Back，不再往外傳
        } else {
            dispatchBackPressed(originalBackPressed)
        }
    }

}
