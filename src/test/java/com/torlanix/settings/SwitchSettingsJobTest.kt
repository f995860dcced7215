/*
 * Drives the language, currency and email-language pickers and the terms-of-service row through
 * the app's own navigators. It then checks what each choice stores in LocaleConfig, NySetting and
 * the cookie cache. Each picker test follows one path: a navigator records a start intent,
 * openedList builds a ContentFragmentHolderActivity from it and returns the hosted ListView, and a
 * Robolectric item click makes the choice. System properties supply the shop's currency list and
 * the service announcement flag.
 */
package com.torlanix.settings

import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.launchApp
import com.torlanix.navigationpage.models.SidebarItemNavType
import com.torlanix.servicedescription.ServiceDescriptionFragment
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.utils.CookieHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal
import java.util.Locale

/**
 * The language, currency and e-mail language pickers as the sidebar's rows and the settings open
 * them, after the app's start has stored the stand-in shop's languages (its own and English).
 */
@RunWith(RobolectricTestRunner::class)
class SwitchSettingsJobTest : ShopServerAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        // System properties are JVM-wide and outlive the test, so without clearing them the
        // currency list and the flag would carry into later tests.
        System.clearProperty("torlanix.shop.currencies")
        System.clearProperty("torlanix.flag.serviceannouncement")
    }

    /** Starts the next activity the app asked for and returns its list of choices. */
    private fun openedList(): ListView {
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Lets pending main-thread work run so the list is filled before it is returned.
        ShadowLooper.idleMainLooper()
        // Expects the first fragment's root view to be the ListView itself; any other root makes
        // this cast throw.
        return activity.supportFragmentManager.fragments.first().requireView() as ListView
    }

    /**
     * Labels come from each adapter item's toString, so they check the items rather than the
     * rendered rows.
     */
    private fun ListView.labels() = (0 until adapter.count).map { adapter.getItem(it).toString() }

    @Test
    fun languageSwitchStoresTheChoiceAndRestartsInIt() {
        // The app's start stores the shop's languages that the picker lists. Clearing started
        // activities afterwards keeps the launch's own intents from being taken as the picker's.
        launchApp()
        shadowOf(app).clearNextStartedActivities()
        SidebarItemNavType.Lang.navigator().navigate(app)
        val list = openedList()

        assertEquals(listOf("中文 (台灣)", "English (United States)"), list.labels())
        // The device's language (Robolectric's en-US) is the current one: picking it again changes nothing.
        assertEquals(1, list.checkedItemPosition)
        // Position 1 (English) is already checked, so clicking it starts no activity: picking the
        // current language is a no-op.
        shadowOf(list).performItemClick(1)
        assertNull(shadowOf(app).nextStartedActivity)

        // Picking zh-TW stores the language, changes the locale, and writes "lang=zh-TW;" into the
        // cookie cache. It then starts MainActivity; all four are asserted below.
        shadowOf(list).performItemClick(0)
        assertEquals("zh-TW", LocaleConfig(app).switchLanguage)
        assertEquals(Locale("zh", "TW"), LocaleUtils.getLocale(app))
        assertTrue(CookieHelper.cookieCache, CookieHelper.cookieCache.contains("lang=zh-TW;"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun currencySwitchChangesThePriceFormat() {
        // Three codes give three rows in that order, each labelled with its code then its symbol.
        System.setProperty("torlanix.shop.currencies", "TWD,HKD,MYR")
        SidebarItemNavType.Currency.navigator().navigate(app)
        val list = openedList()
        assertEquals(listOf("TWD NT$", "HKD HK$", "MYR RM"), list.labels())

        shadowOf(list).performItemClick(2)
        assertEquals("MYR", LocaleConfig(app).switchCurrency)
        // After MYR is picked at position 2, a price of 390 formats as "RM390.00": the currency's
        // symbol, then two decimals.
        assertEquals("RM390.00", PriceFormatHelper.parse(BigDecimal(390)).toString())
        assertTrue(CookieHelper.cookieCache, CookieHelper.cookieCache.contains("currency=MYR;"))
    }

    @Test
    fun emailLanguageIsSavedAndShownCheckedWhenReopened() {
        launchApp()
        shadowOf(app).clearNextStartedActivities()
        ActivityNavUtils.startSwitchEmailLang(app)
        // Position 1 is en-US, as the stored emailLangType confirms; reopening the picker must
        // show that same row checked.
        shadowOf(openedList()).performItemClick(1)
        assertEquals("en-US", NySetting(app).emailLangType)

        ActivityNavUtils.startSwitchEmailLang(app)
        assertEquals(1, openedList().checkedItemPosition)
    }

    @Test
    fun termsOfServiceRowOpensTheServiceDescription() {
        // Set before the settings open, so the flag is in place when the list is built and the row
        // is found by its title.
        System.setProperty("torlanix.flag.serviceannouncement", "true")
        ActivityNavUtils.settingsNavigator(Bundle()).navigate(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.setting_recyclerview)
        // Waits for rows, then measures and lays the list out at 1080 by 8000. Only laid-out
        // children exist for getChildAt to find.
        com.torlanix.await { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.setting_item_title_textview)?.text?.toString() == app.getString(R.string.setting_service_announcement) }
        row.performClick()
        val next = shadowOf(app).nextStartedActivity
        // The row starts a ContentFragmentHolderActivity whose targetName extra names the fragment
        // to host.
        assertEquals(ServiceDescriptionFragment::class.java.name, next.getStringExtra("targetName"))
    }
}
