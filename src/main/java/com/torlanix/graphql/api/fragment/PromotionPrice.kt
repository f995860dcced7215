/*
 * Holds one promotion price with its engine id, member collection id, price, time window and
 * label; every field may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.bffmodel.scalar.NyTimestamp

data class PromotionPrice(
  val promotionEngineId: Int?,
  val memberCollectionId: String?,
  val price: Double?,
  val startDateTime: NyTimestamp?,
  val endDateTime: NyTimestamp?,
  val label: String?
) : Fragment.Data
