package com.torlanix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.torlanix.stub.server.ShopServer
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (not one of the tests: surefire runs it only when named):
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Boots the app under Robolectric as Android would (the manifest's Application, then the launcher)
 * against the stand-in shop server, follows each screen the app starts, and saves a PNG of each
 * one to target/screens/ (NN-ActivityName.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private lateinit var server: ShopServer

        // Started before Robolectric creates the app (NyApp builds its API clients at start).
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startShopServerBeforeApp()
        }
    }

    @Test
    fun start() {
        val out = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        val context = RuntimeEnvironment.getApplication()
        val app = shadowOf(context)
        try {
            // The manifest's launcher, as the home screen starts it.
            var next: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            var index = 1
            while (next != null && index <= 10) {
                val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                    .setup().get()
                settle(activity, app)
                save(activity.window.decorView, File(out, "%02d-%s.png".format(index++, activity.javaClass.simpleName)))
                // A popup the screen shows stands in a window of its own.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                    save(it.window!!.decorView, File(out, "%02d-%s-dialog.png".format(index++, activity.javaClass.simpleName)))
                }
                // The next screen the app opened.
                next = opened.removeFirstOrNull()
            }
        } finally {
            server.stop()
        }
    }

    /** Screens the app has opened and the start has not shown yet. */
    private val opened = ArrayDeque<Intent>()

    /**
     * Runs the screen until it opens another screen, closes, or neither its views nor the server's
     * answers have changed for two seconds. An intent with no component (a permission request) is
     * no screen of the app.
     */
    private fun settle(activity: Activity, app: org.robolectric.shadows.ShadowApplication) {
        val deadline = System.currentTimeMillis() + 30_000
        var shape = ""
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline && !activity.isFinishing && opened.isEmpty() &&
            System.currentTimeMillis() - since < 2_000
        ) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            generateSequence { app.nextStartedActivity }.filterTo(opened) { it.component != null }
            (server.answered.get().toString() + shapeOf(activity.window.decorView)).takeIf { it != shape }?.let { shape = it; since = System.currentTimeMillis() }
        }
        ShadowLooper.idleMainLooper()
    }

    /** What the screen shows: its visible views, their sizes and texts. */
    private fun shapeOf(view: View): String = if (view.visibility != View.VISIBLE) "" else buildString {
        append(view.javaClass.simpleName).append(view.width).append('x').append(view.height)
        (view as? android.widget.TextView)?.let { append(it.text) }
        (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).forEach { append('(').append(shapeOf(group.getChildAt(it))).append(')') } }
    }

    private fun save(root: View, file: File) {
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
    }
}
