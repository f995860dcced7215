/*
 * Gson model linking the "JoiningRewards" key to its joining rewards, null when that key is
 * missing.
 */
package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

data class LineReward(

        @SerializedName("JoiningRewards")
        val lineJoiningReward: JoiningRewards?
)
