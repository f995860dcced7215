/*
 * Drives the app against the test server around product 4001 and checks three things: the product
 * page's regular-order pager row, the instruction page that the instruction title opens, and the
 * member zone's regular-order row reached through the bottom navigation. The tests change
 * server.state (regular-order provider, login) and the cookie store's auth, so tearDown resets all
 * three after each test. The helper text() reads only visible TextViews, and iconOf() finds a
 * bottom-bar icon by its action. A screen started by a click is built from the application's next
 * started intent through Robolectric.
 */
package com.torlanix.product.instruction

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.customui.item.BottomBarSelectableIcon
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.launchMain
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.memberzone.v3.MemberZoneAdapter
import com.torlanix.memberzone.v3.MemberZoneFragmentV3
import com.torlanix.product.firstScreenRows
import com.torlanix.product.firstscreen.model.ProductViewPagerModel
import com.torlanix.product.openProductPage
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.WebViewContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Regular orders against the stand-in shop's regular-order product (4001, coffee beans): its product page's
 * regular-order rows, the instruction page that the GameBall provider's title opens, and the member zone's
 * regular-order row, which opens the shop's regular-order web page.
 */
@RunWith(RobolectricTestRunner::class)
class RegularOrderJobTest : ShopServerAppTest() {

    /**
     * This is a getter, not a stored value, so each access reads the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clearing the provider lets the next test see the shop's own regular orders again; the
        // first test relies on this when it expects no instruction title.
        server.state.regularOrderProvider = null
        // Auth is cleared in the app's cookie store as well as through the server's logout, so the
        // next test starts signed out on both sides.
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
    }

    /** The first screen's pager row of the coffee beans' page (opened by the product card's route), once loaded. */
    private fun coffeePageRow(): View = openProductPage(4001).firstScreenRows(ProductViewPagerModel::class.java).first()

    /**
     * A hidden or gone view yields null instead of its text, which is how the first test asserts
     * that the instruction title is not shown.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun theRegularOrderProductsPageShowsItsRegularOrderRows() {
        val row = coffeePageRow()

        assertEquals(app.getString(R.string.product_what_is_regular_order), row.text(R.id.product_what_is_this_order))
        assertEquals(app.getString(R.string.product_regular_order_description), row.text(R.id.product_order_type_description))
        assertEquals(app.getString(R.string.product_shipping_type_regular_order), row.text(R.id.viewholder_product_pager_shipping_type_textview))
        // The shipping info lists both periods that the product offers, 14 and 30 days, in one
        // line.
        assertEquals("Every 14 or 30 days", row.text(R.id.viewholder_product_pager_shipping_info_textview))
        // The shop's own regular orders have no instruction page.
        assertEquals(null, row.text(R.id.regular_order_instruction_title))
    }

    @Test
    fun withGameBallTheInstructionTitleOpensTheInstructionPage() {
        // The provider is set before the page opens, so the page loads with GameBall; its
        // description then switches to the v2 text.
        server.state.regularOrderProvider = "GameBall"
        val row = coffeePageRow()
        assertEquals(app.getString(R.string.product_regular_order_description_v2), row.text(R.id.product_order_type_description))

        row.findViewById<View>(R.id.regular_order_instruction_title).performClick()
        // The title's click starts an activity. Its intent is taken from the shadow application
        // and used to build the holder activity, and single() fails unless that activity holds
        // exactly one instruction fragment.
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val view = page.supportFragmentManager.fragments.filterIsInstance<RegularOrderInstructionFragment>().single().requireView()
        // Its title, then a title and a content for each section (placeholder texts).
        assertEquals("Regular order instruction title", view.text(R.id.regular_order_instruction_title))
        assertEquals("Regular order instruction credit card content", view.text(R.id.regular_order_instruction_credit_card_content))
        assertEquals("Regular order instruction period change title", view.text(R.id.regular_order_instruction_period_change_title))
    }

    /**
     * Searches the view tree depth first for the BottomBarSelectableIcon bound to the action. The
     * first match in child order wins, and null means no icon has that action.
     */
    private fun View.iconOf(action: NavigationAction): View? = when {
        this is BottomBarSelectableIcon && this.action == action -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).iconOf(action) }
        else -> null
    }

    @Test
    fun signedInTheMemberZonesRegularOrderRowOpensTheRegularOrderPage() {
        // The notification and media permissions are granted before launch, so the app starts
        // already holding them.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        // Signs in on the server first, then copies that member session into the cookie store, so
        // the app's requests carry the signed-in session.
        server.state.login(server.data.member.phone, server.data.password)
        TorlaNixCookieStore.getInstance(app).auth = server.state.memberSession
        val bar = launchMain().findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        // Waits until the bar's loaded icons include the member zone, because the icon to click
        // does not exist before that.
        await { bar.iconsAction.contains(NavigationAction.NavToMember) }
        // Drains every intent started during launch, so the nextStartedActivity read after the
        // click below is the member zone's own intent.
        while (shadowOf(app).nextStartedActivity != null) continue
        bar.iconOf(NavigationAction.NavToMember)!!.performClick()
        // Runs the main looper's posted work so that the click's navigation has started its
        // activity.
        ShadowLooper.idleMainLooper()
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MemberZoneFragmentV3>().single()
            .requireView().findViewById<RecyclerView>(R.id.memberzone_recyclerview)
        val adapter = list.adapter as MemberZoneAdapter
        // The member zone fills its adapter after loading, so the test waits until a RegularOrder
        // member item is among the items.
        await { adapter.items.any { it is MemberItemData && it.itemType == MemberItemData.MemberItemType.RegularOrder } }

        val position = adapter.items.indexOfFirst { it is MemberItemData && it.itemType == MemberItemData.MemberItemType.RegularOrder }
        // The RecyclerView binds only laid-out positions. Scrolling to the row and then measuring
        // and laying out at the list's current size binds a view holder, so
        // findViewHolderForAdapterPosition finds the row.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(app.getString(R.string.memberzone_regular_order), row.findViewById<TextView>(R.id.memberzone_item_title).text.toString())
        row.performClick()
        val web = shadowOf(app).nextStartedActivity
        // The row opens WebViewContentActivity, and its URL travels inside the "targetArguments"
        // bundle extra; it must equal the config's regular-order URL.
        assertEquals(WebViewContentActivity::class.java.name, web.component?.className)
        assertEquals(TorlaNixWSConfig.getRegularOrderUrl(), web.getBundleExtra("targetArguments")?.getString("com.torlanix.extra.url"))
    }
}
