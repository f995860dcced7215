/*
 * Wraps a nullable list of bundle blocks as one value.
 */
package com.torlanix.data.model.salepage

data class Data(
    val bundleBlocks: List<BundleBlock>?
)
