/*
 * Holds a promotion's description, time window and rules. id is the only non-null field, and rules
 * may be null or may contain null entries.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.data.bffmodel.scalar.NyTimestamp

data class Promotion(
  val description: String?,
  val endTime: NyTimestamp?,
  val id: Int,
  val name: String?,
  val promotionConditionDiscountType: String?,
  val promotionConditionType: String?,
  val rules: List<String?>?,
  val startTime: NyTimestamp?,
  val isPromotionEngine: Boolean?
) : Fragment.Data
