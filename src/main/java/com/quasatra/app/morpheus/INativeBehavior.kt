/*
 * Hooks a host module provides for the core's navigation and tracking.
 */
package com.quasatra.app.morpheus

/**
 * 定义使用或实现NativeAppCore的软件模块对内核的导航、追踪等行为的接入接口
 */
interface INativeBehavior {

    fun navigation()

    fun tracking()
}
