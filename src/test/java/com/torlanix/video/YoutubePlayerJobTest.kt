/*
 * Opens the info module's video detail for the first video in the server's data set, through the
 * content redirect route. It then builds the activity that this route started and waits for the
 * detail list to fill. Next it lays out the list, taps the first row's thumbnail, and builds the
 * player from the intent that the tap recorded. The order matters: rows get view holders only
 * after measure and layout.
 */
package com.torlanix.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider
import com.torlanix.module.infomodule.R
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.stub.server.InfoModuleRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A video link opens the player: the info module's video detail (from the stand-in shop server)
 * shows the clip's thumbnail, and a tap on it opens YoutubePlayerActivity with the clip's id.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubePlayerJobTest : ShopServerAppTest() {

    @Test
    fun videoLinkOpensThePlayer() {
        // first() throws on an empty video list, so the data set must hold at least one video.
        val video = server.data.videos.first()
        val app = RuntimeEnvironment.getApplication()
        val args = InfoModuleDetailArgumentProvider.BundleBuilder().setType("video").setId(video.id).setTitle(video.title).build()
        NyRouteDestinations.createContentRedirectRoute(InfoModuleDetailFragmentV2::class.java.name, args).navigate(app)
        // navigate only records the intent, so the activity is built from nextStartedActivity for
        // the detail to run.
        val detail = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.infomodule_detail_recyclerview)
        // The adapter can be null until the fragment sets it; the ?: 0 keeps the wait going
        // instead of throwing.
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // Without this measure and layout, position 0 has no view holder, and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.infomodule_detail_youtube_thumbnail).performClick()

        // nextStartedActivity takes the recorded intent off the queue, so a second call would not
        // return it again.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(YoutubePlayerActivity::class.java.name, started.component!!.className)
        val player = Robolectric.buildActivity(YoutubePlayerActivity::class.java, started).setup().get()
        // The expected id is whatever follows "v=" in the clip link. For example, "watch?v=abc123"
        // gives "abc123".
        assertEquals(InfoModuleRoutes.clipLink(video).substringAfter("v="), player.playerView.videoId)
    }
}
