/*
 * Sets up the application process. attachBaseContext creates the TorlaNixApp helper and the
 * configuration. onCreate then turns on strict mode, installs crash tracking and runs the helper's
 * setup. Crash tracking has two parts that share the isLastRunCrashed preference. An
 * uncaught-exception handler sets the flag when a thread dies. A one-shot lifecycle callback reads
 * and clears it in the next process, sending a launch that follows a crash to the welcome page.
 * Route atlases from the app and from ModuleProvider are merged into one set for the router.
 */
package com.torlanix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.UserManager

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.FirebaseApp
import com.torlanix.base.config.AppSettingPrefs
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.router.RouterInitializer
import com.torlanix.nineyirouter.CustomRouteAtlas
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import com.torlanix.thirdpartysdk.EmarsysService

@StabilityInferred(parameters = 0)
open class NyApp : Application() {

    var torlaNixApp: TorlaNixApp? = null

    override fun attachBaseContext(base: Context) {
        // Isolated processes skip the app initialization
        if (Process.isIsolated()) {
            super.attachBaseContext(base)
            return
        }

        // Creating TorlaNixApp here, before onCreate, is what lets onCreate run its setup; it stays
        // null only in isolated processes, which skip all of that setup.
        torlaNixApp = TorlaNixApp(this)
        // NyConfigV2 gets the base context here, since the Application's own context is not usable
        // until super.attachBaseContext has run.
        NyConfigV2.init(base)
        // Firebase is initialized by hand only when the build fingerprint is exactly
        // "robolectric", the value reported under Robolectric test runs.
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(base)
        }
        super.attachBaseContext(base)
    }

    /**
     * A HashSet, so an atlas equal to another one is kept only once.
     */
    fun getRouteAtlases(): Set<CustomRouteAtlas> = HashSet<CustomRouteAtlas>().apply {
        val pkgName = packageName
        add(TorlaNixShoppingRouteAtlas(pkgName))
        // The feature modules' own routes; ModuleProvider has loaded them by the time the router starts.
        addAll(ModuleProvider.getRouteAtlases())
    }

    fun initActivityCallbacks() {
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val settingPrefs = AppSettingPrefs(this@NyApp)

                // Runs for the first activity created in this process. A crash in the previous
                // run, together with an intent that has no action and no categories, restarts the
                // task at WelcomePageActivity and clears any activities already stacked.
                if (isLaunchIntent(this@NyApp, activity.intent) && settingPrefs.isLastRunCrashed) {
                    val intent = Intent(this@NyApp, WelcomePageActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                // Cleared whether or not the redirect happened, so one crash affects only the next
                // start.
                settingPrefs.isLastRunCrashed = false
                // Unregistering makes this a one-shot check, so later activities in the same
                // process never look at the flag.
                unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        // Wraps whatever default handler was installed before, so the crash still reaches it after
        // the flag is set.
        val nyExceptionHandler = AppUncaughtExceptionHandler(this, Thread.getDefaultUncaughtExceptionHandler())
        Thread.setDefaultUncaughtExceptionHandler(nyExceptionHandler)
        registerActivityLifecycleCallbacks(callbacks)
    }

    fun initRouter() {
        val routerInitializer = RouterInitializer()
        routerInitializer.initialize(this, getRouteAtlases())
    }

    class AppUncaughtExceptionHandler constructor(
        context: Context,
        val defaultExceptionHandler: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {
        /**
         * The preferences object is built when the handler is installed, not during the crash.
         * With no user service it stays null and the flag is never written.
         */
        val userManager: UserManager? = context.getSystemService(Context.USER_SERVICE) as UserManager?
        val settingPrefs: AppSettingPrefs? = if ((userManager != null)) AppSettingPrefs(context) else null

        override fun uncaughtException(t: Thread, e: Throwable) {
            settingPrefs?.isLastRunCrashed = true
            // With a null previous handler, nothing else runs after the flag is set.
            defaultExceptionHandler?.uncaughtException(t, e)
        }
    }

    /**
     * Both must be null: an intent carrying any action, or any category set, returns false.
     */
    fun hasNoActionOrCategories(intent: Intent): Boolean {
        return ((intent.action == null) && (intent.categories == null))
    }

    fun isLaunchIntent(app: NyApp, intent: Intent): Boolean {
        return app.hasNoActionOrCategories(intent)
    }

    // Held for the app's life: the preferences keep the updater's listeners only weakly.
    private var widgetUpdater: AutomaticWidgetUpdater? = null

    fun startWidgetUpdater() {
        val widgetUpdater = AutomaticWidgetUpdater(this)
        widgetUpdater.registerListeners()
        this.widgetUpdater = widgetUpdater
    }

    override fun onCreate() {
        super.onCreate()
        NyStrictMode.enable()
        // Installed before the TorlaNixApp setup below, so a crash during that setup is already
        // recorded for the next start.
        initActivityCallbacks()
        torlaNixApp?.apply {
            startWidgetUpdater()
            init(this@NyApp)
            initModuleProvider()
            initRouter()
            EmarsysService.registerEmarsysEventHandler(this@NyApp)
        }
    }
}
