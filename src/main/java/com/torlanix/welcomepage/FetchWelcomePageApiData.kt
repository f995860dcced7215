/*
 * Loads welcome page API data for the configured app and shop, passing two fixed string labels
 * alongside the ids.
 */
package com.torlanix.welcomepage

import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.Android_welcomePageApiQuery

private suspend fun fetchWelcomePageApiData(): ApolloResponse<Android_welcomePageApiQuery.Data> {
    // Both ids are read from the same config instance when the call starts.
    val instance = NyConfigV2.instance
    val appId = instance.appId
    val shopId = instance.shopId
    // The last two arguments are constants, so every call sends the same labels.
    return GraphQLApiClient.instance.fetchQuery(
        Android_welcomePageApiQuery(
            appId,
            shopId,
            "AndroidApp",
            "Mobile",
        ),
    )
}
