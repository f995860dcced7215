/*
 * Defines ten audience approach kinds for kotlinx serialization, and each one is encoded under a
 * @SerialName identical to its constant name.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AudienceApproach {
    @SerialName("userIdList")
    userIdList,

    @SerialName("userRoleList")
    userRoleList,

    @SerialName("cookieValues")
    cookieValues,

    @SerialName("headerValues")
    headerValues,

    @SerialName("headerRegex")
    headerRegex,

    @SerialName("ipList")
    ipList,

    @SerialName("langList")
    langList,

    @SerialName("pubsub")
    pubsub,

    @SerialName("probability")
    probability,

    @SerialName("memberCollectionList")
    memberCollectionList,
}
