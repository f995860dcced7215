package com.torlanix

import com.torlanix.base.helper.ActivityHeapHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.os.Looper
import android.os.UserManager
import com.facebook.FacebookSdk
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executors
import kotlinx.coroutines.sync.Mutex
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.NyRepo
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesFactory
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesManager
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.quasatra.QuasaTraAppProvider
import com.torlanix.quasatra.QuasaTraInitializer
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.quasatra.app.morpheus.appScope
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import com.torlanix.stub.server.ShopServer
import java.security.Security
import org.conscrypt.Conscrypt
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.garravio.sdk.wallet.clickText
import com.garravio.sdk.wallet.composeRoots

/**
 * The app under Robolectric, which runs this class (Test + the manifest's Application, same
 * package) in place of NyApp: NyApp's own start, with what a device has and Robolectric lacks
 * (the start of the manifest's providers, a keystore), and WorkManager started afresh for each
 * test's app as for each process.
 */
class TestNyApp : NyApp(), Configuration.Provider {

    // On a device WorkManager starts from the manifest merger's androidx.startup provider, once per
    // process. Robolectric keeps statics from test to test: the app starts it on first use instead
    // (Configuration.Provider), so a test may also start it with its own configuration.
    // One background thread for the work database, so that a query runs after the enqueue before it.
    override val workManagerConfiguration: Configuration by lazy {
        val worker = Executors.newSingleThreadExecutor()
        // The test's process is the app's main one, where WorkManager runs the work itself (its in-process scheduler).
        Configuration.Builder().setExecutor(worker).setTaskExecutor(worker)
            .also { builder -> android.app.Application.getProcessName()?.let { builder.setDefaultProcessName(it) } }.build()
    }

    override fun attachBaseContext(base: Context) {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        // A process starts with none of the values that the app sets at run time (the welcome
        // page's saved settings, the remote config read with the last app's context).
        NyConfigV2::class.java.getDeclaredField("runtimeValues").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        NyConfigV2::class.java.getDeclaredField("remoteConfigMap").apply { isAccessible = true }.set(null, null)
        // Nor the stores that an earlier app opened (its login cookie).
        NyRepo.instance = null
        TorlaNixCookieStore.instance = null
        NyEncryptedSharedPreferencesManager::class.java.getDeclaredField("preferencesCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Nor the cart's service, which the first call builds for the shop's domain of the moment.
        resetLazy(NyShoppingCartApiClient, "service", "createApiService")
        // Nor the UI engine's app, which QuasaTraAppProvider builds on first use with the config API's
        // host of the moment, its pre-init information and the activity that its page actions run on.
        resetLazy(QuasaTraAppProvider, "lazyApp", "createApp")
        QuasaTraAppProvider.initInfo = null
        QuasaTraInitializer::class.java.getDeclaredField("activityRef").apply { isAccessible = true }.set(null, null)
        // Nor Glance's session manager (a process-wide object): its lock, which an earlier app's widget update may
        // still hold, and the sessions of that app's widgets.
        Class.forName("androidx.glance.session.SessionManagerKt").getDeclaredField("GlanceSessionManager").apply { isAccessible = true }.get(null).let { manager ->
            manager.javaClass.getDeclaredField("mutex").apply { isAccessible = true }.set(manager, Mutex())
            manager.javaClass.getDeclaredField("scope").apply { isAccessible = true }.get(manager).let { scope ->
                (scope.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(scope) as MutableMap<*, *>).clear()
            }
        }
        startUiAsNewProcess()
        // NyApp starts Firebase here, before the app context exists. The user counts as locked
        // meanwhile, as on a device in direct boot, so Firebase builds its components (Crashlytics)
        // on first use instead of at once.
        val userManager = shadowOf(base.getSystemService(UserManager::class.java))
        userManager.setUserUnlocked(false)
        super.attachBaseContext(base)
        userManager.setUserUnlocked(true)
    }

    override fun onCreate() {
        // Robolectric has no Play services: binding its advertising-id service fails, as on a
        // device without them (the Facebook SDK's deferred app link asks for the id).
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // On a device the manifest's content providers start before onCreate; Robolectric creates
        // none. FacebookInitProvider's start (the manifest names its app settings):
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)
        // Robolectric has no Android keystore: the encrypted stores are kept in plain preferences.
        NyEncryptedSharedPreferencesFactory.factory = { ctx, name, _ -> ctx.getSharedPreferences(name, Context.MODE_PRIVATE) }
        // The widgets' state file (BarcodeWidgetStateDefinition) stays encrypted, with a key from a test key store.
        TestAndroidKeyStore.install()
        super.onCreate()
    }
}

/**
 * Starts the stand-in shop server for a test that lets Robolectric create the app (@BeforeClass:
 * NyApp reads the server's hosts when it starts). Robolectric puts its TLS provider (Conscrypt)
 * first only when a test runs; here it goes first before the server makes its TLS context, as the
 * servers that tests start inside a test get it.
 */
