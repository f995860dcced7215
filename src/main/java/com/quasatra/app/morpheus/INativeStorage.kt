package com.quasatra.app.morpheus

/**
 * 定义使用或实现NativeAppCore的软件模块提供给内核的存储接入接口
 * (set up through [INativeAppCore.setupStorage]; the kernel calls no member of it yet).
 */
interface INativeStorage
