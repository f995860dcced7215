package com.garravio.sdk.wallet

/**
 * Two connections are equal only when both idType and id match, so either can serve as a map or
 * set key.
 */
class StoredValueIdConnection(
    val idType: StoredValueIdType,
    val id: String
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StoredValueIdConnection) return false
        if (idType != o.idType) return false
        return id == o.id
    }

    override fun hashCode(): Int {
        var result = idType.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoredValueIdConnection(idType=$idType, id=$id)"
    }
}
