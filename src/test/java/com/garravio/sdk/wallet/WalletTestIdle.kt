package com.garravio.sdk.wallet

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [done] holds, or ten seconds have passed (the wallet tests' wait). */
internal fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Taps the button [button] of the dialog shown under [tag], once it has drawn. */
internal fun FragmentManager.clickDialogButton(tag: String, button: Int) {
    idleUntil { findFragmentByTag(tag)?.view != null }
    findFragmentByTag(tag)!!.requireView().findViewById<View>(button).performClick()
}

/** Types the new [passcode] twice (entry and confirmation) on the passcode page [page], each until the server has answered. */
internal fun typeNewPasscode(page: Fragment, passcode: String) {
    val modify = ViewModelProvider(page)[PasscodeModifyViewModel::class.java]
    repeat(2) {
        passcode.forEach { modify.appendDigit(it.toString()) }
        idleUntil { modify.state.value != PasscodeModifyState.Checking && modify.state.value != PasscodeModifyState.Setting }
    }
}

/** A main-frame GET of [url] as a WebView hands it to its client (after a redirect). */
internal fun request(url: Uri) = object : WebResourceRequest {
    override fun getUrl() = url
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/**
 * Taps the clickable Compose element showing [text] in the Compose content under [view], as a
 * user's tap would (its click action), after letting the composition draw a frame.
 */
internal fun clickText(view: View, text: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    val node = composeRoots(view).firstNotNullOfOrNull { it.semanticsOwner.rootSemanticsNode.clickableWith(text) }
        ?: error("nothing clickable shows \"$text\"")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

internal fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.clickableWith(text: String): SemanticsNode? {
    val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (text in texts && SemanticsActions.OnClick in config && SemanticsProperties.Disabled !in config) return this
    return children.firstNotNullOfOrNull { it.clickableWith(text) }
}

