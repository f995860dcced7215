package com.torlanix.settings

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.utils.ActivityNavUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings list as ActivityNavUtils opens it: the push rows carry the device's switches that
 * the stand-in shop server holds (price-drop off, the others on), and a tapped one goes back to it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest : ShopServerAppTest() {

    @Before
    fun resetSwitches() {
        server.state.pushSwitches["TraceList"] = false
    }

    /** Opens the settings as ActivityNavUtils does and returns the push rows (after their section title) once listed. */
    private fun pushRows(): List<View> {
        val app = RuntimeEnvironment.getApplication()
        ActivityNavUtils.settingsNavigator(Bundle()).navigate(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.setting_recyclerview)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (1..4).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun settingsListShowsTheServersPushSwitches() {
        assertEquals(
            listOf("Promotions" to true, "Order progress" to true, "Product notifications" to false, "Customer service replies" to true),
            pushRows().map { it.findViewById<TextView>(R.id.setting_item_title_textview).text.toString() to it.findViewById<CheckBox>(R.id.setting_item_checkbox).isChecked },
        )
    }

    /** A tapped switch is flipped on the row and sent to the server with the device's other switches. */
    @Test
    fun tappingASwitchSendsItToTheServer() {
        val priceDrop = pushRows()[2]
        priceDrop.performClick()
        assertTrue(priceDrop.findViewById<CheckBox>(R.id.setting_item_checkbox).isChecked)
        await { server.state.pushSwitches["TraceList"] == true }
        assertEquals(true, server.state.pushSwitches["Activity"])
    }
}
