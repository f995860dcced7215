package com.torlanix.productcard.data

/** The favourite (heart) button of a card: selected while the sale page is in the favourites. */
data class FavoriteButtonStatus(
    val isSelected: Boolean,
) {
    fun withFavorite(isFavorite: Boolean): FavoriteButtonStatus = copy(isSelected = isFavorite)
}
