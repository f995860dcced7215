/*
 * Inflates the promotion detail layout, binds detail data that started one day ago and ends at now
 * plus an offset, and reads the count-down views. The callback passed to the helper counts end
 * reports in finished. One helper and view are shared within a test, so a second bind in the same
 * test finds the views as the first one left them.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A promotion's count-down shows the hours, minutes and seconds left on its last day only, and
 * reports the end once the time is up.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionCountDownHelperTest {

    /**
     * Inflated with no parent, only so the helper has the count-down views to fill.
     */
    private val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.promotion_engine_detail_layout, null)
    private var finished = 0
    /**
     * The callback runs on end, and each call adds one to finished.
     */
    private val helper = PromotionCountDownHelper(view) { finished++ }

    /**
     * The start is fixed 24 hours (86,400,000 ms) in the past; only the end varies.
     */
    private fun endingIn(millis: Long): PromotionEngineDetailData {
        val now = System.currentTimeMillis()
        return PromotionEngineDetailData(
            startDateTime = TorlanixDate(timeStamp = (now - 86_400_000L).toString()),
            endDateTime = TorlanixDate(timeStamp = (now + millis).toString()),
        )
    }

    private fun shown(id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun lastDayCountsDownHoursMinutesAndSeconds() {
        // ((2 × 60 + 3) × 60 + 4) × 1000 + 500 = 7,384,500 ms. The extra 500 ms covers the time
        // that passes between this clock read and the helper's, so the seconds still show 04.
        helper.bind(endingIn(((2 * 60 + 3) * 60 + 4) * 1000L + 500))

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.promote_count_down_root).visibility)
        // Each field is expected to have two digits: 2 hours is shown as "02".
        assertEquals(listOf("02", "03", "04"), listOf(shown(R.id.promote_count_down_hour_value), shown(R.id.promote_count_down_min_value), shown(R.id.promote_count_down_sec_value)))
        assertEquals(0, finished)
    }

    @Test
    fun moreThanADayLeftHidesTheCountDownAndAnEndedPromotionReportsItsEnd() {
        // 25 hours is 90,000,000 ms, more than a day.
        helper.bind(endingIn(25 * 3_600_000L))
        assertEquals(View.GONE, view.findViewById<View>(R.id.promote_count_down_root).visibility)
        assertEquals(0, finished)

        // Ended one second ago; this is the one bind that is expected to report the end.
        helper.bind(endingIn(-1000L))
        assertEquals(View.GONE, view.findViewById<View>(R.id.promote_count_down_root).visibility)
        assertEquals(1, finished)
    }
}
