package com.torlanix.settings

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The licences page as ActivityNavUtils opens it: titled with the notice that LicensesPresenter loads. */
@RunWith(RobolectricTestRunner::class)
class LicensesJobTest {

    @Test
    fun licencesPageShowsTheNotice() {
        val app = RuntimeEnvironment.getApplication()
        ActivityNavUtils.startLicenses(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Third-party software notices", activity.supportActionBar?.title?.toString())
    }
}
