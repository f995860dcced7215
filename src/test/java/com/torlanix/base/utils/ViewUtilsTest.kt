/*
 * Drives a throttled click listener with Robolectric's shadow clock to find the edge of a 1000 ms
 * interval.
 */
package com.torlanix.base.utils

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A throttled click is passed on once per interval: the first tap always, a quick second tap not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewUtilsTest {

    @Test
    fun clicksWithinTheIntervalAreDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        ViewUtils.setThrottledClickListener(view, 1000L) { clicks++ }

        view.performClick()
        assertEquals(1, clicks)
        // A tap 999 ms after the first one is still inside the interval, so it is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999))
        view.performClick()
        assertEquals(1, clicks)
        // One more millisecond reaches exactly 1000 ms, which already counts as outside the
        // interval, so this tap passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}
