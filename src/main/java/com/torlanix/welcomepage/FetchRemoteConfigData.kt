/*
 * Fetches the welcome page's remote config for this app, keyed by the configured app id, through
 * the client instance's fetchQuery.
 */
package com.torlanix.welcomepage

import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.Android_getRemoteConfig_welcomePageQuery

private suspend fun fetchRemoteConfigData(): ApolloResponse<Android_getRemoteConfig_welcomePageQuery.Data> {
    // The app id is read on each call, so the query uses whatever NyConfigV2 holds at that moment.
    val appId = NyConfigV2.appId
    return GraphQLApiClient.instance.fetchQuery(Android_getRemoteConfig_welcomePageQuery(appId))
}
