package com.torlanix.product

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.await
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildProductPageRoute
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The product page of [salePageId], opened by the product card's route, once it has loaded. */
fun openProductPage(salePageId: Int): ProductPageActivity {
    val app = RuntimeEnvironment.getApplication()
    NyRouteDestinations.buildProductPageRoute(ProductPageActivityArgs(salePageId, null, null)).navigate(app)
    val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    await { activity.salePageResult != null }
    return activity
}

/**
 * The first screen's rows of [model], each laid out and bound at the top of the list (so that the
 * page's own layouts, the window's size, keep it shown).
 */
fun ProductPageActivity.firstScreenRows(model: Class<*>): List<View> {
    val list = findViewById<RecyclerView>(R.id.product_page_first_screen)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    return firstScreenAdapter.data.indices.filter { model.isInstance(firstScreenAdapter.data[it]) }.map {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(it)!!.itemView
    }
}
