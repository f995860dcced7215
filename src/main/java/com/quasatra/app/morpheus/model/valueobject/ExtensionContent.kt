/*
 * Serializable settings for one extension: time bounds, schedule, priority, targeting, execution
 * point and a raw JSON payload.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only method and data lack defaults, so decoding fails without them; an absent priority decodes
 * as 500.
 */
@Serializable
data class ExtensionContent(
    val name: String? = null,
    val beginTS: Long = 0,
    val endTS: Long = 0,
    val crontab: String? = null,
    val priority: Int= 500,
    val audience: Audience? = null,
    /**
     * 作用范围
     */
    val scope: Scope = Scope.specifyFields,
    val execAt: ExecAt = ExecAt.CONFIG_LOAD_AFTER,
    val groups : Groups? = null,
    val method: Method,
    /**
     * 数据内容
     */
    val data: JsonElement,
    /** OPTIONAL. */
    val pubChannel: String? = null,
    val subChannel: String? = null
)
