package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Shared RecommendationPayload with no data; compare against instance.
 */
@StabilityInferred(parameters = 1)
public final class NoRecommendation implements RecommendationPayload {
    @NotNull
    public static final NoRecommendation instance = new NoRecommendation();

}