fun startShopServerBeforeApp(): ShopServer {
    if (Security.getProvider("Conscrypt") == null) {
        Security.insertProviderAt(Conscrypt.newProvider(), 1)
    }
    return ShopServer().startForApp()
}

/** A plain AppCompat activity (AppCompat's light theme) for tests that host a view or fragment of the app in it. */
class AppCompatHostActivity : androidx.appcompat.app.AppCompatActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
    }
}

/** The app's own base activity (RetrofitActivity, with AppCompat's light theme and its action bar) for tests that host a fragment of the app in it. */
class RetrofitHostActivity : com.torlanix.activity.RetrofitActivity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar)
        super.onCreate(savedInstanceState)
    }
}

/** Signs the member in on the stand-in shop with no coupon taken: none held, none counted, none at a store. */
fun ShopServer.signInWithNoCoupons(): Boolean {
    synchronized(state) {
        state.memberCoupons.clear()
        state.couponsTaken.clear()
        state.storeCouponsTaken.clear()
    }
    return state.login(data.member.phone, data.password)
}

/**
 * Puts the `by lazy` property [property] of the object [owner] back to unbuilt, so that its next read builds it
 * again through [create], as in a new process.
 */
private fun resetLazy(owner: Any, property: String, create: String) {
    val lazy = owner.javaClass.getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(null)
    val builder = owner.javaClass.getDeclaredMethod(create).apply { isAccessible = true }
    lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, { builder.invoke(owner) })
    lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        .set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
}

/**
 * A test whose app runs against the stand-in shop server: the server starts before Robolectric creates
 * the app (NyApp builds its API clients against it) and stops after the class's tests.
 */
abstract class ShopServerAppTest {
    companion object {
        lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startShopServerBeforeApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}

/**
 * What a process starts with and Robolectric, which keeps statics from test to test, doesn't give the
 * next test: none of the UI engine's coroutines (its process-wide scope) of the earlier tests, and its
 * event bus (a process-wide object) without the earlier tests' listeners;
 * and Compose's main-thread dispatcher able to run. That dispatcher lives as long as the process and
 * waits for the callback it has posted to the main looper and the choreographer before it posts
 * another; Robolectric clears both after each test, so a callback pending then is lost and the
 * dispatcher never runs a task or a frame again (no recomposition, no snapshot notices: a page shows
 * nothing). A device never clears them under it; here the lost callbacks are posted again.
 * TestNyApp does this for each app; a test on a plain Application calls it first.
 */
fun startUiAsNewProcess() {
    appScope.coroutineContext.job.children.forEach { it.cancel() }
    (EventEmitterInstance::class.java.getDeclaredField("eventFlow").apply { isAccessible = true }.get(null) as MutableSharedFlow<*>).resetReplayCache()
    (EventEmitterInstance::class.java.getDeclaredField("channelListener").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    val uiDispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
        AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(uiDispatcher, false)
    }
    uiDispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    // The app's activity stack (a process-wide object) without the earlier tests' activities, which
    // never reach onDestroy here: at its limit it finishes the oldest one that is not the main screen.
    (ActivityHeapHelper::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(ActivityHeapHelper) as MutableList<*>).clear()
}

/** Runs the main looper until [done] holds (the calls go to the server on other threads); fails after thirty seconds (CI machines run the suite under load). */
fun await(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

private fun SemanticsNode.shows(text: String): Boolean =
    text in config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } || children.any { it.shows(text) }

/**
 * Taps the clickable Compose element showing [text] under [view] (a page's or a sheet's window), once
 * its Compose content is laid out (Robolectric lays it out on request) and shows it.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun tapText(view: View, text: String) {
    await {
        shadowOf(Looper.getMainLooper()).idle()
        composeRoots(view).onEach { it.measureAndLayoutForTest() }.any { it.semanticsOwner.rootSemanticsNode.shows(text) }
    }
    clickText(view, text)
}

/**
 * Runs the welcome page with [intent] (the launcher's unless given) until it has moved on; opens the main
 * screen it started.
 */
fun launchMain(intent: Intent? = null): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val start = intent?.setComponent(launcher.component) ?: launcher
    Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), start).setup()
    await { shadowOf(app).peekNextStartedActivity() != null }
    val next = shadowOf(app).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component?.className)
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/**
 * Runs the launcher (the manifest's, as the home screen starts it) until its launch tasks have
 * answered and it has moved on or stopped.
 */
fun launchApp(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    val welcome = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
        .setup().get()
    val deadline = System.currentTimeMillis() + 20_000
    val app = shadowOf(context)
    while (System.currentTimeMillis() < deadline && !welcome.isFinishing &&
        app.peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() == null
    ) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    return welcome
}
