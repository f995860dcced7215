package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.EmptyPayTypeData
import com.garravio.sdk.wallet.PayTypeData
import com.garravio.sdk.wallet.WalletPaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TypeValueData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi adapter that builds a WalletPaymentMethod from a loosely typed JSON map, reading its payTypeData
 * as the class of its payType; missing fields take the model's defaults.
 */
internal class PayTypeDataAdapter {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): WalletPaymentMethod {
        val payType = json["payType"] as? String ?: ""
        val connectionsType = Types.newParameterizedType(List::class.java, TypeValueData::class.java)
        return WalletPaymentMethod(
            uuid = json["uuid"] as? String ?: "",
            payType = payType,
            payTypeData = payTypeData(moshi, payType, json["payTypeData"]),
            isDefault = json["isDefault"] as? Boolean ?: false,
            isExpired = json["isExpired"] as? Boolean ?: false,
            bundledUtcDateTime = json["bundledUtcDateTime"] as? String ?: "",
            connections = moshi.adapter<List<TypeValueData>>(connectionsType).fromJsonValue(json["connections"]) ?: emptyList(),
        )
    }

    @ToJson
    fun toJson(method: WalletPaymentMethod): String = method.toString()
}

/** The payTypeData [value] read as the class of [payType]; EmptyPayTypeData when it can't be read. */
internal fun payTypeData(moshi: Moshi, payType: String, value: Any?): PayTypeData = try {
    when (PaymentMethodType.from(payType)) {
        PaymentMethodType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(value)
        PaymentMethodType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(value)
        null -> null
    } ?: EmptyPayTypeData
} catch (e: Exception) {
    EmptyPayTypeData
}
