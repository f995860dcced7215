package com.torlanix.module.infomodule

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.await
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.sidebar.models.SideBarInfo
import com.torlanix.startShopServerBeforeApp
import com.torlanix.stub.server.ShopServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The info module's list as the sidebar's article entry names it (ModuleProvider's info module
 * application, its list screen with the entry's arguments, in the content host): the shop's
 * articles from the stand-in shop server.
 */
@RunWith(RobolectricTestRunner::class)
class InfoModuleJobTest {

    companion object {
        private lateinit var server: ShopServer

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

    @Test
    fun articleListShowsTheShopsArticles() {
        val app = RuntimeEnvironment.getApplication()
        val entry = SideBarInfo(TargetType.Article)
        NyRouteDestinations.createContentRedirectRoute(entry.navigateName, entry.bundle).navigate(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.info_module_recyclerview)
        await { list.adapter?.itemCount == server.data.articles.size }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        val rows = server.data.articles.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(server.data.articles.map { it.title }, rows.map { it.findViewById<TextView>(com.torlanix.R.id.recommandation_title).text.toString() })
        assertEquals(server.data.articles.map { it.publishedDate }, rows.map { it.findViewById<TextView>(com.torlanix.R.id.recommandation_date).text.toString() })
    }
}
