/*
 * Runs the app state query through the shared GraphQL client and suspends until its Apollo
 * response returns.
 */
package com.torlanix.welcomepage

import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.graphql.api.AppStateQuery

private suspend fun fetchAppStateResponse(): ApolloResponse<AppStateQuery.Data> {
    return GraphQLApiClient.query(AppStateQuery())
}
