package com.torlanix

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.torlanix.MainActivityActionController.MainPageActionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The main page's start-up popups: nothing shows before every readiness check is done, then one
 * popup at a time in the fixed order, so "app disabled" comes before "force login".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActivityActionControllerTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun popupsWaitForAllChecksThenShowOneAtATimeInOrder() {
        val controller = MainActivityActionController()
        val shown = mutableListOf<String>()
        val owner = Owner()
        controller.appDisablePopupEvent.observe(owner) { shown.add("AppDisable") }
        controller.forceLoginEvent.observe(owner) { shown.add("ForceLogin") }

        controller.enqueuePageAction(MainPageActionType.ForceLogin)
        controller.enqueuePageAction(MainPageActionType.AppDisable)
        controller.enqueuePageAction(MainPageActionType.ForceLogin)

        // one readiness check still open: nothing is shown
        controller.setSessionReady(true)
        controller.setConfigLoaded(true)
        controller.setVersionChecked(true)
        controller.setPermissionChecked(true)
        controller.setReferralChecked(true)
        controller.setPopupChecked(true)
        controller.setLoginChecked(true)
        controller.setWidgetChecked(true)
        controller.dispatchNextPageAction()
        idle()
        assertEquals(emptyList<String>(), shown)

        controller.setUserChecked(true)
        controller.dispatchNextPageAction()
        idle()
        // the shop's "app disabled" notice comes first, and alone
        assertEquals(listOf("AppDisable"), shown)
        controller.dispatchNextPageAction()
        idle()
        assertEquals(listOf("AppDisable"), shown)

        // the page reports the popup closed: the next one (queued once, though asked twice) follows
        controller.onPageActionFinished()
        idle()
        assertEquals(listOf("AppDisable", "ForceLogin"), shown)
        controller.onPageActionFinished()
        idle()
        assertEquals(listOf("AppDisable", "ForceLogin"), shown)
    }
}
