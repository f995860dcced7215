/*
 * Carries the header icon and back action that arrive together as the HeaderBackAction event under
 * the SetApp method.
 */
package com.torlanix.nineyiwebview.jsievent.setapp

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Icon and action are separate fields, so any icon can be paired with any action.
 */
@JsiEvent(method = JsiMethod.SetApp, eventName = "HeaderBackAction")
data class SetHeaderBackActionEvent(
        @SerializedName("icon")
        val icon: HeaderIcon,
        @SerializedName("action")
        val action: HeaderBackAction
)
