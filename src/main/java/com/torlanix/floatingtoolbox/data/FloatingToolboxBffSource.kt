/*
 * Fetches the injected shop's CMS header through a GraphQL CDN query and turns it into the toolbox
 * button list plus chatbot data. observeToolbox passes the response through the Pythia response
 * and error operators, then maps it with toToolboxState. Results are delivered on the Android main
 * thread.
 */
package com.torlanix.floatingtoolbox.data

import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.floatingtoolbox.model.ToolboxChatBot
import com.torlanix.floatingtoolbox.model.ToolboxItem
import com.torlanix.floatingtoolbox.model.ToolboxItemType
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.graphql.toPythiaResponse
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * BFF (GraphQL [GetCmsHeaderQuery]) backed implementation of [IFloatingToolboxDataSource].
 * Uses [TorlaNixApiClient.queryCdn].
 */
class FloatingToolboxBffSource @Inject constructor(
    @Named("shopId") private val shopId: Int
) : IFloatingToolboxDataSource {

    override fun observeToolbox(): Flowable<Pair<List<ToolboxItem>, ToolboxChatBot>> {
        return TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(shopId))
            .toPythiaResponse()
            .onPythiaError()
            .map {
                // Conversion runs before observeOn, so it happens on the query's own thread, not
                // the main thread.
                toToolboxState(it)
            }
            // The presenter drives the toolbox view with the answer.
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private fun toToolboxState(data: GetCmsHeaderQuery.Data): Pair<List<ToolboxItem>, ToolboxChatBot> {
            val imgPrefix = data.cmsTheme?.imageRoutePath
            // Only the first header entry is read; its raw JSON scalar is serialized and parsed
            // again so the shared CMS Attributes model can be reused.
            val entity = data.cmsTheme?.header?.data?.firstOrNull()?.attributes?.let { attrs ->
                // Convert the GraphQL JSON scalar into the CMS Attributes DTO
                val attributes: Attributes = NyBffJson.gson.fromJson(
                    NyBffJson.gson.toJson(attrs.raw),
                    Attributes::class.java
                )
                attributes.toolbox
            }
            
            // Image paths get the theme route prefix, e.g. prefix "/img/" and "a.png" give
            // "/img/a.png"; a null link becomes "". A missing toolbox list yields an empty list.
            val list = entity?.toolboxList?.map { item ->
                ToolboxItem(
                    type = ToolboxItemType.fromTypeId(item.id),
                    customName = item.customName,
                    isPinned = item.isPinned,
                    linkUrl = item.linkUrl ?: "",
                    imageUrlMobile = item.imageUrlMobile?.let { "$imgPrefix$it" }
                )
            } ?: emptyList()
            
            // A missing header, toolbox or chatbot falls back to a chatbot built from an empty
            // string rather than a null one.
            val chatBot = entity?.chatbot?.let {
                ToolboxChatBot(
                    imageUrlMobile = it.imageUrlMobile?.let { u -> "$imgPrefix$u" }
                )
            } ?: ToolboxChatBot("")
            
            return Pair(list, chatBot)
        }
    }
}
