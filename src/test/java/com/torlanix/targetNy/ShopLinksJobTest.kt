package com.torlanix.targetNy

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.cms.item.CmsItemProductB_ProductRectangle
import com.torlanix.cms.item.CmsItemTitle
import com.torlanix.launchMain
import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.stub.server.HomeExtrasRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shop's own links as the app's classifier (NyNaviInfoClassifier) takes them once the app has
 * started, on the stand-in's host with its port: a CMS hidden page's link opens that hidden page with
 * its CMS content, and a UI-engine page's link opens that page; the same link on another port is no
 * shop link.
 */
@RunWith(RobolectricTestRunner::class)
class ShopLinksJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theShopsLinksOpenTheirScreens() {
        // The app's start: the welcome page loads the UI engine's routes.
        launchMain()
        shadowOf(app).clearNextStartedActivities()
        val classifier = NaviClassifierProvider.getClassifier()!!
        val site = "https://${NyConfigV2.getSiteDomain()}"

        val page = HomeExtrasRoutes.customPages.getValue("tea-time")
        val hiddenLink = "$site/ref/${server.data.shopId}/cmshiddenpage/${page.id}"
        classifier.parse(hiddenLink)!!.navigate(app)
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val hidden = host.supportFragmentManager.fragments.filterIsInstance<HiddenSalePageFragment>().single()
        fun items() = (hidden.cmsView?.cmsRecyclerView?.adapter as CmsAdapter?)?.items.orEmpty()
        await { items().any { it is CmsItemProductB_ProductRectangle } }
        assertEquals(page.id, hidden.pageHashCode)
        assertEquals(listOf(page.title), items().filterIsInstance<CmsItemTitle>().map { it.data.title })

        val uiEngineLink = "$site/member-picks"
        classifier.parse(uiEngineLink)!!.navigate(app)
        val uiEngine = shadowOf(app).nextStartedActivity
        assertEquals(QuasaTraActivity::class.java.name, uiEngine.component?.className)
        assertEquals(uiEngineLink, QuasaTraActivityArgs.fromBundle(uiEngine.extras!!).url)

        val otherPort = NyConfigV2.getSiteDomain().substringAfterLast(':').toInt() + 1
        assertNull(classifier.parse("https://127.0.0.1:$otherPort/ref/${server.data.shopId}/cmshiddenpage/${page.id}"))
    }

    @Test
    fun aLinkWithAPercentSignThatEscapesNothingIsNoShopLink() {
        assertNull(NyNaviInfoClassifier().parse("https://${NyConfigV2.getSiteDomain()}/v2/search?q=50%off"))
    }
}
