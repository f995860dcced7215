/*
 * Keeps the bottom navigation bar in step with the page shown in an activity's content frame.
 * hideOnSpecialPages decides whether the bar is visible. syncSelectedAction maps the current
 * fragment to a NavigationAction and stores it in a private SharedPreferences file. It then sets
 * the bar from whatever is stored, so the stored value is the bar's only source of selection.
 * updateBottomNavigation runs the two in that order. Most helpers accept a null activity and then
 * touch no view.
 */
package com.torlanix

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.utils.findFragmentById
import com.torlanix.base.utils.findFragmentTagById
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.memberzone.custom.CustomMemberZoneFragment
import com.torlanix.memberzone.memberbinding.MemberBindingFragment
import com.torlanix.memberzone.membersetting.MemberZoneSettingFragment
import com.torlanix.memberzone.v2.level.MemberLevelDescriptionFragment
import com.torlanix.memberzone.v3.MemberZoneFragmentV3
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.storestock.StoreStockQueryFragment
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncher
import com.torlanix.wallet.WalletPageType
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment

object NyBottomNavigationViewUtils {

    /**
     * Branches are tried top to bottom and the first true one wins. Every branch but the last
     * hides the bar, so the order only changes how many fresh fragment lookups are made. Example:
     * isOpenFromShoppingCart = true hides the bar without looking at the page at all. With a null
     * activity, whichever branch is taken changes nothing, because the bar lookup yields null.
     */
    fun hideOnSpecialPages(activity: Activity?, isOpenFromShoppingCart: Boolean = false) {
        when {
            isOpenFromShoppingCart ->
                hideBottomNavigation(activity)

            // Compares the full class name of the activity's component against names supplied by
            // ModuleProvider.
            activity?.componentName?.className == ModuleProvider.getPageNames().activityName() ->
                hideBottomNavigation(activity)

            (activity?.componentName?.className == ModuleProvider.getPageNames().otherActivityName()) ->
                hideBottomNavigation(activity)

            // Tag checks look up the fragment in R.id.content_frame again for each branch.
            getCurrentFragmentTag(activity) == ModuleProvider.getPageNames().fragmentTag() ->
                hideBottomNavigation(activity)

            getCurrentFragmentTag(activity) == ModuleProvider.getPageNames().otherFragmentTag() ->
                hideBottomNavigation(activity)

            getCurrentFragmentTag(activity) == ModuleProvider.getExtraPageNames().extraFragmentTag() ->
                hideBottomNavigation(activity)

            // From here on the check is on the type of the fragment in R.id.content_frame, so
            // subclasses of these fragments hide the bar too.
            getCurrentFragment(activity) is MemberLevelDescriptionFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is MemberRightFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is PrivacyFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is LocationRefereeListFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is RefereeEmployeeListFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is MemberZoneSettingFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is MemberBindingFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is PayPromotionWebViewFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is RegularOrderInstructionFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is StoreStockQueryFragment ->
                hideBottomNavigation(activity)

            getCurrentFragment(activity) is StoreStockQueryResultFragment ->
                hideBottomNavigation(activity)

            else ->
                showBottomNavigation(activity)
        }
    }

