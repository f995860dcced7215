/*
 * Supplies the route entry for the member zone setting screen: a fixed key string,
 * MemberZoneSettingActivityArgs as its argument class, and a one-item interceptor list holding
 * LoginInterceptor.
 */
package com.torlanix.routeargs.argsgen

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberZoneSettingActivityArgs
import com.torlanix.base.router.args.MemberZoneSettingActivityEntry
import kotlin.reflect.KClass

object MemberZoneSettingActivityEntryObj : MemberZoneSettingActivityEntry {
    override fun getInterceptorNames(): List<String> {
        return arrayListOf<String>().apply {
            // The interceptor is given as its JVM class name string, not an instance, so readers
            // of this list must resolve it by name.
            add(LoginInterceptor::class.java.name)
        }
    }

    override fun getArgsClass(): KClass<*> = MemberZoneSettingActivityArgs::class

    override fun getKey(): String = "com.torlanix.base.router.args.MemberZoneSettingActivity"
}
