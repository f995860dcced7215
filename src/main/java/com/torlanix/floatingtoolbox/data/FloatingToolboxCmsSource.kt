/*
 * Loads the theme of the injected shop's "index" page over REST and turns its first header into
 * the toolbox button list and chatbot data. The first map keeps the image route path and the first
 * header. The second map round-trips the header attributes through Gson into the CMS Attributes
 * model and builds the items.
 */
package com.torlanix.floatingtoolbox.data

import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.floatingtoolbox.model.ToolboxChatBot
import com.torlanix.floatingtoolbox.model.ToolboxItem
import com.torlanix.floatingtoolbox.model.ToolboxItemType
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named

/**
 * CMS (REST [TorlaNixApiClient.getCmsTheme]) backed implementation of [IFloatingToolboxDataSource].
 */
class FloatingToolboxCmsSource @Inject constructor(
    @Named("shopId") private val shopId: Int
) : IFloatingToolboxDataSource {

    override fun observeToolbox(): Flowable<Pair<List<ToolboxItem>, ToolboxChatBot>> {
        return TorlaNixApiClient.getCmsTheme(shopId, "index")
            .map { cmsTheme ->
                val header = cmsTheme.construct?.header?.firstOrNull()
                // Keeping the route path with the header lets the next step prefix image paths
                // without another request.
                Pair(cmsTheme.imageRoutePath, header)
            }
            .map { (imageRoutePath, header) ->
                if (header != null) {
                    val headerJson = TorlaNixWSConfig.gson.toJson(header.attributes)
                    val attr = TorlaNixWSConfig.gson.fromJson(headerJson, Attributes::class.java)

                    // A null toolbox list maps to an empty list, and a null link becomes "".
                    // Images are prefixed only when present, e.g. route "/img/" plus "b.png" gives
                    // "/img/b.png".
                    val toolboxList = attr.toolbox.toolboxList?.map {
                        ToolboxItem(
                            type = ToolboxItemType.fromTypeId(it.id),
                            customName = it.customName,
                            isPinned = it.isPinned,
                            linkUrl = it.linkUrl ?: "",
                            imageUrlMobile = if (it.imageUrlMobile != null) imageRoutePath + it.imageUrlMobile else null
                        )
                    } ?: emptyList()

                    val chatBot = attr.toolbox.chatbot?.let {
                        ToolboxChatBot(
                            imageUrlMobile = if (it.imageUrlMobile != null) imageRoutePath + it.imageUrlMobile else null
                        )
                    } ?: ToolboxChatBot("")

                    Pair(toolboxList, chatBot)
                } else {
                    // With no header, the source emits an empty list and a chatbot built from an
                    // empty string, rather than an error.
                    Pair(emptyList(), ToolboxChatBot(""))
                }
            }
    }
}
