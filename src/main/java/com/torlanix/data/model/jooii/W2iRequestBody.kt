package com.torlanix.data.model.jooii

/**
 * Implements JooiiRequestBody; asks for recommendations by tags.
 */
data class W2iRequestBody(
    val tags: List<String>
) : JooiiRequestBody
