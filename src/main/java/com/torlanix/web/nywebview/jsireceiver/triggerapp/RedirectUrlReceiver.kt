package com.torlanix.web.nywebview.jsireceiver.triggerapp

import android.content.Context
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver

/**
 * 處理 JS Bridge 的 "Redirect" 事件（TriggerApp 分組）
 *
 * 支援的 action：
 * - "Direct": 以 openUrl 開啟 URL
 * - "Exclude": 呼叫 onExcludeUrl
 * - "ExternalBrowser": 以外部瀏覽器開啟 URL
 * - null 或其他: 預設以 openUrl 開啟 URL
 *
 * @param context Android Context，用於開啟 URL
 * @param onExcludeUrl 當 action 為 "Exclude" 時要呼叫的函式，預設忽略該操作。
 */
class RedirectUrlReceiver(
    context: Context,
    private val onExcludeUrl: (String) -> Unit = {},
) : JsiEventReceiver<RedirectEvent> by RedirectUrlJsiReceiver(
    RedirectEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
    onExcludeUrl,
    context
)
