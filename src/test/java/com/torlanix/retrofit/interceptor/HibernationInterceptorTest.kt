package com.torlanix.retrofit.interceptor

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torlanix.base.hibernation.HibernationPrefs
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every call to the shop's server schedules the reminder against the system's revoking of unused
 * apps' permissions, at most once a day.
 */
@RunWith(RobolectricTestRunner::class)
class HibernationInterceptorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: ShopServer

    @Before
    fun setUp() {
        // NyApp has started WorkManager (TestNyApp: one background thread for the work database, so
        // that a query runs after the enqueue before it).
        server = ShopServer().startForApp()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun remindWork(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork("hibernation_prevent").get()

    @Test
    fun aCallSchedulesTheReminderOnceADay() {
        val client = OkHttpClient.Builder().addInterceptor(HibernationInterceptor(context)).build()
        val call = { client.newCall(Request.Builder().url("https://${server.host}/webapi/any").build()).execute().close() }

        call()
        val first = remindWork()
        assertEquals(1, first.size)
        assertEquals(WorkInfo.State.ENQUEUED, first[0].state)
        assertTrue(HibernationPrefs(context).lastScheduledTime > 0L)

        // A second call the same day leaves the scheduled reminder as it is (REPLACE would give a new id).
        call()
        assertEquals(listOf(first[0].id), remindWork().map { it.id })
    }
}
