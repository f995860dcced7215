package com.torlanix.base.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Get [ViewModel] from host fragment's children fragments.
 * The [ChildFragmentViewModelProvider] will get [ViewModel] from
 * given  [childFragmentFilter]. If no child fragment matches given
 * [childFragmentFilter], it will return null.
 */
class ChildFragmentViewModelProvider<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val host: Fragment,
    private val childFragmentFilter: (Fragment) -> Boolean
) : ReadOnlyProperty<Any?, T?> {
    /**
     * Looked up on every read rather than cached, so the result follows whatever children the host
     * holds now. The first child matching the filter wins; with no match the result is null.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return host.childFragmentManager.fragments
            .firstOrNull { childFragment ->
                childFragmentFilter(childFragment)
            }?.let {
                // Scoped to the child fragment, so this returns the same instance that child gets
                // for itself.
                ViewModelProvider(it).get(viewModelClass.java)
            }
    }
}
