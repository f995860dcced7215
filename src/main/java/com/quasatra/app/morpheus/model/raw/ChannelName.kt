/*
 * Serializable wrapper holding one nullable channel value from the channel enum.
 */
package com.quasatra.app.morpheus.model.raw

import kotlinx.serialization.Serializable

@Serializable
data class ChannelName(
    val channelName: ChannelType?
)
