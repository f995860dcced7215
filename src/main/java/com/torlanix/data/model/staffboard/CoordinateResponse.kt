package com.torlanix.data.model.staffboard

/** The staff board's outfits that show a sale page (FTS), as staff board entries. */
data class CoordinateResponse(
    val item: List<Item?>,
)
