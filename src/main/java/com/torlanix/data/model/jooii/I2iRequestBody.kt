package com.torlanix.data.model.jooii

/**
 * Implements JooiiRequestBody; asks for recommendations for one item (a sale page id as text).
 */
data class I2iRequestBody(
    val itemId: String
) : JooiiRequestBody
