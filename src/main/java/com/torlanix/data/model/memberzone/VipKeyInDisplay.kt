/*
 * Holds the dropdown choices Gson reads from DropDownEntities, starting as an empty list.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

class VipKeyInDisplay {
    @SerializedName("DropDownEntities")
    var dropDownEntities: List<VipKeyInDropDownEntity> = emptyList()
}
