/*
 * Contract for view holders that attach observers: owners are set first, then `bind()` attaches
 * and `unbind()` clears.
 */
package com.torlanix.product.secondscreen.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface ObserverViewHolder {
    fun unbind()
    fun bind()
    fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?)
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
}
