package com.torlanix.memberzone.custom.api

/**
 * Calls that run together as one job: the group runs once when any of its types is required.
 */
class ApiGroup(
    val apiTypes: Set<ApiType>,
    val action: suspend () -> Unit,
)
