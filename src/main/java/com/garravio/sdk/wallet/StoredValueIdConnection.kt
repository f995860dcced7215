/*
 * Pairs an id type with an id string and compares by value on both, so instances work as map keys
 * or set members.
 */
package com.garravio.sdk.wallet

class StoredValueIdConnection(
    val idType: StoredValueIdType,
    val id: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoredValueIdConnection) return false
        if (idType != other.idType) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = idType.hashCode()
        // Combines both fields in the same order that equals checks them.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoredValueIdConnection(idType=$idType, id=$id)"
    }
}
