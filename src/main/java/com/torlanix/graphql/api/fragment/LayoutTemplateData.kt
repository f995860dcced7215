/*
 * Holds the LayoutTemplateData fragment, a layout entry with nested PicturePath and TargetInfo
 * objects; every field, including both nested objects, may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.graphql.api.type.LayoutTemplateData

/**
 * Nested types are written with their full package path, which keeps them apart from the imported
 * schema type LayoutTemplateData that shares this class's simple name.
 */
data class LayoutTemplateData(
  val act: String?,
  val color: String?,
  val displayDef: String?,
  val link: String?,
  val order: Int?,
  val picHeight: Int?,
  val picWidth: Int?,
  val picturePath: com.torlanix.graphql.api.fragment.LayoutTemplateData.PicturePath?,
  val price: Double?,
  val salePageId: String?,
  val slaveTitle: String?,
  val suggestPrice: Double?,
  val targetInfo: com.torlanix.graphql.api.fragment.LayoutTemplateData.TargetInfo?,
  val title: String?
) : Fragment.Data {
  data class PicturePath(
    val fullUrl: String?,
    val imagePath: String?,
    val lastUpdatedTime: String?,
    val rootUrl: String?
  )
  data class TargetInfo(
    val targetAct: String?,
    val targetId: String?,
    val targetPosition: String?,
    val targetProperty: String?,
    val targetType: String?
  )
}
