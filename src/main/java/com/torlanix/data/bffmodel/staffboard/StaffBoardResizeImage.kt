package com.torlanix.data.bffmodel.staffboard

/**
 * The URLs of one staff board image in its resized versions: small, medium, large and the
 * original; an empty string stands for a size the server did not send.
 */
data class StaffBoardResizeImage(
    val s: String,
    val m: String,
    val l: String,
    val origin: String,
)

/** The size of staff board image to show. */
enum class StaffBoardResizeImageType {
    S,
    M,
    L,
    Origin,
}
