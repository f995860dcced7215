/*
 * Checks that a SingleLiveEvent value that is set once is not delivered again to an observer that
 * subscribes later.
 */
package com.torlanix.base.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.torlanix.base.viewmodel.LiveDataUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleLiveEventTest {

    /**
     * This lifecycle owner is already RESUMED, so each observer registered with it is active at
     * once.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachEventReachesOneObserverOnceAndIsNotReplayed() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        val second = mutableListOf<String?>()
        event.observe(Owner()) { first.add(it) }

        event.value = "toast"
        // An observer that comes later (e.g. after rotation) does not get the old event.
        event.observe(Owner()) { second.add(it) }
        LiveDataUtils.trigger(event)

        // Joined together, the two observers' lists hold "toast" only once, followed by a single
        // null; a replay to the late observer would add a second "toast".
        assertEquals(listOf("toast", null), first + second)
    }
}
