/*
 * Holds a display tag fragment: an optional group and a nullable list of keys, each with an
 * optional time window and picture URL.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.NyTimestamp

data class DisplayTag(
  val group: String?,
  val keys: List<Key?>?
) : Fragment.Data {
  data class Key(
    val id: String?,
    val startTime: NyTimestamp?,
    val endTime: NyTimestamp?,
    val picUrl: PicUrl?
  )

  data class PicUrl(
    val ratioOneToOne: String?
  )
}