    /**
     * Saves an action only when the current fragment is one of the five listed types and the bar
     * actually shows that action; otherwise the value stored by an earlier page stays. Example: a
     * SearchPageFragment on a bar whose icons lack NavToSearchPage saves nothing. The bar then
     * shows the previous selection, or NavToHome if nothing was ever stored.
     */
    fun syncSelectedAction(activity: Activity?) {
        val bottomNavigationView: NyBottomNavigationView? = activity?.findViewById(R.id.bottom_navigation_view)
        // When the bar is absent the list is empty, so no action is saved.
        val menuItems = bottomNavigationView?.iconsAction ?: emptyList()
        if (activity != null) {
            when (getCurrentFragment(activity)) {
                is SearchPageFragment -> {
                    NavigationAction.NavToSearchPage.takeIf { menuItems.contains(it) }?.let {
                        saveSelectedIcon(activity, it.value)
                    }
                }

                is ShopMainFragmentV2 -> {
                    NavigationAction.NavToHome.takeIf { menuItems.contains(it) }?.let {
                        saveSelectedIcon(activity, it.value)
                    }
                }

                is MemberZoneFragmentV3 -> {
                    NavigationAction.NavToMember.takeIf { menuItems.contains(it) }?.let {
                        saveSelectedIcon(activity, it.value)
                    }
                }

                is CustomMemberZoneFragment -> {
                    // Both member zone fragments share the NavToMember icon.
                    NavigationAction.NavToMember.takeIf { menuItems.contains(it) }?.let {
                        saveSelectedIcon(activity, it.value)
                    }
                }

                is TraceListTabFragment -> {
                    NavigationAction.NavToFavorite.takeIf { menuItems.contains(it) }?.let {
                        saveSelectedIcon(activity, it.value)
                    }
                }
            }
        }

        // The view is only found when the activity is present
        if (bottomNavigationView != null) {
            // Read back right after the save above, so the bar shows the page just matched, or the
            // earlier selection when nothing was saved.
            val navigationAction = getSavedNavigationAction(activity!!)
            bottomNavigationView.setCurrentActionByPage(navigationAction)
        }
    }

    /**
     * What a top-level page does when it shows: hides the bar on the pages that have none, then
     * marks the page's icon.
     */
    fun updateBottomNavigation(activity: Activity?) {
        hideOnSpecialPages(activity)
        syncSelectedAction(activity)
    }

    /**
     * Does nothing when the activity or its bar is absent. Otherwise the bar passes the
     * WalletPageType that was clicked on to the launcher.
     */
    fun setWalletClickListener(activity: Activity?, walletLauncher: WalletLauncher) {
        val bottomNavigationView: NyBottomNavigationView? = activity?.findViewById(R.id.bottom_navigation_view)
        bottomNavigationView?.setOnWalletPageClickListener {
            openWalletPage(walletLauncher, it)
        }
    }

    /**
     * Returns the fragment currently held by R.id.content_frame, or null when there is no
     * activity.
     */
    fun getCurrentFragment(activity: Activity?): Fragment? {
        return activity?.let {
            it.findFragmentById(R.id.content_frame)
        }
    }

    fun getCurrentFragmentTag(activity: Activity?): String? {
        return activity?.let {
            it.findFragmentTagById(R.id.content_frame)
        }
    }

    /**
     * The file and key must match saveSelectedIcon. When nothing is stored yet, the default is
     * NavToHome's value.
     */
    fun getSavedNavigationAction(context: Context): NavigationAction {
        return NavigationAction.from(
            context.getSharedPreferences(
                "BOTTOM_NAVIGATION_PREFERENCE",
                Context.MODE_PRIVATE
            ).getString(
                "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON",
                NavigationAction.NavToHome.value
            )
        )
    }

    fun hideBottomNavigation(activity: Activity?) {
        val bottomNavigationView: NyBottomNavigationView? = activity?.findViewById(R.id.bottom_navigation_view)
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        bottomNavigationView?.visibility = View.GONE
    }

    fun showBottomNavigation(activity: Activity?) {
        val bottomNavigationView: NyBottomNavigationView? = activity?.findViewById(R.id.bottom_navigation_view)
        bottomNavigationView?.visibility = View.VISIBLE
    }

    /**
     * commit writes to disk on the calling thread before returning, and its success result is
     * ignored.
     */
    fun saveSelectedIcon(context: Context, selectedIcon: String) {
        context.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
            .edit()
            .putString("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON", selectedIcon)
            .commit()
    }

    private fun openWalletPage(walletLauncher: WalletLauncher, walletPageType: WalletPageType) {
        walletLauncher.start(walletPageType)
    }
}
