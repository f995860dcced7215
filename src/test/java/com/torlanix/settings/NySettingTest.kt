/*
 * Checks NySetting against its two inputs and reads back the flags it derives. The first input is
 * a server push profile parsed with the app's gson; the second is an EmailNotificationData object.
 * The second test also shows that the toggle methods change the stored email data itself, so
 * emailNotifyData reflects each toggle.
 */
package com.torlanix.settings

import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The notification settings page keeps the server's push switches and email settings in NySetting.
 */
@RunWith(RobolectricTestRunner::class)
class NySettingTest {

    /**
     * A new instance is made for each test on Robolectric's application, so each test starts with
     * nothing saved, which the null check in the second test relies on.
     */
    private val setting = NySetting(RuntimeEnvironment.getApplication())

    @Test
    fun savesTheKnownPushSwitchesOfTheServerProfile() {
        // Five of the types map to the flags asserted below; the extra "Unknown" type maps to
        // none, and saving must still succeed with it present.
        val profiles = TorlaNixWSConfig.gson.fromJson(
            """{"ReturnCode":"API0001","Data":{"APPPushProfileList":[
                {"type":"Activity","switchValue":true},{"type":"TraceList","switchValue":false},
                {"type":"TradesOrder","switchValue":true},{"type":"ECoupon","switchValue":true},
                {"type":"CustomerService","switchValue":false},{"type":"Unknown","switchValue":true}]}}""",
            NotifyProfileReturnCode::class.java
        )
        setting.saveNotifyProfiles(profiles)

        // Pairs as asserted: Activity to promotion (true), TraceList to price drop (false),
        // TradesOrder and ECoupon (true), CustomerService to service reply (false).
        assertTrue(setting.isPromotionEnabled)
        assertFalse(setting.isPriceDropEnabled)
        assertTrue(setting.isTradesOrderEnabled)
        assertTrue(setting.isEcouponEnabled)
        assertFalse(setting.isServiceReplyEnabled)
    }

    @Test
    fun togglingAnEmailSwitchRewritesTheStoredEmailSettings() {
        // Before the first save the getter returns null.
        assertNull(setting.emailNotifyData)
        setting.saveEmailNotifyData(EmailNotificationData().apply {
            Email = "a@b.c"
            LanguageType = "en-US"
            IsEnableEDM = true
            IsEnableTradesOrder = true
        })
        assertTrue(setting.isEmailLangEnabled)
        assertEquals("en-US", setting.emailLangType)

        // The promotion toggle turns the saved IsEnableEDM from true to false. The SMS toggle
        // leaves isEnableEdmSMS true, although the saved object never set it.
        setting.toggleEmailPromotion()
        setting.toggleSmsPromote()

        assertFalse(setting.isEmailPromotionEnabled)
        val stored = setting.emailNotifyData
        assertFalse(stored.isEnableEDM)
        assertTrue(stored.isEnableEdmSMS)
        // IsEnableTradesOrder keeps its saved value, so each toggle rewrites only its own field.
        assertTrue(stored.isEnableTradesOrder)
    }
}
