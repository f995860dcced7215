package com.torlanix.floatingtoolbox.data

import com.torlanix.floatingtoolbox.model.ToolboxChatBot
import com.torlanix.floatingtoolbox.model.ToolboxItem
import io.reactivex.Flowable

/**
 * Abstraction for the Floating Toolbox data source.
 *
 * Implementations emit the list of [ToolboxItem]s plus CMS chatbot metadata.
 */
interface IFloatingToolboxDataSource {

    /**
     * Whether this source should currently produce toolbox data.
     * Defaults to true.
     */
    fun isEnabled(): Boolean = true

    /**
     * Receives the computed toolbox button list and chatbot data.
     * Does nothing by default.
     */
    fun onToolboxChanged(toolbox: Pair<List<ToolboxItem>, ToolboxChatBot>) {}

    /**
     * Emits the toolbox items together with CMS-provided chatbot metadata.
     */
    fun observeToolbox(): Flowable<Pair<List<ToolboxItem>, ToolboxChatBot>>
}
