package com.torlanix.module.infomodule

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.sidebar.models.SideBarInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The info module's screens as the app names them (ModuleProvider's info module application, in
 * the content host): the sidebar's article list and the home tab's editor picks, both the shop's
 * articles from the stand-in shop server; an article's row opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class InfoModuleJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen [name] with [args] in the content host and returns its [count] rows, once they have loaded. */
    private fun rows(name: String, args: Bundle, listId: Int, count: Int = server.data.articles.size): List<View> {
        NyRouteDestinations.createContentRedirectRoute(name, args).navigate(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(listId)
        await { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun articleListShowsTheShopsArticles() {
        val entry = SideBarInfo(TargetType.Article)
        val rows = rows(entry.navigateName, entry.bundle, R.id.info_module_recyclerview)

        assertEquals(server.data.articles.map { it.title }, rows.map { it.text(com.torlanix.R.id.recommandation_title) })
        assertEquals(server.data.articles.map { it.publishedDate }, rows.map { it.text(com.torlanix.R.id.recommandation_date) })
    }

    @Test
    fun homeTabShowsTheEditorPicks() {
        val name = ModuleProvider.getInfoModuleApplication().getInfoModuleRecommendFragmentQualifiedName()
        val rows = rows(name, Bundle(), R.id.infomodule_recommandation_recyclerview)

        assertEquals(server.data.articles.map { it.title }, rows.map { it.text(com.torlanix.R.id.recommandation_title) })
        assertEquals(server.data.articles.map { it.subtitle }, rows.map { it.text(com.torlanix.R.id.recommandation_description) })
    }

    @Test
    fun anArticlesRowOpensItsDetail() {
        val entry = SideBarInfo(TargetType.Article)
        rows(entry.navigateName, entry.bundle, R.id.info_module_recyclerview)[1].performClick()
        // The row's module link carries the article; no route maps the link's host yet (README), so
        // the detail opens in the content host with the link's arguments.
        val link = shadowOf(app).nextStartedActivity
        val detail = rows(InfoModuleDetailFragmentV2::class.java.name, link.extras!!, R.id.infomodule_detail_recyclerview, count = 1)

        val article = server.data.articles[1]
        assertEquals(article.title, detail[0].text(R.id.infomodule_detail_title_txt))
    }
}
