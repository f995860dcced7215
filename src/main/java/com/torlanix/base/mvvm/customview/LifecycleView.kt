package com.torlanix.base.mvvm.customview

/**
 * A view with a lifecycle of its own (started while attached and shown), for observers that
 * follow the view rather than its fragment or activity.
 */
interface LifecycleView {
    fun getViewLifecycleOwner(): ViewLifecycleOwner
}
