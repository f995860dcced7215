package com.torlanix.floatingtoolbox.data

import com.torlanix.floatingtoolbox.model.ToolboxChatBot
import com.torlanix.floatingtoolbox.model.ToolboxItem
import io.reactivex.Flowable

/**
 * The toolbox that the remote source last gave, kept in memory: once it holds one, the toolbox
 * loads from it again without a call.
 */
class FloatingToolboxMemorySource : IFloatingToolboxDataSource {

    private var toolbox: Pair<List<ToolboxItem>, ToolboxChatBot>? = null

    override fun isEnabled(): Boolean = toolbox != null

    override fun onToolboxChanged(toolbox: Pair<List<ToolboxItem>, ToolboxChatBot>) {
        this.toolbox = toolbox
    }

    override fun observeToolbox(): Flowable<Pair<List<ToolboxItem>, ToolboxChatBot>> =
        toolbox?.let { Flowable.just(it) } ?: Flowable.empty()
}
