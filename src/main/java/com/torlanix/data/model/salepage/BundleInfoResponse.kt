package com.torlanix.data.model.salepage

/** The FTS answer with a sale page bundle's blocks; code is "Success" or the reason it failed (e.g. "InvalidBlock"). */
data class BundleInfoResponse(
    val code: String?,
    val data: Data?,
)
