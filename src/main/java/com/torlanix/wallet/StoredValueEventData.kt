/*
 * Immutable value that holds an id string and its idType string, with data-class equality.
 */
package com.torlanix.wallet

data class StoredValueEventData(val id: String, val idType: String)
