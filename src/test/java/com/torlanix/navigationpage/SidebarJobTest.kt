package com.torlanix.navigationpage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.routeargs.argsgen.NavigationPageActivityEntryObj
import com.torlanix.sidebar.models.SideBarInterface
import com.torlanix.sidebar.models.SideBarShareApp
import com.torlanix.sidebar.models.SideBarShopCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The single-layer sidebar, as the app's home button opens it (the navigation page's route): it lists
 * the stand-in shop's categories among its entries; a parent category shows its sub-categories, and a tap on one
 * opens its sale-page list.
 */
@RunWith(RobolectricTestRunner::class)
class SidebarJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** The sidebar as the app's home button opens it (the navigation page's route). */
    private fun openSidebar(): NavigationPageFragment {
        NyRouter.build(NavigationPageActivityEntryObj.getKey()).navigate(app)
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return page.supportFragmentManager.fragments.filterIsInstance<NavigationPageFragment>().single()
    }

    /** The row of [item], laid out in view. */
    private fun NavigationPageFragment.row(item: SideBarInterface): View {
        val list = requireView() as RecyclerView
        val position = adapter.items.indexOf(item)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        list.scrollToPosition(position)
        list.layout(0, 0, 1080, 6000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun sidebarListsTheShopCategoriesAndOpensOne() {
        val fragment = openSidebar()
        val topLevel = server.data.categories.filter { it.parentId == 0 }
        fun categories() = fragment.adapter.items.orEmpty().filterIsInstance<SideBarShopCategory>()
        await { categories().size >= topLevel.size }
        assertEquals(topLevel.map { it.name }, categories().map { it.sideBarTitle })

        // A parent category shows its sub-categories below it; a tap on one opens its sale-page list.
        val parent = categories().first { !it.nextList.isNullOrEmpty() }
        fragment.row(parent).performClick()
        val children = server.data.categories.filter { it.parentId == parent.id }
        val shown = fragment.adapter.items.drop(fragment.adapter.items.indexOf(parent) + 1).take(children.size)
        assertEquals(children.map { it.name }, shown.map { it.sideBarTitle })
        fun opened(): Int {
            val opened = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            val salePageList = opened.get().supportFragmentManager.fragments.filterIsInstance<SalePageListFragment>().single()
            return SalePageListFragmentArgs.fromBundle(salePageList.requireArguments()).categoryId.also { opened.pause().stop().destroy() }
        }
        fragment.row(shown.first()).performClick()
        assertEquals(children.first().id, opened())

        // The rows below the sub-categories, moved down, open their own categories; so do they once the parent folds again.
        val below = fragment.adapter.items.drop(fragment.adapter.items.indexOf(parent) + 1 + shown.size).filterIsInstance<SideBarShopCategory>()
        assertEquals(topLevel.dropWhile { it.id != parent.id }.drop(1).map { it.id }, below.map { it.id })
        below.forEach { fragment.row(it).performClick(); assertEquals(it.id, opened()) }
        fragment.row(parent).performClick()
        assertEquals(topLevel.size, categories().size)
        below.forEach { fragment.row(it).performClick(); assertEquals(it.id, opened()) }
    }

    @Test
    fun aRowWhoseNameNoFragmentHasClosesTheContentHostItOpens() {
        val fragment = openSidebar()
        await { fragment.adapter.items.orEmpty().any { it is SideBarShareApp } }
        // The share row names "ShareDialog", which is no fragment: the host closes instead of crashing.
        fragment.row(fragment.adapter.items.first { it is SideBarShareApp }).performClick()
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(host.isFinishing)
    }
}
