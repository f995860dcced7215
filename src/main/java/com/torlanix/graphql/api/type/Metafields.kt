/*
 * Holds only the schema descriptor that ties the Metafields custom scalar to the MetaFieldModel
 * class name.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.CustomScalarType

/**
 *
 * Defines the Metafields.
 */
public class Metafields {
  public companion object {
    val type: CustomScalarType = CustomScalarType(
        name = "Metafields", className = "com.torlanix.data.bffmodel.scalar.MetaFieldModel"
    )
  }
}
