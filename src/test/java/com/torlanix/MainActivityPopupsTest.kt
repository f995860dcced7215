package com.torlanix

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.popupad.PopupAdDialogFragment
import com.torlanix.stub.server.PopupAd
import com.google.android.material.snackbar.Snackbar
import com.torlanix.welcomepage.WelcomePageIntentProcessor
import com.torlanix.widget.action.ActionShowMemberBarcode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The main screen's start-up popups that the shop's data and the way the app was opened call for,
 * from the launcher (as the home screen or a widget starts it) to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPopupsTest : ShopServerAppTest() {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so tests that need a refusal call `denyPermissions` after it.
     */
    @Before
    fun allowNotifications() {
        // A device where the user has allowed notifications and photos: no permission request comes first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        // The server state outlives a test, so the ad, the referee and the login are cleared here.
        server.state.popupAd = null
        server.state.referee = null
        server.state.logout()
        TorlaNixCookieStore.getInstance(app).clearAuth()
        // Undoes the tab name that `secondHomeTabShowsTheNameItsSettingGives` sets.
        System.clearProperty("${NyConfigV2.MAIN_TABS_PROPERTY}.SalePageList.defaultDisplayName")
    }

    /** The main screen as the welcome page opens it for a dynamic link that resolved to [link]. */
    private fun launchMainWithLink(link: String): MainActivity {
        // Screens that an earlier welcome page opened on its own are not this one.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The manifest's launcher intent; its component names the activity built below.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is loaded by name, and the result is cast because the welcome-page
        // processor takes a `FragmentActivity`.
        val welcome = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
            .setup().get() as androidx.fragment.app.FragmentActivity
        // The processor builds the main-screen intent for a dynamic link and starts it; the shadow
        // records it rather than opening it.
        WelcomePageIntentProcessor(welcome, link, null, null).buildAndLaunchIntent(WelcomePageIntentProcessor.IntentType.DynamicLink)
        val next = shadowOf(app).nextStartedActivity
        // Fails unless the recorded next screen is MainActivity, which is then built from that
        // very intent.
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Null while no popup-ad fragment is attached under its tag.
     */
    private fun MainActivity.popupAd() =
        supportFragmentManager.findFragmentByTag(PopupAdDialogFragment.TAG) as PopupAdDialogFragment?

    @Test
    fun shopAdShowsOnMainScreenAndClosesWithItsButton() {
        // With 0 in the value that the countdown test sets to 3, and the default type, the ad
        // shows its close button and no countdown.
        server.state.popupAd = PopupAd("Summer", "Summer sale", "banner/ad.png", "", "Shop now", 0, 600, 900)

        val main = launchMain()

        // The ad reaches the screen only after the server answers, so the test waits for the
        // dialog to show.
        await { main.popupAd()?.dialog?.isShowing == true }
        val view = main.popupAd()!!.requireView()
        await { view.findViewById<ImageView>(R.id.close_btn).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.countdown_layout).visibility)
        // Closing removes the fragment once the main looper has run.
        view.findViewById<View>(R.id.close_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(main.popupAd())
    }

    @Test
    fun countdownAdCountsItsSecondsDownAndClosesItself() {
        // With type 2 and 3 in the countdown value, the ad shows the countdown layout instead of a
        // close button.
        server.state.popupAd = PopupAd("Flash", "Flash sale", "banner/ad.png", "", "", 3, 600, 900, type = 2)

        val main = launchMain()

        await { main.popupAd()?.view?.findViewById<TextView>(R.id.countdown_time)?.text?.toString() == "3" }
        val view = main.popupAd()!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.countdown_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.close_btn).visibility)
        // Moving the looper clock on one second turns the 3 into 2. Three more seconds pass zero,
        // after which the ad removes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2", view.findViewById<TextView>(R.id.countdown_time).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        await { main.popupAd() == null }
    }

    @Test
    fun memberBarcodeWidgetAsksGuestToLogInAndFillData() {
        // The widget's own action: it opens the app's root page with its action's name.
        runBlocking { ActionShowMemberBarcode().onAction(app, object : GlanceId {}, actionParametersOf()) }
        // The intent that the widget action started, which the shadow recorded.
        val widgetIntent = shadowOf(app).nextStartedActivity

        // Opened as a guest, since `tearDown` logs the user out, with the widget's intent.
        val main = launchMain(widgetIntent)

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The message is compared with the string resource in the main screen's own locale.
        assertEquals(main.getString(R.string.alertdialog_message_login_and_fill_data),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun guestsMemberBarcodeMessageClosesWithItsOkButton() {
        // The same widget start as above, this time checking how the resulting message closes.
        runBlocking { ActionShowMemberBarcode().onAction(app, object : GlanceId {}, actionParametersOf()) }
        launchMain(shadowOf(app).nextStartedActivity)

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The cast gives access to the dialog's buttons by their `DialogInterface` constants.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, ok.visibility)
        ok.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun secondHomeTabShowsTheNameItsSettingGives() {
        // The property name is built from `MAIN_TABS_PROPERTY` and sets the `SalePageList` tab's
        // display name.
        System.setProperty("${NyConfigV2.MAIN_TABS_PROPERTY}.SalePageList.defaultDisplayName", "Catalogue")

        val main = launchMain()

        val pager = main.findViewById<ViewPager>(R.id.shop_main_pager)
        // The pager fills in once the tabs are loaded, so the test waits for at least two pages;
        // page 1 is the second tab.
        await { (pager.adapter?.count ?: 0) >= 2 }
        assertEquals("Catalogue", pager.adapter!!.getPageTitle(1).toString())
        assertNotNull(main.findViewById<View>(R.id.shop_main_tabs))
    }

    /** The main screen's answer to its last permission request: [granted] as the user chose. */
    private fun MainActivity.answerPermissionRequest(granted: Boolean) {
        // Granting on the application as well keeps later permission checks in step with the
        // answer given.
        val request = shadowOf(this).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Every requested permission gets the same result: all granted or all denied.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        // Lets the screen's reaction to the answer run before the caller checks it.
        ShadowLooper.idleMainLooper()
    }

    /** The screenshot alert that the main screen shows (a snackbar over its content), if it shows. */
    private fun MainActivity.screenshotAlert(): View? {
        // Only the direct children of the content view are searched, which is where a snackbar
        // attaches.
        val content = findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }
            .firstOrNull { it is Snackbar.SnackbarLayout && it.visibility == View.VISIBLE }
    }

    private fun addImage(name: String, path: String) {
        // The insert goes to whichever provider holds `MediaStore.AUTHORITY`; here that is
        // `MediaStoreStandIn`, which then notifies observers.
        app.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.RELATIVE_PATH, path)
            })
        // The detector reads a burst of changes once it has settled (half a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun screenshotStepComesAfterTheNotificationRequestAndItsPopupAsksForThePhotos() {
        // Both permissions are denied, so the notification request comes first.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)

        val main = launchMain()

        // The first request asks for notifications only, and no dialog shows before the answer.
        await { shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.POST_NOTIFICATIONS) }
        assertNull(ShadowDialog.getLatestDialog())
        main.answerPermissionRequest(granted = true)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // This message comes from the base module's resources, not the app's.
        assertEquals(main.getString(com.torlanix.module.base.R.string.shop_home_screenshot_detection_popup_msg),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting the popup leads to a request for the photo permission.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun onlyAnImageThatIsAScreenshotByTheDetectorsRuleBringsUpTheAlertWhichATapCloses() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val main = launchMain()

        // A camera photo's name and folder do not count as a screenshot.
        addImage("IMG_20261215_101500.webp", "DCIM/Camera/")
        assertNull(main.screenshotAlert())

        // A screenshot-style name in Pictures/Screenshots brings up the alert.
        addImage("Screenshot_20261215-101501.png", "Pictures/Screenshots/")
        await { main.screenshotAlert() != null }
        main.screenshotAlert()!!.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(main.screenshotAlert())
    }

    @Test
    fun declinedScreenshotPopupLetsTheNextStepRunWithoutDetection() {
        // Notifications stay granted from `allowNotifications`, so the screenshot popup is the
        // first step.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // Starting from the widget makes the login message the next step after the popup.
        runBlocking { ActionShowMemberBarcode().onAction(app, object : GlanceId {}, actionParametersOf()) }
        val main = launchMain(shadowOf(app).nextStartedActivity)

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After "no", the login-and-fill-data message takes the popup's place.
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
            main.getString(R.string.alertdialog_message_login_and_fill_data) }
        // Declining asks for no permission at all.
        assertNull(shadowOf(main).lastRequestedPermission)
        // With detection never started, even a screenshot brings up no alert.
        addImage("Screenshot_20261215-101500.png", "Pictures/Screenshots/")
        assertNull(main.screenshotAlert())
    }
}

/**
 * Android's media store, which Robolectric lacks: the images added, each read back by its uri with the
 * columns asked for; an addition is told to the store's observers as the media provider tells it.
 */
class MediaStoreStandIn : ContentProvider() {
    /**
     * An image's uri id is its position in this list plus one.
     */
    private val images = mutableListOf<ContentValues>()

    override fun onCreate() = true

    /**
     * The values are copied before storing. The id is the list size after adding, so the first
     * image gets 1, and the change is reported on that item's uri.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        images.add(ContentValues(values))
        val item = ContentUris.withAppendedId(uri, images.size.toLong())
        context!!.contentResolver.notifyChange(item, null)
        return item
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // With no projection given, the display name and the relative path are returned.
        val columns = projection ?: arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        return MatrixCursor(columns).apply {
            // An unknown id gives an empty cursor; each column is read as a string, and a column
            // the image lacks reads as null.
            images.getOrNull(ContentUris.parseId(uri).toInt() - 1)?.let { image -> addRow(columns.map { image.getAsString(it) }) }
        }
    }

    /**
     * Reports no MIME type; delete and update change nothing and return 0.
     */
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
