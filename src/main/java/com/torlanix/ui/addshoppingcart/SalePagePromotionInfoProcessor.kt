/*
 * Handles member-restricted promotions for add to cart. One method classifies a page's promotions
 * against the login state and the user's member collection ids, and the others show the resulting
 * alerts. The list from a NoMatched result feeds showMemberRestrictedAlert. showLoginAlert routes
 * to login with the product page as the next destination. The object holds no state of its own;
 * each call reads only its arguments and LoginStatusHelper.
 */
package com.torlanix.ui.addshoppingcart

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.utils.BulletColorfulText
import com.torlanix.base.utils.BulletTextGenerator
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.SalePagePromotion
import com.torlanix.routeargs.argsgen.buildProductPageRoute

object SalePagePromotionInfoProcessor {

    fun isLoggedIn() = LoginStatusHelper.isLoggedIn()

    /**
     * 檢查指定會員限購活動:
     * 1. 沒有指定會員活動 -> NoPromotion;
     * 2. 未登入 -> ShouldLogin;
     * 3. 登入後比對會員分群, 符合 -> Matched, 不符合 -> NoMatched.
     */
    fun matchRestrictedPurchasesByMemberPromotion(
        additionalPromotionInfo: List<PromotionInfo>,
        memberCollectionIds: List<String>
    ): RestrictedPurchasesByMemberMatchStatus {
        // Keeps only RestrictedPurchasesByMember entries, highest promotionId first, so the match
        // below prefers the highest id.
        val sortedList = additionalPromotionInfo
            .filter { it.promotionType == SalePagePromotion.RestrictedPurchasesByMember }
            .sortedByDescending { it.promotionId }

        return if (sortedList.isEmpty()) {
            RestrictedPurchasesByMemberMatchStatus.NoPromotion
        } else if (sortedList.all { it.memberCollectionId == "-1" }) {
            RestrictedPurchasesByMemberMatchStatus.NoPromotion
        } else if (!this.isLoggedIn()) {
            RestrictedPurchasesByMemberMatchStatus.ShouldLogin
        } else {
            // Takes the first promotion, by descending id, whose collection id equals any member
            // id ignoring case. Example: promotions 9 ("A") and 5 ("b") with member ids ["B"]
            // match promotion 5.
            val matchedSalePageCollection = sortedList.firstOrNull { promotionInfo ->
                memberCollectionIds.firstOrNull {
                    it.equals(promotionInfo.memberCollectionId, ignoreCase = true)
                } != null
            }

            if (matchedSalePageCollection == null) {
                // NoMatched carries the whole filtered list, including any "-1" entries.
                RestrictedPurchasesByMemberMatchStatus.NoMatched(sortedList)
            } else {
                RestrictedPurchasesByMemberMatchStatus.Matched(matchedSalePageCollection)
            }
        }
    }

    fun showMemberRestrictedAlert(
        context: Context,
        memberRestrictedPromotionList: List<PromotionInfo>
    ) {
        val displayMetrics = context.resources.displayMetrics
        // Two or more promotions give a bulleted message: a lead line, then one bullet per
        // promotion name with the third flag true. A single promotion uses the one-line text with
        // its name, so the list must be non-empty because the else branch reads element 0.
        if (memberRestrictedPromotionList.size > 1) {
            val bulletStringList = mutableListOf(BulletColorfulText(context.getString(R.string.add_to_cart_alert_content_multiple), null, false))
            bulletStringList.addAll(
                memberRestrictedPromotionList.map { promotionInfo ->
                    BulletColorfulText(promotionInfo.promotionName, null, true)
                }
            )

            val bulletTextGenerator = BulletTextGenerator()
            val spannableTitle = bulletTextGenerator.buildBulletText(
                bulletStringList,
                context.getColor(com.torlanix.module.base.R.color.cms_color_black),
                displayMetrics
            )

            // Not cancelable, and the OK button has no listener, so pressing it only dismisses the
            // dialog.
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.add_to_cart_alert_title))
                .setMessage(spannableTitle)
                .setPositiveButton(context.getString(com.torlanix.module.base.R.string.ok), null)
                .setCancelable(false)
                .show()
        } else {
            DialogUtils.showAlertDialog(
                context,
                context.getString(R.string.add_to_cart_alert_title),
                context.getString(R.string.add_to_cart_alert_content, memberRestrictedPromotionList[0].promotionName),
                null
            )
        }
    }

    /**
     * JvmOverloads lets Java callers omit the code and kind, which then default to null and
     * "Normal".
     */
    @JvmOverloads
    fun showLoginAlert(
        context: Context,
        salePageId: Int,
        salePageCode: String? = null,
        salePageKindDef: String = "Normal"
    ) {
        // Only the confirm button navigates; the negative button runs a no-op handler, and
        // setCancelable(false) blocks back and outside-touch dismissal.
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.add_to_cart_alert_title))
            .setMessage(context.getString(R.string.add_to_cart_alert_login))
            .setPositiveButton(context.getString(R.string.add_to_cart_alert_login_confirm)) { dialogInterface: DialogInterface, which: Int ->
                openProductPage(salePageId, salePageCode, salePageKindDef, context, dialogInterface, which)
            }
            .setNegativeButton(context.getString(R.string.shop_home_dialog_left_btn), ::ignoreDialogClick)
            .setCancelable(false)
            .show()
    }

    private fun openProductPage(
        salePageId: Int,
        salePageCode: String?,
        salePageKindDef: String,
        context: Context,
        di: DialogInterface,
        which: Int
    ) {
        val args = ProductPageActivityArgs(
            salePageId = salePageId,
            salePageCode = salePageCode,
            salePageKindDef = salePageKindDef,
            isShoppingCart = false
        )

        // The product page route is wrapped as the destination after login, so navigation opens
        // login first and then that page.
        val route = NyRouteDestinations.buildProductPageRoute(args)
        val routeWithDefault = NyRouteDestinations.loginMainRoute(afterfDestination = route)
        routeWithDefault.navigate(context)
    }

    private fun ignoreDialogClick(di: DialogInterface, which: Int) {
        // ignore
    }
}
