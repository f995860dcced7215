/*
 * Creates badge views on target views and keeps their number or text in step with one of several
 * notification sources. The constructor needs a context that is a ViewModelStoreOwner, and
 * observeBadgeSource also casts it to LifecycleOwner. Callers first get a badge from createBadge,
 * which returns null for Disable, and then pass it to observeBadgeSource. Cart, favorite and
 * coupon sources update through LiveData observers tied to the context's lifecycle, while member
 * and announcement sources are read once per call. Counts go through applyCount, which maps them
 * by mode.
 */
package com.torlanix.customui

import android.content.Context
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.Modules
import com.torlanix.base.helper.FavoriteHelper
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.base.views.qbadge.Badge
import com.torlanix.base.views.qbadge.QBadgeView
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.memberzone.MemberStatusEnum
import com.torlanix.shareprefs.NotifyMessagePrefs
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.setFavButtonBadgeDescription

class CustomUIBadgeController(private val context: Context) {

    private val badgeViewModel: CustomUIBadgeViewModel

    /**
     * ViewModelProvider returns the same view model for the same owner, so every controller built
     * on one activity shares one coupon badge state.
     */
    init {
        val owner = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${CustomUIBadgeController::class.java.name}: view context type is not ViewModelStoreOwner")
        val promotionSharePreferenceHelper = PromotionSharePreferenceHelper(context)
        val factory = CustomUIBadgeViewModelFactory(promotionSharePreferenceHelper)
        badgeViewModel = ViewModelProvider(owner, factory)[CustomUIBadgeViewModel::class.java]
    }

    /**
     * Only Count mode applies the text size. Dot mode uses a fixed padding of 4 and no size, and
     * Disable returns null, so callers have no badge to observe.
     */
    fun createBadge(view: View, mode: BadgeMode, textSize: Float): Badge? {
        return when(mode) {
            BadgeMode.Count -> {
                QBadgeView(context)
                        .bindTarget(view)
                        .setBadgeTextSize(textSize, true)
                        .setBadgePadding(0f, true)
                        .setShowShadow(false)
            }
            BadgeMode.Dot -> {
                QBadgeView(context)
                        .bindTarget(view)
                        .setBadgePadding(4f, true)
                        .setShowShadow(false)
            }
            BadgeMode.Disable -> { null }
        }
    }

    fun observeBadgeSource(badge: Badge, source: BadgeNotifySource?, mode: BadgeMode) {
        // Observers registered here last until this owner is destroyed, and each call adds another
        // observer, even for the same badge.
        val lifecycleOwner = this.context as LifecycleOwner
        when (source) {
            BadgeNotifySource.ShoppingCart -> {
                ShoppingCartCountHelper.cartItemCountLiveData.observe(lifecycleOwner) { badgeCount ->
                    badge.applyCount(mode, badgeCount)
                }
            }
            BadgeNotifySource.MemberZone -> {
                // Read once, so the badge stays as set until this method is called again.
                val hasMemberNotifyBadge: Boolean = hasMemberBadge(MemberHelper(context))
                if (hasMemberNotifyBadge) {
                    badge.setBadgeText("N")
                } else {
                    badge.setBadgeText(null)
                }
            }
            BadgeNotifySource.Favorite -> {
                FavoriteHelper(context).getFavoriteCount().observe(lifecycleOwner) { favoriteCount ->
                    badge.applyCount(mode, favoriteCount!!)
                    setFavButtonBadgeDescription(badge.targetView, favoriteCount)
                }
            }
            BadgeNotifySource.Announce -> {
                // Like MemberZone, this is a single read with no observer.
                val hasMessageNotify: Boolean = NotifyMessagePrefs(context).hasNewNotifyMessage()
                if (hasMessageNotify) {
                    badge.setBadgeText("N")
                } else {
                    badge.setBadgeText(null)
                }
            }
            BadgeNotifySource.Coupon -> {
                // This starts a load, which is skipped while one is running. The observer then
                // gets the current value at once (false before any load finishes) and each later
                // result.
                badgeViewModel.getBadgeState()
                badgeViewModel.getBadgeStateLive().observe(lifecycleOwner) { showBadge ->
                    if (showBadge) {
                        badge.setBadgeText("N")
                    } else {
                        badge.setBadgeText(null)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Count mode passes the count through unchanged. In Dot mode, a count of 3 becomes -1 and 0
     * stays 0. Disable always sets 0.
     */
    fun Badge.applyCount(mode: BadgeMode, count: Int) {
        val badgeNumber = when (mode) {
            BadgeMode.Count -> { count }
            BadgeMode.Dot -> { if (count > 0) -1 else 0 }
            BadgeMode.Disable -> { 0 }
        }
        this.setBadgeNumber(badgeNumber)
    }

    companion object

    @VisibleForTesting
    fun checkMemberModule(moduleZone: Modules, helper: MemberHelper): Boolean {
        var isPass = false
        if (NyConfigV2.isModuleEnabled(moduleZone)) {
            when (moduleZone) {
                Modules.MemberModule -> {
                    // 會員等級為空或 Normal 時顯示 Badge
                    if (helper.typeDef.isEmpty() || helper.typeDef.equals(MemberStatusEnum.Normal.getName(), ignoreCase = true)) {
                        isPass = true
                    }
                }
                Modules.LocationMember -> {
                    // 非 LocationVip 等級時顯示 Badge
                    isPass = !helper.typeDef.equals(MemberStatusEnum.LocationVip.getName(), ignoreCase = true)
                }
                else -> Unit
            }
        }
        return isPass
    }

    @VisibleForTesting
    fun hasMemberBadge(memberHelper: MemberHelper): Boolean {
        val isMemberBadgeState: Boolean = if (LoginStatusHelper.isLoggedIn()) {
            listOf(Modules.MemberModule, Modules.LocationMember).any {
                checkMemberModule(it, memberHelper)
            }
        } else {
            false
        }
        return isMemberBadgeState
    }

}
