package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 触发器执行事件
 */
@Serializable
enum class ExecAt {
    /**
     * 服务端触发
     */
    SERVER,

    /**
     * 服务端渲染完成事件
     * 服务端触发的所有节点获取完成之前的事件
     */
    SERVER_RENDER,

    /**
     * 服务端配置加载完成事件
     * 服务端触发的所有元素模型在ui上创建完成之事件
     */
    CONFIG_LOAD_AFTER,

    /**
     * 客户端内容准备完成事件
     * 客户端中触发之所有状态变化的元素在激活前的生命周期触发
     */
    CONTENT_READY,
}
