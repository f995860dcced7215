/*
 * Fetches the product-recommendation config and saves it; fetch errors propagate to the caller.
 */
package com.torlanix.welcomepage

suspend fun WelcomePageViewModel.executeProductRecommendationConfig() {
    val config = repository.fetchProductRecommendationConfig()
    repository.saveProductRecommendationConfig(config)
}
