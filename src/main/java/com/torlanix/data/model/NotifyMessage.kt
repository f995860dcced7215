package com.torlanix.data.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A push or link message that says where to go; read and written through its fields.
 */
@Parcelize
class NotifyMessage(
    @JvmField var TargetType: String? = null,
    @JvmField var TargetTypeCode: String? = null,
    @JvmField var CustomField1: String? = null,
    @JvmField var TraceFR: String? = null,
    @JvmField var Content: String? = null,
    @JvmField var Title: String? = null,
    @JvmField var Cbd: HashMap<String, String>? = null,
    @JvmField var bundle: Bundle? = null,
) : Parcelable {
    fun setBundle(bundle: Bundle) {
        this.bundle = bundle
    }
}
