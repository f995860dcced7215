/*
 * Adds an extension on NyRouteDestinations that builds a RouteMeta from
 * MemberZoneSettingActivityArgs, and @JvmOverloads gives Java callers overloads that leave out
 * trailing arguments.
 */
@file:JvmName("MemberZoneSettingEntryUtils")

package com.torlanix.base.router.args

import android.os.Bundle

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberZoneSettingRoute

/**
 * A null info leaves the args string null, and here it is not turned into "".
 */
@JvmOverloads
fun NyRouteDestinations.toRouteMeta(
    sendToCartCode: Bundle? = null,
    registerMustFillPageInfo: RegisterMustFillPageInfo? = null
): RouteMeta = buildMemberZoneSettingRoute(MemberZoneSettingActivityArgs(sendToCartCode, registerMustFillPageInfo?.toInfoString())
)
