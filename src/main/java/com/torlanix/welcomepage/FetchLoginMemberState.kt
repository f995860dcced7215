/*
 * Runs the login state query through the shared GraphQL client and suspends until its Apollo
 * response returns.
 */
package com.torlanix.welcomepage

import com.apollographql.apollo.api.ApolloResponse
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.graphql.api.LoginStateQuery

private suspend fun fetchLoginMemberState(): ApolloResponse<LoginStateQuery.Data> {
    return GraphQLApiClient.query(LoginStateQuery())
}
