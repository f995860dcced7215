package com.torlanix.productfilter

/**
 * Provider interface that exposes the underlying [ProductFilterRepository].
 */
interface ProductFilterRepoProvider {
    /**
     * Implementations hand out the repository that a ProductFilterViewModel can be built with.
     */
    fun getRepository(): ProductFilterRepository
}
