/*
 * Holds one sidebar link: optional display text and a target URL.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.Fragment


data class SidebarCmsLink(
  val text: String?,
  val linkUrl: String?
) : Fragment.Data {

}
