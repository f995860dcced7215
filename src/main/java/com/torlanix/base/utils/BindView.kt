package com.torlanix.base.utils

import android.app.Dialog
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property that finds the child view with the given id on first read and keeps it; a missing
 * view fails with the id's and the property's names.
 */
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<Any?, V> = LazyView { findViewById<V>(id) ?: viewNotFound(id) }

private class LazyView<V : View>(private val finder: () -> V) : ReadOnlyProperty<Any?, V> {
    private var view: V? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return view ?: try {
            finder().also { view = it }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("${e.message} for '${property.name}'", e)
        }
    }
}

private fun View.viewNotFound(id: Int): Nothing {
    val name = try {
        resources.getResourceEntryName(id)
    } catch (e: Exception) {
        id.toString()
    }
    throw IllegalStateException("View ID $name not found")
}

/** The view with [id] under [view], looked up on first use (a view holder's views: `.value`, or a delegate). */
@JvmName("bindViewIn")
fun <V : View> bindView(view: View, id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { view.findViewById<V>(id) ?: view.viewNotFound(id) }

/** The view with [id] of this dialog's content, looked up on first use (after setContentView). */
fun <V : View> Dialog.bind(id: Int): ReadOnlyProperty<Any?, V> = LazyView { findViewById<V>(id) ?: window!!.decorView.viewNotFound(id) }

/** The view with [id] under this view, looked up on first use (the same as bindView). */
fun <V : View> View.bind(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)

/** The view with [id] under this view, looked up on first use; a missing view fails (the same as bindView). */
fun <V : View> View.idNonNull(id: Int): ReadOnlyProperty<Any?, V> = bindView(id)
