/*
 * Tracks the scaffold item machines of one scaffold: fixed slots such as drawers, bars and toasts,
 * an insertion-ordered stack of body pages keyed by id, and dialog item lists keyed by name. Every
 * body add or remove pushes the body map to observers through a replaying flow. Dialog changes
 * reach observers only when notifyDialogRefChange is called after addDialogRef. Removed machines
 * get onDestroy.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.raw.Scaffold
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

data class ScaffoldContext(
    override var id: String,
    override val parent: String = "",
    internal override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    val initConfig: Scaffold,
    var drawerRef: ScaffoldItemMachine? = null,
    var endDrawerRef: ScaffoldItemMachine? = null,
    var bottomSheetRef: ScaffoldItemMachine? = null,
    var modalRef: ScaffoldItemMachine? = null,
    var toastRef: ScaffoldItemMachine? = null,
    var fixNavBarRef: ScaffoldItemMachine? = null,
    var appBarRef: ScaffoldItemMachine? = null,
    var bottomNavBarRef: ScaffoldItemMachine? = null
) : ContextBase() {
    /**
     * Insertion order makes the last entry the top page and the one before it the previous page,
     * which the page lookups below rely on.
     */
    private val _bodyRefs = LinkedHashMap<String, ScaffoldItemMachine>()
    /**
     * A replay of one hands late subscribers the latest body map.
     */
    private val bodyRefsFlow =
        MutableSharedFlow<Map<String, ScaffoldItemMachine>>(1)

    private val dialogRefs = mutableMapOf<String, List<ScaffoldItemMachine>>()

    private val _dialogRefsFlow =
        MutableSharedFlow<Map<String, List<ScaffoldItemMachine>>>(1)

    @NativeCoroutines
    val dialogRefsFlow: Flow<Map<String, List<ScaffoldItemMachine>>> = _dialogRefsFlow

    /**
     * Replaces any list under the same key without destroying it, and emits nothing.
     */
    internal fun addDialogRef(key: String, value: List<ScaffoldItemMachine>) {
        dialogRefs[key] = value
    }

    val bodyRefs: LinkedHashMap<String, ScaffoldItemMachine>
        get() = _bodyRefs

    /**
     * A copy, so callers cannot change the stored map.
     */
    val dialogRef: Map<String, List<ScaffoldItemMachine>>
        get() = dialogRefs.toMap()

    @NativeCoroutines
    fun getBodyRefFlow(id: String): Flow<ScaffoldItemMachine?> {
        // Yields null while no body entry has this id.
        return bodyRefsFlow.map { it[id] }
    }

    internal suspend fun addBodyRef(
        id: String,
        refBuilder: suspend () -> ScaffoldItemMachine
    ) {
        // The builder runs before the map changes, so if it throws, nothing is stored or emitted.
        _bodyRefs[id] = refBuilder()
        bodyRefsFlow.emit(bodyRefs)
    }

    internal suspend fun removeBodyRef(id: String) {
        if (id in bodyRefs) {
            // Removal happens before re-entry so the new top is the prior page: with pages A, B,
            // C, removing C re-enters B.
            _bodyRefs[id]?.onDestroy()
            _bodyRefs.remove(id)
            try {
                // Re-enter the page that is now on top of the stack
                if (_bodyRefs.isNotEmpty())
                    getTopPageMachine(_bodyRefs)?.onReenter()
            } catch (e: Exception) {
                // A failing re-entry is only logged, so the emit below still runs.
                DCLogger.log(LogLevel.Error) { "[KERNEL] _bodyRefs.entries.last().value.onReenter() catch $e" }
            }
            bodyRefsFlow.emit(bodyRefs)
        }
        // Runs even when the id was not present.
        appGlobal.dataStoreV2.trimV2Subscribers()
    }

    /**
     * Emits on neither flow.
     */
    internal fun cleanBodyRef() {
        _bodyRefs.values.forEach { ref ->
            ref.onDestroy()
        }
        dialogRefs.values.forEach { refs ->
            refs.forEach { ref ->
                ref.onDestroy()
            }
        }
        _bodyRefs.clear()
        dialogRefs.clear()
    }

    fun containRef(id: String): Boolean {
        return id in bodyRefs
    }

    internal suspend fun notifyDialogRefChange() {
        _dialogRefsFlow.emit(dialogRefs.toMap())
    }

    internal fun removeDialogRef(key: String) {
        dialogRefs[key]?.forEach { ref ->
            ref.onDestroy()
        }
        dialogRefs.remove(key)
        appGlobal.dataStoreV2.trimV2Subscribers()
    }

    /**
     * Takes the second-to-last entry, so A, B, C gives B's content; null for fewer than two
     * entries or non-page content.
     */
    fun getPreviousPageMachine(refMap: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? =
        if (refMap.size >= 2) {
            val entryList = refMap.entries.toList()
            val content = entryList[entryList.size - 2].value.context.contentRef
            if (content is PageMachine) content else null
        } else null

    /**
     * Needs a non-empty map, since last() throws on an empty one.
     */
    fun getTopPageMachine(refMap: LinkedHashMap<String, ScaffoldItemMachine>): PageMachine? {
        val content = refMap.entries.last().value.context.contentRef
        return if (content is PageMachine) content else null
    }
}
