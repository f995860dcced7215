/*
 * Turns the GraphQL pricing-type strings Price and PointPay into enum constants. safeValueOf
 * resolves incoming strings and returns UNKNOWN__ for anything unrecognised, while type and
 * knownEntries describe only the two real values.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

/**
 *
 * 定價類型 Pricing type
 */
enum class PriceDisplayType(
    val rawValue: kotlin.String
) {
  /**
   * Price
   */
  Price("Price"),

  /**
   * PointPay
   */
  PointPay("PointPay"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "PriceDisplayType", values = listOf(
      "Price", "PointPay"
    )
    )

    /**
     * The search covers every entry, so the literal "UNKNOWN__" also maps to UNKNOWN__. "pointpay"
     * maps there too, because matching is case-sensitive.
     */
    fun safeValueOf(rawValue: kotlin.String): PriceDisplayType = PriceDisplayType.entries
        .find { it.rawValue == rawValue } ?: UNKNOWN__

    val knownEntries: List<PriceDisplayType>
      get() = listOf(
        Price,
        PointPay
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<PriceDisplayType> = knownEntries.toTypedArray()
  }
}
