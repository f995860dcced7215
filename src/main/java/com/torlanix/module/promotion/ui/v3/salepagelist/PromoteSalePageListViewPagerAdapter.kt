/*
 * Feeds a ViewPager2 with one PromoteSalePageListFragment per promotion group, keyed by tagId.
 * updateGroups builds the tab data, and createFragment creates the page for a position and records
 * it, so that findFragment can look it up later. The badge methods change the badge text of each
 * tab in place. None of these methods notify the pager, so the caller has to refresh it.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup

internal class PromoteSalePageListViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var salePageWrappers: List<SalePageListFragmentWrapper>? = null
    /**
     * Holds the latest fragment this adapter has created for each tagId; a recreated fragment
     * replaces the earlier one.
     */
    private val fragments = ArrayList<PromoteSalePageListFragment>()

    val context: Context? = fragment.context

    /**
     * Replaces all tab data, and every badge starts empty.
     */
    fun updateGroups(salePageGroups: List<PromotionEngineGroup>) {
        salePageWrappers = salePageGroups.map {
            SalePageListFragmentWrapper(
                it.tagId,
                it.title,
                it.colorCode,
                ""
            )
        }
    }

    override fun getItemCount(): Int {
        return salePageWrappers?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // A position outside the list throws from get; if no groups have been set, the tagId
        // becomes an empty string.
        val tagId = salePageWrappers?.get(position)?.tagId ?: ""
        val fragment = PromoteSalePageListFragment.newInstance(tagId)
        // Removing first keeps at most one recorded fragment per tagId.
        fragments.removeAll { it.tagId == tagId }
        fragments.add(fragment)
        return fragment
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    fun getFragments(): List<PromoteSalePageListFragment> {
        return fragments
    }

    /**
     * Returns the matching fragment, which is the latest created one for that tagId.
     */
    fun findFragment(tagId: String): PromoteSalePageListFragment? =
        fragments.find { it.tagId == tagId }

    fun getSalePageWrappers(): List<SalePageListFragmentWrapper>? {
        return salePageWrappers
    }

    fun updateBadgeNumber(tagId: String, number: Int) {
        salePageWrappers?.let { wrappers ->
            wrappers.find {
                it.tagId == tagId
            }?.badgeNumber = when {
                number > 99 -> "99+"
                number == 0 -> ""
                else -> number.toString()
            }
        }
    }

    fun clearBadges() {
        salePageWrappers?.forEach {
            // badgeNumber is a var, so each tab is updated in place without rebuilding the list.
            it.badgeNumber = ""
        }
    }

    data class SalePageListFragmentWrapper(
        val tagId: String,
        val title: String,
        val colorCode: String,
        var badgeNumber: String,
    )
}
