/*
 * Keeps a list in one atomic reference, and the class never edits a stored list in place. Each
 * write copies the current list, edits the copy and compareAndSets it back, retrying until no
 * other writer got in first. Reads use whatever snapshot is current at that moment.
 */
package com.quasatra.app.morpheus.misc

import kotlinx.atomicfu.atomic

class AtomicMutableList<T> {
    private val atomicList = atomic<List<T>>(mutableListOf())

    fun add(item: T) {
        while (true) {
            val current = atomicList.value
            val updated = current.toMutableList().apply { add(item) }
            // On failure another writer swapped first; the loop rebuilds from the newer list so
            // neither update is lost.
            if (atomicList.compareAndSet(current, updated)) break
        }
    }

    fun any(predicate: (T) -> Boolean): Boolean {
        return atomicList.value.any(predicate)
    }

    fun forEach(action: (T) -> Unit) {
        atomicList.value.forEach(action)
    }

    fun getAll(): List<T> {
        return atomicList.value
    }


    fun remove(item: T) {
        while (true) {
            val current = atomicList.value
            val updated = current.toMutableList().apply { remove(item) }
            if (atomicList.compareAndSet(current, updated)) break
        }
    }

    fun removeAll(predicate: (T) -> Boolean) {
        while (true) {
            val current = atomicList.value
            val updated = current.toMutableList().apply { this.removeAll(predicate) }
            if (atomicList.compareAndSet(current, updated)) break
        }
    }

    fun size(): Int {
        return atomicList.value.size
    }

}
