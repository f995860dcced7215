package com.torlanix.data.model.jooii

/**
 * A request body of the Jooii recommendation service; its type picks the endpoint.
 */
interface JooiiRequestBody
