package com.garravio.sdk.wallet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.clickableWith(text: String): SemanticsNode? {
    val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    if (text in texts && SemanticsActions.OnClick in config && SemanticsProperties.Disabled !in config) return this
    return children.firstNotNullOfOrNull { it.clickableWith(text) }
}

