/*
 * Drives navigation through the router and the app's classifier, then reads the next activity that
 * the shadow application recorded. openedSalePageId and redirected each run one navigation, take
 * the started intent and decode its extras with the target's fromBundle. Each call therefore
 * consumes exactly one started activity. Links are built from the configured web domain and ref
 * path, and push messages carry their target in TargetType and their id in CustomField1. An
 * unknown route key or push target yields null and starts nothing.
 */
package com.torlanix.router

import android.app.Application
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.ProductPageActivity
import com.torlanix.routeargs.argsgen.RewardPointTabFragmentEntryObj
import com.torlanix.routeargs.argsgen.SalePageListFragmentEntryObj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's router as NyApp starts it: a route key, a shop link and a push message each open the
 * product page with their sale-page id, links and messages through the app's classifier; what no
 * route knows takes the router's fallback and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ShopRoutesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The classifier must already be registered; the !! fails every test at construction if it is
     * not.
     */
    private val classifier = NaviClassifierProvider.getClassifier()!!

    private fun openedSalePageId(navigate: () -> Unit): Int {
        navigate()
        // nextStartedActivity removes the intent it returns from the queue, so a later navigation
        // reads its own intent rather than this one.
        val intent = shadowOf(app).nextStartedActivity
        // The component is checked first, so a wrong screen fails here rather than inside
        // fromBundle.
        assertEquals(ProductPageActivity::class.java.name, intent.component?.className)
        return ProductPageActivityArgs.fromBundle(intent.extras!!).salePageId
    }

    @Test
    fun aKeyALinkAndAPushMessageOpenTheProductPageWithItsId() {
        assertEquals(123, openedSalePageId { NyRouteDestinations.routeToProductByIdWithCart(123).navigate(app) })

        // The link is built from the same config that the classifier parses against; 456 is the
        // sale-page id in the last path segment.
        val link = "https://${NyConfigV2.getWebDomain()}/ref/${NyConfigV2.getRefPathId()}/salepage/456"
        assertEquals(456, openedSalePageId { classifier.parse(link)!!.navigate(app) })

        // The id travels as the text "789" and must come back as the Int salePageId 789.
        val push = NotifyMessage(TargetType = NotifyMessageTargetType.SalePage.name, CustomField1 = "789")
        assertEquals(789, openedSalePageId { classifier.classifyNotifyMessage(push)!!.navigate(app) })
    }

    /** The content screen that [navigator] opens: the key it redirects to and that key's arguments. */
    private fun redirected(navigator: INavigator?): ContentRedirectActivityArgs {
        navigator!!.navigate(app)
        // The content screen wraps the real destination: targetName holds a route key, and
        // targetArguments holds a bundle for that key's own fromBundle.
        return ContentRedirectActivityArgs.fromBundle(shadowOf(app).nextStartedActivity.extras!!)
    }

    @Test
    fun aRewardPointPushAndACategoryLayoutOpenTheirScreens() {
        val push = NotifyMessage(TargetType = NotifyMessageTargetType.LocationRewardPoint.name, CustomField1 = "7")
        val rewards = redirected(classifier.classifyNotifyMessage(push))
        assertEquals(RewardPointTabFragmentEntryObj.key, rewards.targetName)
        // The push's CustomField1 "7" arrives as activityId 7.
        assertEquals(7, RewardPointTabFragmentArgs.fromBundle(rewards.targetArguments).activityId)

        // TargetInfo pairs a target type with its value, so the category value "12" must arrive as
        // categoryId 12.
        val layout = LayoutTemplateData(LayoutTemplateData.TargetInfo("SalePageCategory", "12"), null)
        val category = redirected(classifier.classifyLayout(layout, 0))
        assertEquals(SalePageListFragmentEntryObj.key, category.targetName)
        assertEquals(12, SalePageListFragmentArgs.fromBundle(category.targetArguments).categoryId)
    }

    @Test
    fun aLinkOfAnotherAppLeavesTheApp() {
        // The app is not installed here: its store page opens.
        classifier.parse("https://wa.me/886912345678")!!.navigate(app)
        // Only the intent's data URI is compared; its action and component are not checked.
        assertEquals("market://details?id=com.whatsapp", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun whatNoRouteKnowsTakesTheFallback() {
        val route = NyRouter.build("com.torlanix.base.router.args.NoSuchScreen")
        // isLost marks a key that no route registered, and navigate then returns null.
        assertTrue(route.isLost)
        assertNull(route.navigate(app))
        assertNull(classifier.classifyNotifyMessage(NotifyMessage(TargetType = "NoSuchTarget")))
        // A null here shows that neither the lost route nor the unknown push started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
