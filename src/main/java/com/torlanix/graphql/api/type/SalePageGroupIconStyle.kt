/*
 * Maps the schema's SalePageGroupIconStyle enum to Kotlin, keeping each entry's wire string in
 * rawValue and reserving UNKNOWN__ for strings this client does not recognize.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

/**
 * SalePageGroup 圖示樣式枚舉
 */
@Suppress("NAME_SHADOWING")
enum class SalePageGroupIconStyle(
  val rawValue: String
) {
  Circle("Circle"),
  Square("Square"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Leaves out UNKNOWN__, matching the two values listed in type.
     */
    val knownEntries get() = listOf(
      Circle,
      Square,
    )

    /**
     * @deprecated Use knownEntries instead
     */
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith(
        expression = "this.knownEntries",
      ),
    )
    fun knownValues(): Array<SalePageGroupIconStyle> = knownEntries.toTypedArray()

    val type = EnumType(
      name = "SalePageGroupIconStyle",
      values = listOf(
        "Circle",
        "Square",
      ),
    )

    /**
     * Compares strings exactly, so "circle" or any new server value yields UNKNOWN__ instead of
     * throwing.
     */
    fun safeValueOf(rawValue: String): SalePageGroupIconStyle = SalePageGroupIconStyle.entries.firstOrNull { rawValue == it.rawValue } ?: UNKNOWN__
  }
}
