/*
 * Gson model whose "LINE" key wraps the LINE reward, null when that key is absent.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class LineJoiningRewardInfoData(

        @SerializedName("LINE")
        val lineReward: LineReward?
)
