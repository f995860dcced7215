/*
 * Maps the GraphQL BoardWorkContentType strings Image and Video onto enum constants. Incoming
 * strings go through safeValueOf, which returns UNKNOWN__ for anything else, so a lookup always
 * yields a constant.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumType

/**
 *
 * Defines the BoardWorkContentType.
 */
enum class BoardWorkContentType(
    val rawValue: kotlin.String
) {
  /**
   * Image
   */
  Image("Image"),

  /**
   * Video
   */
  Video("Video"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        name = "BoardWorkContentType", values = listOf(
      "Image", "Video"
    )
    )

    /**
     * Matching on rawValue is exact and case-sensitive: "Video" gives Video, while "video" or
     * "Audio" falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: kotlin.String): BoardWorkContentType = BoardWorkContentType.entries.find { it.rawValue == rawValue
        } ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__ and builds a fresh list on every read.
     */
    val knownEntries: List<BoardWorkContentType>
      get() = listOf(
        Image,
        Video
      )

    @Deprecated(message = "Use knownEntries instead", replaceWith = ReplaceWith(expression = "this.knownEntries"))
    fun knownValues(): Array<BoardWorkContentType> = knownEntries.toTypedArray()
  }
}
