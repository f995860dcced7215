/*
 * NyRouteDestinations gives each destination a static factory that returns a RouteMeta.
 * NyRouter.build finds the destination through a string resource, and withInfo then hands withArgs
 * a lambda. That lambda builds the destination's Args data class from the factory's parameters and
 * turns it into a Bundle. @JvmStatic lets Java call the factories on the object type directly, and
 * @JvmOverloads gives Java one extra overload for each defaulted parameter, dropped from the end.
 * fragmentRoute is the untyped counterpart, keyed by a plain string and a container view id; when
 * infoAction is null its withInfo block does nothing, and without @JvmOverloads Java callers must
 * pass the lambda or null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.annotation.IdRes
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.RouteMeta

object NyRouteDestinations {

    /**
     * A typed route for `ForceResetPasswordFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun forceResetPasswordRoute(
        countryCode: String,
        countryProfileId: Int,
        phoneNumber: String,
        shopId: Int,
    ): RouteMeta = NyRouter.build(R.string.routingForceResetPasswordFragment)
        .withInfo {
            // Arguments reach the Args constructor by position, so their order must match its
            // parameter order; countryCode and phoneNumber are both String, so swapping them would
            // still compile and silently exchange the two values.
            withArgs {
                ForceResetPasswordFragmentArgs(
                    countryCode,
                    countryProfileId,
                    phoneNumber,
                    shopId,
                ).buildBundle()
            }
        }

    /**
     * A typed route for `IndependentThirdPartyLoginWebFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun independentThirdPartyLoginWebRoute(extras: Bundle?): RouteMeta = NyRouter.build(R.string.routingIndependentThirdPartyLoginWebFragment)
        .withInfo {
            // extras is nullable and goes straight to the Args constructor unchecked; this route,
            // forceResetPasswordRoute and externalDestinationRoute convert with buildBundle, while
            // every other typed route here calls toBundle.
            withArgs {
                IndependentThirdPartyLoginWebFragmentArgs(
                    extras,
                ).buildBundle()
            }
        }

    /**
     * A typed route for `LoginChecksumFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun loginChecksumRoute(
        countryCode: String?,
        aliasCode: String?,
        countryProfileId: Int,
        phoneNumber: String?,
        verifyType: String,
        fromResetFlow: Boolean,
        isSmsOutOfLimit: Boolean,
        token: String?,
        isOpenFlow: Boolean = false,
        fragmentContainerId: Int = -1,
    ): RouteMeta = NyRouter.build(R.string.routingLoginChecksumFragment)
        .withInfo {
            // Only isOpenFlow and fragmentContainerId have defaults, and they come last, so Java
            // sees versions taking eight, nine or ten arguments, and the defaults false and -1 are
            // forwarded unchanged. Five of the values are String-typed and passed by position, and
            // verifyType is the only non-null one among them, so order errors among the others
            // would not be caught by the compiler.
            withArgs {
                LoginChecksumFragmentArgs(
                    countryCode,
                    aliasCode,
                    countryProfileId,
                    phoneNumber,
                    verifyType,
                    fromResetFlow,
                    isSmsOutOfLimit,
                    token,
                    isOpenFlow,
                    fragmentContainerId,
                ).toBundle()
            }
        }

    /**
     * A typed route for `LoginMainActivity`.
     */
    @JvmOverloads
    @JvmStatic
    fun loginMainRoute(
        afterfDestination: RouteMeta? = null,
        realFragmentName: String? = null,
        realScheme: String? = null,
        realArguments: Bundle? = null,
        authToken: String? = null,
        redirectUrl: String? = null,
        clearTopAfterLogin: Boolean = false,
    ): RouteMeta = NyRouter.build(R.string.routingLoginMainActivity)
        .withInfo {
            // Every parameter is defaulted, so loginMainRoute() with no arguments is valid, and
            // Java sees eight overloads taking zero to seven arguments, with the omitted ones left
            // at null or false. afterfDestination is itself a RouteMeta, so one route can travel
            // inside another route's arguments.
            withArgs {
                LoginMainActivityArgs(
                    afterfDestination,
                    realFragmentName,
                    realScheme,
                    realArguments,
                    authToken,
                    redirectUrl,
                    clearTopAfterLogin,
                ).toBundle()
            }
        }

    /**
     * A typed route for `LoginPasswordFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun loginPasswordRoute(
        countryCode: String,
        aliasCode: String,
        countryProfileId: Int,
        phoneNumber: String,
    ): RouteMeta = NyRouter.build(R.string.routingLoginPasswordFragment)
        .withInfo {
            // All four parameters are non-null and have no defaults, so both Kotlin and Java
            // callers must supply every value.
            withArgs {
                LoginPasswordFragmentArgs(
                    countryCode,
                    aliasCode,
                    countryProfileId,
                    phoneNumber,
                ).toBundle()
            }
        }

    /**
     * A typed route for `LoginRegisterFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun loginRegisterRoute(
        countryCode: String,
        countryProfileId: Int,
        phoneNumber: String,
        fromResetFlow: Boolean,
        isOpenFlow: Boolean = false,
        isBindPhoneFlow: Boolean = false,
    ): RouteMeta = NyRouter.build(R.string.routingLoginRegisterFragment)
        .withInfo {
            // isOpenFlow and isBindPhoneFlow both default to false; a Kotlin caller that sets only
            // isBindPhoneFlow must name it, and from Java it needs the full six-argument form,
            // because @JvmOverloads drops defaults only from the end.
            withArgs {
                LoginRegisterFragmentArgs(
                    countryCode,
                    countryProfileId,
                    phoneNumber,
                    fromResetFlow,
                    isOpenFlow,
                    isBindPhoneFlow,
                ).toBundle()
            }
        }

    /**
     * A typed route for `LoginThirdPartyPhoneVerifyFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun loginThirdPartyPhoneVerifyRoute(token: String? = null): RouteMeta = NyRouter.build(R.string.routingLoginThirdPartyPhoneVerifyFragment)
        .withInfo {
            // token defaults to null, so loginThirdPartyPhoneVerifyRoute() with no argument builds
            // Args whose token is null.
            withArgs {
                LoginThirdPartyPhoneVerifyFragmentArgs(
                    token,
                ).toBundle()
            }
        }

    /**
     * A typed route for `LoginThirdPartyReadyWebFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun loginThirdPartyReadyWebRoute(extraUrl: String? = null): RouteMeta = NyRouter.build(R.string.routingLoginThirdPartyReadyWebFragment)
        .withInfo {
            withArgs {
                LoginThirdPartyReadyWebFragmentArgs(
                    extraUrl,
                ).toBundle()
            }
        }

    /**
     * A typed route for `CouponDetailActivity`.
     */
    @JvmOverloads
    @JvmStatic
    fun couponDetailRouteFull(
        couponId: Long,
        slaveId: Long,
        from: String,
        isMyCoupon: Boolean = false,
    ): RouteMeta = NyRouter.build(R.string.routingCouponDetailActivity)
        .withInfo {
            // couponDetailRouteFull and couponProductRoute take identical parameters and differ
            // only in route key and Args class, so calling the wrong one still compiles.
            withArgs {
                CouponDetailActivityArgs(
                    couponId,
                    slaveId,
                    from,
                    isMyCoupon,
                ).toBundle()
            }
        }

    /**
     * A typed route for `CouponMainActivity`.
     */
    @JvmOverloads
    @JvmStatic
    fun couponMainRoute(
        mainTab: String?,
        subTab: String?,
    ): RouteMeta = NyRouter.build(R.string.routingCouponMainActivity)
        .withInfo {
            withArgs {
                CouponMainActivityArgs(
                    mainTab,
                    subTab,
                ).toBundle()
            }
        }

    /**
     * A typed route for `CouponProductActivity`.
     */
    @JvmOverloads
    @JvmStatic
    fun couponProductRoute(
        couponId: Long,
        slaveId: Long,
        from: String,
        isMyCoupon: Boolean = false,
    ): RouteMeta = NyRouter.build(R.string.routingCouponProductActivity)
        .withInfo {
            withArgs {
                CouponProductActivityArgs(
                    couponId,
                    slaveId,
                    from,
                    isMyCoupon,
                ).toBundle()
            }
        }

    /**
     * A typed route for `CouponSelectStoreWebViewFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun couponSelectStoreWebRoute(
        couponJsonStr: String,
        extraUrl: String? = null,
    ): RouteMeta = NyRouter.build(R.string.routingCouponSelectStoreWebViewFragment)
        .withInfo {
            // couponJsonStr is required and non-null, while extraUrl may be left out and then
            // reaches the Args as null.
            withArgs {
                CouponSelectStoreWebViewFragmentArgs(
                    couponJsonStr,
                    extraUrl,
                ).toBundle()
            }
        }

    /**
     * A typed route for `ExternalDestination`.
     */
    @JvmOverloads
    @JvmStatic
    fun externalDestinationRoute(
        dataUrl: String,
        flags: Int = 0,
        requestCode: Int = -1,
        action: String,
        extras: Bundle? = null,
    ): RouteMeta = NyRouter.build(R.string.routingExternalDestination)
        .withInfo {
            // action follows two defaulted parameters, so a Kotlin caller that leaves flags at 0
            // or requestCode at -1 must pass action by name. The Java overloads drop extras, then
            // requestCode, then flags, and every form keeps dataUrl and action.
            withArgs {
                ExternalDestinationArgs(
                    dataUrl,
                    flags,
                    requestCode,
                    action,
                    extras,
                ).buildBundle()
            }
        }

    /**
     * A typed route for `SocialSignInRegisterFragment`.
     */
    @JvmOverloads
    @JvmStatic
    fun socialSignInRegisterRoute(verifyType: String): RouteMeta = NyRouter.build(R.string.routingSocialSignInRegisterFragment)
        .withInfo {
            withArgs {
                SocialSignInRegisterFragmentArgs(
                    verifyType,
                ).toBundle()
            }
        }

    /**
     * A typed route for `ShopCouponDetailActivity`.
     */
    @JvmOverloads
    @JvmStatic
    fun shopCouponDetailRoute(
        couponId: Long,
        isTakeDirect: Boolean = false,
    ): RouteMeta = NyRouter.build(R.string.routingShopCouponDetailActivity)
        .withInfo {
            // Unlike the routes above, this one passes arguments by name, so reordering the
            // parameters of ShopCouponDetailActivityArgs would not change which value lands in
            // which field.
            withArgs {
                ShopCouponDetailActivityArgs(
                    couponId = couponId,
                    isTakeDirect = isTakeDirect,
                ).toBundle()
            }
        }

    /**
     * Builds a fragment route for [key] shown in [contentId], applying [infoAction] to its info if given.
     */
    @JvmStatic
    fun fragmentRoute(
        key: String,
        @IdRes contentId: Int,
        infoAction: (RouteInfo.() -> Unit)? = null,
    ): RouteMeta = NyRouter.buildFragment(key, contentId).withInfo { infoAction?.invoke(this) }
}
