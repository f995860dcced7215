/*
 * Shows the shop-home promotion dialog for a PromotionCheckResult and wires its buttons to
 * navigation. showDialog first records the current time as the last trigger time. It then picks
 * the texts, icon and target id for each result kind, and either marks the matching shown flag or
 * stores a drawn e-coupon through PromotionSharePreferenceHelper. NoResult returns before any
 * dialog is built. The right button later reads the same result and target id to choose between
 * the login, coupon-product and shop-coupon-detail routes. Closing the dialog notifies the
 * activity when it implements MainPageActionControlListener.
 */
package com.torlanix.ecoupon.helper

import androidx.fragment.app.FragmentActivity
import com.torlanix.MainPageActionControlListener
import com.torlanix.R
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.views.ShopHomeDialogFragment

class ShopHomePresentDialog(private val activity: FragmentActivity) {

    private val promotionSharePreferenceHelper = PromotionSharePreferenceHelper(activity)

    /**
     * Stores the wall-clock time in milliseconds. showDialog calls this before checking the
     * result, so even a NoResult check updates the last trigger time.
     */
    fun saveLastShownTime() {
        val currentTime = System.currentTimeMillis()
        promotionSharePreferenceHelper.setLastTriggerTime(currentTime)
    }

    fun showDialog(data: PromotionCheckResult) {
        saveLastShownTime()

        var bigTitle = ""
        var title: String
        var subTitle: String
        var rightBtnText: String
        // -1 means there is no navigation target. It stays -1 for FirstDownloadV2 and for a null
        // detail or coupon, and the click handler checks for it.
        var gotoShopDetailResId = -1L
        var iconRes: Int? = R.drawable.info_gift

        when (data) {
            is PromotionCheckResult.FirstDownloadV2 -> {
                // Each first-download kind sets its own shown flag as soon as its branch runs.
                promotionSharePreferenceHelper.markFirstDownloadV2DialogShown()
                bigTitle = activity.getString(R.string.shop_home_ecoupon_first_download_v2_dialog)
                title = ""
                subTitle =
                    activity.getString(R.string.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                rightBtnText =
                    activity.getString(R.string.shop_home_ecoupon_first_download_v2_dialog_login)
                iconRes = R.drawable.info_gift
            }

            is PromotionCheckResult.FirstDownloadV1ECoupon -> {
                promotionSharePreferenceHelper.markECouponFirstDownloadDialogShown()
                // A null detail leaves the target at -1. A detail mapped with a missing id carries
                // 0, which passes the -1 check and is still routed.
                data.detail?.Id?.let { gotoShopDetailResId = it }
                // With couponNumber 3, the big title is the plural string formatted with "3". With
                // 1 or fewer, it is the single coupon's discount text, or empty when there is no
                // detail.
                bigTitle = if (data.couponNumber > 1) {
                    activity.getString(
                        R.string.shop_home_ecoupon_first_download_dialog_big_title_ecoupons,
                        data.couponNumber.toString()
                    )
                } else {
                    data.detail?.let { ECouponUtils.getDiscountText(activity, it) } ?: ""
                }
                title =
                    activity.getString(R.string.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTitle =
                    activity.getString(R.string.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                rightBtnText = activity.getString(R.string.shop_home_dialog_right_btn)
                iconRes = R.drawable.info_gift
            }

            is PromotionCheckResult.FirstDownloadV1Coupon -> {
                promotionSharePreferenceHelper.markFirstDownloadDialogShown()
                // couponId is an Int here and is widened to the Long that the routes take.
                data.couponDetail?.couponId?.let { gotoShopDetailResId = it.toLong() }
                bigTitle =
                    activity.getString(R.string.shop_home_ecoupon_first_download_dialog_big_title_coupon)
                title =
                    activity.getString(R.string.shop_home_ecoupon_first_download_dialog_title_v3_coupon)
                subTitle =
                    activity.getString(R.string.shop_home_ecoupon_first_download_dialog_sub_title_v2)
                rightBtnText = activity.getString(R.string.shop_home_dialog_right_btn)
                iconRes = R.drawable.info_gift
            }

            is PromotionCheckResult.ECouponDrawOut -> {
                if (data.detail != null) {
                    // The drawn e-coupon is appended to the first shop entry of the stored share
                    // list, and the whole list is written back. When no list is stored, a new one
                    // is created with a single empty shop entry.
                    var eCouponShare = promotionSharePreferenceHelper.getECouponShareList()
                    if (eCouponShare == null) {
                        eCouponShare = ECouponShopECouponList()
                        eCouponShare.ShopECouponList = arrayListOf(
                            ECouponShopECoupon().apply {
                                ECouponList = arrayListOf()
                            }
                        )
                    }
                    eCouponShare.ShopECouponList?.get(0)?.ECouponList?.add(data.detail)
                    promotionSharePreferenceHelper.setECouponShareList(eCouponShare)

                    bigTitle = ECouponUtils.getDiscountText(activity, data.detail)
                    title =
                        activity.getString(R.string.shop_home_ecoupon_draw_out_dialog_title)
                    subTitle =
                        activity.getString(R.string.shop_home_ecoupon_draw_out_dialog_sub_title)
                    rightBtnText =
                        activity.getString(R.string.shop_home_dialog_right_btn_draw_out)
                    gotoShopDetailResId = data.detail.Id
                    iconRes = R.drawable.info_reward
                } else {
                    iconRes = null
                    bigTitle = ""
                    title = ""
                    subTitle = ""
                    rightBtnText = ""
                }
            }

            is PromotionCheckResult.NoResult -> {
                // If no result is found, do not show the dialog
                return
            }
        }

        // Create intance
        val newInstance =
            ShopHomeDialogFragment.newInstance(bigTitle, title, subTitle, rightBtnText, iconRes)
        // The listener captures data and gotoShopDetailResId, so a click sees the values set by
        // the when above.
        newInstance.setOnBtnClickListener(object : ShopHomeDialogFragment.OnBtnClickListener {
            override fun onRightBtnClick() {
                // FirstDownloadV2 has no target id, so its click only opens login.
                if (data is PromotionCheckResult.FirstDownloadV2) {
                    val loginRoute = NyRouteDestinations.loginMainRoute()
                    loginRoute.navigate(activity)
                }
                if (gotoShopDetailResId != -1L) {
                    when (data) {
                        is PromotionCheckResult.FirstDownloadV1ECoupon, is PromotionCheckResult.ECouponDrawOut -> {
                            val couponShopDetailRoute = NyRouteDestinations.couponProductRoute(
                                couponId = gotoShopDetailResId,
                                slaveId = 0,
                                from = "arg_from_other"
                            )
                            couponShopDetailRoute.navigate(activity)
                        }

                        is PromotionCheckResult.FirstDownloadV1Coupon -> {
                            val couponRoute = NyRouteDestinations.shopCouponDetailRoute(
                                gotoShopDetailResId,
                                false
                            )
                            couponRoute.navigate(activity)
                        }

                        else -> {
                            // No action needed
                        }
                    }
                }
            }

            override fun onLeftBtnClick() {}
        })
        // The close callback is sent only when the activity implements
        // MainPageActionControlListener, and otherwise closing is silent.
        newInstance.setOnCloseAction {
            (activity as? MainPageActionControlListener)?.onDialogClosed()
        }
        newInstance.show(activity.supportFragmentManager, "ShopHomeDialog")
    }
}
