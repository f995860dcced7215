/*
 * Holds one CMS module fragment; its attributes and each data entry are opaque NyBffJson values,
 * and every field may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment
import com.torlanix.data.bffmodel.scalar.NyBffJson
import com.torlanix.graphql.api.type.JSON

data class CmsModule(
  val attributes: NyBffJson?,
  val `data`: List<NyBffJson?>?,
  val id: String?,
  val moduleIndex: Int?,
  val moduleKey: String?
) : Fragment.Data {

}
