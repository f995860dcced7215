/*
 * Opens the licences page through the same navigation call the app uses, then checks the page's
 * action-bar title and the licence text it renders.
 */
package com.torlanix.settings

import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The licences page as ActivityNavUtils opens it: titled with the notice that LicensesPresenter loads,
 * listing the bundled libraries with their licences (the asset licenses.txt).
 */
@RunWith(RobolectricTestRunner::class)
class LicensesJobTest {

    @Test
    fun licencesPageShowsTheNotice() {
        val app = RuntimeEnvironment.getApplication()
        // Under Robolectric the start is only recorded as an intent; the next line builds and sets
        // up the activity from that intent, so the page is created exactly as the navigation
        // asked.
        ActivityNavUtils.startLicenses(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Third-party software notices", activity.supportActionBar?.title?.toString())
        val licences = activity.findViewById<TextView>(R.id.setting_licenses_text).text.toString()
        // The whole text is the assertion message, so a failed match prints what the page actually
        // showed.
        assertTrue(licences, "Retrofit\n  converter-moshi 2.11.0, retrofit 2.11.0\n  Licence: Apache License, Version 2.0" in licences)
        assertTrue(licences, "Stripe Android SDK" in licences && "Licence: MIT License" in licences)
    }
}
