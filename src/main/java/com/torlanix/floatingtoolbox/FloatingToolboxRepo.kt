/*
 * Chooses the toolbox data source for the presenter and exposes the CMS flag that gates loading.
 */
package com.torlanix.floatingtoolbox

import com.torlanix.base.config.CmsConfig
import com.torlanix.floatingtoolbox.data.IFloatingToolboxDataSource
import com.torlanix.floatingtoolbox.model.ToolboxChatBot
import com.torlanix.floatingtoolbox.model.ToolboxItem
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

class FloatingToolboxRepo @Inject constructor(
    @Named("remoteSource") private val remoteSource: IFloatingToolboxDataSource,
    @Named("localSource") private val localSource: IFloatingToolboxDataSource,
    private val cmsConfig: CmsConfig
) {

    fun getToolboxList(): Flowable<Pair<List<ToolboxItem>, ToolboxChatBot>> {
        // When the local source is enabled it is the only source read; otherwise each remote
        // emission is handed to localSource.onToolboxChanged before it reaches subscribers.
        return if (localSource.isEnabled()) {
            localSource.observeToolbox()
        } else {
            remoteSource.observeToolbox()
                .doOnNext { pair ->
                    localSource.onToolboxChanged(pair)
                }
        }
    }

    fun isFloatingToolboxEnabled(): Boolean {
        return cmsConfig.isFloatingToolboxEnabled
    }
}
