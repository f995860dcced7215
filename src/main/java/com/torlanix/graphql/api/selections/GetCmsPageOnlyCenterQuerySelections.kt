/*
 * Exposes __root for this query as a list built with no entries, so its compiled selection tree
 * has no fields to walk.
 */
package com.torlanix.graphql.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object GetCmsPageOnlyCenterQuerySelections {
  val __root: List<CompiledSelection> = listOf(

  )
}
