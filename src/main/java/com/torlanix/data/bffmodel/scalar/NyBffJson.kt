package com.torlanix.data.bffmodel.scalar

import com.google.gson.Gson
import com.torlanix.data.TorlaNixWSConfig

/**
 * Holds an untyped JSON value. The shared Gson comes from TorlaNixWSConfig.b.
 */
class NyBffJson(val raw: Any) {
    companion object {
        val gson: Gson = TorlaNixWSConfig.gson
    }
}
