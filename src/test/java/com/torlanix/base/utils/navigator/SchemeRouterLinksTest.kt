/*
 * Builds links with SchemeRouter and SchemeNavigator and checks where they land: the activity the
 * package manager resolves for each intent, the fragment and arguments
 * ContentFragmentHolderActivity shows, the host's export flag and the link's package, and the
 * login redirect for a guest's cart. Fragment checks start the host with Robolectric from the
 * link's intent. The cart test first logs out and turns the cart preview page off, then opens the
 * cart.
 */
package com.torlanix.base.utils.navigator

import android.content.ComponentName
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.base.data.enumator.TargetType
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider
import com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.product.LargePicturePagerActivity
import com.torlanix.search.SearchViewNavContentsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The module links that SchemeRouter builds (`<package>.scheme.module://<scheme_* host>/`), resolved
 * as Android resolves them, by the manifest's intent filters, and opened with the arguments they carry.
 */
@RunWith(RobolectricTestRunner::class)
class SchemeRouterLinksTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the class name of the activity the package manager picks for the link's intent. It
     * returns null when no filter matches, which then fails the equality check.
     */
    private fun resolve(navigator: SchemeNavigator): String? =
        app.packageManager.resolveActivity(navigator.intent, 0)?.activityInfo?.name

    /** The fragment that the content host shows for [navigator]'s link. */
    private fun openedFragment(navigator: SchemeNavigator): Fragment {
        // setup() takes the host through create, start and resume, so whatever the host adds in
        // those callbacks is in place when content_frame is read.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, navigator.intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!
    }

    @Test
    fun eachLinkResolvesToTheScreenItNames() {
        // Each pair is a link and the activity it must resolve to. The content-host entries are
        // the links that show a fragment inside that host.
        val links = listOf(
            SchemeRouter.buildPromotionList() to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildPromotion(501, false) to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildNewPromotion(501, false) to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildNewPromotionDetail(502, null, false) to PromotionDetailInfoActivity::class.java,
            SchemeRouter.buildPromotionInfo(null, false) to PromoteInfoActivity::class.java,
            SchemeRouter.buildInfoModuleListByType(TargetType.Article, "Articles") to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildInfoModuleDetail("Article", 1, "A") to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildInfoModuleRecommendation() to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildLargePicture("https://127.0.0.1/a.jpg") to LargePicturePagerActivity::class.java,
            SchemeRouter.buildSearch("") to SearchViewNavContentsActivity::class.java,
            SchemeRouter.buildLoginWithBundle(null, Bundle()) to LoginMainActivity::class.java,
            SchemeRouter.buildShoppingCart() to ShoppingCartActivity::class.java,
            SchemeRouter.buildPayReady("cart") to ContentFragmentHolderActivity::class.java,
            SchemeRouter.buildDeliveryOtherOption(1) to ContentFragmentHolderActivity::class.java,
            SchemeNavigator(SchemeNavigator(android.content.Intent()).createHomeIntent(app)) to MainActivity::class.java,
        )
        // The link's data string is the assertion message, so a failure names the link that
        // resolved wrongly.
        links.forEach { (link, screen) -> assertEquals(link.intent.dataString, screen.name, resolve(link)) }
    }

    @Test
    fun fragmentLinksOpenTheirFragmentWithTheLinksArguments() {
        // The new promotion link, with true as its second argument, opens the detail fragment that
        // the promotion module names.
        val promotionPage = openedFragment(SchemeRouter.buildNewPromotion(501, true))
        assertEquals(ModuleProvider.getPromotionApplication().getPromoteDetailFragmentName(), promotionPage.javaClass.name)
        // Defaults of 0 and false are passed, so 501 and true can only come from the link's
        // arguments.
        assertEquals(501, PromotionPageArgumentProvider(promotionPage.arguments).getPromotionId(0))
        assertEquals(true, PromotionPageArgumentProvider(promotionPage.arguments).getIsShoppingCart(false))

        // The older buildPromotion link opens the module's V2 detail fragment instead.
        val oldPromotionPage = openedFragment(SchemeRouter.buildPromotion(501, false))
        assertEquals(ModuleProvider.getPromotionApplication().getPromoteDetailV2FragmentName(), oldPromotionPage.javaClass.name)

        val article = openedFragment(SchemeRouter.buildInfoModuleDetail("Article", 1, "Title"))
        assertEquals(InfoModuleDetailFragmentV2::class.java, article.javaClass)
        assertEquals(1, InfoModuleDetailArgumentProvider(article.arguments).id)
    }

    @Test
    fun onlyTheAppItselfOpensTheContentHost() {
        // the host shows whichever fragment its intent names: no other app may start it, and the app's own links
        // name its package, as Android 14 asks of an implicit intent to a screen that is not exported
        val host = app.packageManager.getActivityInfo(ComponentName(app, ContentFragmentHolderActivity::class.java), 0)
        assertEquals(false, host.exported)
        assertEquals(app.packageName, SchemeRouter.buildPromotionList().intent.`package`)
    }

    @Test
    fun aGuestsCartLinkOpensLoginWithTheCartToReturnTo() {
        // a guest, with the cart's preview page off (earlier tests in this JVM may have changed either)
        ModuleProvider.getInstance().getLoginManager().logout()
        // Written through ShoppingCartPrefs before the cart is opened, so the route below depends
        // only on this setup.
        com.torlanix.base.repo.sharedprefs.ShoppingCartPrefs.getInstance(app).isPreviewPageEnable = false
        SchemeRouter.openShoppingCart(app)
        // The cart is not opened for a guest; the started intent resolves to the login screen
        // instead.
        val intent = shadowOf(app).nextStartedActivity

        assertEquals(LoginMainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // The login arguments carry the cart's scheme string as realScheme.
        assertEquals(app.getString(com.torlanix.module.base.R.string.scheme_shoppingcart), LoginMainActivityArgs.fromBundle(intent.extras!!).realScheme)
    }
}
