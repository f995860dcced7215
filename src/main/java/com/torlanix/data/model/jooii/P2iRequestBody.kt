/*
 * Request body carrying a user's ID and type, as a JooiiRequestBody.
 */
package com.torlanix.data.model.jooii

data class P2iRequestBody(
    val userId: String,
    val userType: String
) : JooiiRequestBody
