package com.torlanix.product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.ShopServerAppTest
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.product.activities.ProductActivityDialogFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityHeaderModel
import com.torlanix.product.firstscreen.viewmodel.ProductApplicableActivityDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The product page's applicable activities (gifts, e-coupons, promotions), as the page opened from
 * its route shows them from the stand-in server's sale page, and where a tap on one goes.
 */
@RunWith(RobolectricTestRunner::class)
class ProductApplicableActivityJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun pageListsItsGiftsCouponsAndPromotionsAndSeeAllOpensTheSheetWhoseRowsOpenTheirScreens() {
        // The T-shirt comes with two gifts (the mug, five left; the tea, none left), the shop's
        // three coupons and the "Tops" promotion: six activities, of which the page lists three.
        val activity = openProductPage(1001)
        val list = activity.findViewById<RecyclerView>(R.id.product_page_first_screen).laidOut()
        val rows = activity.firstScreenAdapter.data
        val details = rows.filterIsInstance<ProductApplicableActivityDetailViewModel>().map { it.detailModel }
        assertEquals(listOf("Ceramic mug", "Green tea, 20 bags", "Welcome 100: 100 off from 500"), details.map { it.title })
        val header = rows.filterIsInstance<ProductApplicableActivityHeaderModel>().single()
        assertEquals(6, header.activities.size)
        assertEquals("Tops: 50 off from 800", header.activities.last().title)

        // The sold-out gift shows "sold out" in place of its picture.
        val teaRow = list.findViewHolderForAdapterPosition(rows.indexOfFirst { it is ProductApplicableActivityDetailViewModel } + 1)!!.itemView
        assertEquals(View.VISIBLE, teaRow.findViewById<View>(R.id.viewholder_product_applicable_activity_gift_soldout_text).visibility)
        assertEquals(app.getString(R.string.promotion_type_gift),
            teaRow.findViewById<TextView>(R.id.viewholder_product_applicable_activity_tag_textview).text.toString())

        // A coupon taken by code opens the coupon center's list (the shop's new coupon center, as the welcome page keeps it).
        CouponCenterSwitch(app).isNewCouponCenterEnable = true
        list.findViewHolderForAdapterPosition(rows.indexOfFirst { it is ProductApplicableActivityDetailViewModel } + 2)!!.itemView.performClick()
        assertEquals(CouponMainActivityV2::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // "See all" opens the sheet of all six; the promotion's row closes it and opens the promotion.
        val headerRow = list.findViewHolderForAdapterPosition(rows.indexOf(header))!!.itemView
        headerRow.findViewById<View>(R.id.see_all_text).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ApplicableActivity") as ProductActivityDialogFragment
        val sheetList = sheet.requireView().findViewById<RecyclerView>(R.id.product_activity_list).laidOut()
        assertEquals(6, sheetList.adapter!!.itemCount)
        sheetList.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val promo = shadowOf(app).nextStartedActivity
        assertEquals("com.torlanix.scheme.module://new_promotion/", promo.dataString)
        assertEquals(502, promo.extras!!.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId"))
        ShadowLooper.idleMainLooper()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ApplicableActivity"))
    }
}
