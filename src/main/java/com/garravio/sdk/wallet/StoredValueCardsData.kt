/*
 * Holds a StoredValueCard list and a selected index, which default to empty and 0; the index is
 * not checked against the list size.
 */
package com.garravio.sdk.wallet

data class StoredValueCardsData(val list: List<StoredValueCard> = emptyList(), val selectedIndex: Int = 0)
