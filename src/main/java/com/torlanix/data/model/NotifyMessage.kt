package com.torlanix.data.model

import android.os.Bundle
import android.os.Parcelable
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.Parcelize

/**
 * A push or link message that says where to go, or a row of the notification list (Type, DateTime);
 * read and written through its fields.
 */
@Parcelize
class NotifyMessage(
    @JvmField var TargetType: String? = null,
    @JvmField var TargetTypeCode: String? = null,
    @JvmField var CustomField1: String? = null,
    @JvmField var TraceFR: String? = null,
    @JvmField var Content: String? = null,
    @JvmField var Title: String? = null,
    @JvmField var Type: String? = null,
    @JvmField var DateTime: TorlanixDate? = null,
    @JvmField var Cbd: HashMap<String, String>? = null,
    @JvmField var bundle: Bundle? = null,
) : Parcelable {
    fun setBundle(bundle: Bundle) {
        this.bundle = bundle
    }

    /** The message's Cbd value under [key], or null when it has none. */
    fun findCbdContent(key: String): String? = Cbd?.get(key)
}
