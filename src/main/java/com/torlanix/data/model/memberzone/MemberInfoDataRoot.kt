package com.torlanix.data.model.memberzone

class MemberInfoDataRoot(
    @com.google.gson.annotations.SerializedName("Data")
    val data: Data? = null,
) {
    /** The member's name as the CMS member card shows it. */
    class Data(
        @com.google.gson.annotations.SerializedName("FullName")
        val fullName: String? = null,
    )
}
