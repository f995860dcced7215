package com.torlanix.security

import android.os.Build
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R

/**
 * [OverlayDetector] 是一個工具類別，用來偵測與處理覆蓋層（Overlay）遮擋觸控的情況。
 *
 * ## 此類的防禦策略
 * 1. **Android 12（API 31）以上版本**
 *    - 在 `onResume` 及 [setHideOverlayEnabled] 時透過 [android.view.Window.setHideOverlayWindows]
 *      告知系統是否隱藏疊加視窗。
 *
 * 2. **Android 11（API 30）與以下版本**
 *    - 當 [setHideOverlayEnabled] 為 true 時，
 *      透過 [checkObscuredTouch] 判斷 MotionEvent flag：
 *      - [MotionEvent.FLAG_WINDOW_IS_OBSCURED]：表示觸控事件雖為當前 App 所接收，
 *        但畫面被另一視窗遮擋。
 *      - [MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED]：表示部分畫面被覆蓋。
 *      - 若上述flag存在，即顯示一次警示 Toast（R.string.alert_security_overlay_view）。
 *
 * ## 使用範例
 * ```kotlin
 * val overlayDetector = OverlayDetector(activity)
 * overlayDetector.setHideOverlayEnabled(true) // 啟用保護
 * ```
 *
 * @param activity 需要防護的 [ComponentActivity]。
 */
@StabilityInferred(parameters = 0)
class OverlayDetector(private val activity: ComponentActivity) {
    /**
     * Never reset, so the warning toast appears at most once per detector instance, even if
     * protection is turned off and on again.
     */
    private var toastShown = false
    private var overlayHidingEnabled = false
    private val isAndroid12OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Re-applies the last value given to setHideOverlayEnabled on every resume. Before any call it
     * is false, so overlays stay allowed.
     */
    private val lifecycleCallback = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (isAndroid12OrLater) {
                activity.window?.setHideOverlayWindows(overlayHidingEnabled)
            }
        }
    }

    init {
        // The observer is registered once per instance and is not removed here.
        activity.lifecycle.addObserver(lifecycleCallback)
    }

    /**
     * 啟用或停用覆蓋層防護功能。
     *
     * * **Android 12 及以上**：會直接設定系統是否自動隱藏所有疊加視窗。
     * * **Android 11 及以下**：僅影響觸控事件檢查邏輯，不會自動隱藏視窗。
     */
    fun setHideOverlayEnabled(isEnable: Boolean) {
        // Stored on every API level so onResume can replay it on API 31+, and so
        // checkObscuredTouch can read it on older versions.
        overlayHidingEnabled = isEnable
        if (isAndroid12OrLater) {
            activity.window?.setHideOverlayWindows(isEnable)
        }
    }

    /**
     * 用來偵測是否有疊加視窗遮擋觸控事件。
     *
     * 僅在以下條件同時滿足時才會執行：
     * * 裝置為 **Android 11（API 30）及以下**
     * * [overlayHidingEnabled] 為 `true`（已啟用防護）
     * * 尚未顯示過提示訊息
     *
     * 當偵測到觸控事件被遮蔽（flag 為 [MotionEvent.FLAG_WINDOW_IS_OBSCURED] 或
     * [MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED]），即會顯示提示訊息（僅顯示一次）
     * 提醒使用者當前內容可能被覆蓋。
     *
     * @param event 觸控事件的 [MotionEvent]。
     */
    fun checkObscuredTouch(event: MotionEvent?) {
        // A null event returns before any check.
        val flags = event?.flags ?: return
        // On API 31+ this never warns, because the window flag handles overlays there.
        if (!isAndroid12OrLater && overlayHidingEnabled && !toastShown) {
            // Infix `and` binds tighter than `!=`, so this reads as (flags and FLAG) != 0.
            val obscured = flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0
            val partialObscured = flags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED != 0
            if (obscured || partialObscured) {
                // Set before showing the toast, so later obscured events skip the warning.
                toastShown = true
                Toast.makeText(activity, activity.getString(R.string.alert_security_overlay_view), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
