package com.garravio.sdk.wallet

/**
 * The data of a recommendation (RecommendationsData.data): [PaymentRecommendation],
 * [DepositRecommendation], or NoRecommendation.instance when there is none.
 */
interface RecommendationPayload
