// Stand-in for the Insider SDK (com.useinsider.insider, not served here): told the answer of a
// smart-recommendation request.
package com.useinsider.insider;

import org.json.JSONObject;

public class RecommendationEngine {

    private RecommendationEngine() {
    }

    public interface SmartRecommendation {
        void loadRecommendationData(JSONObject recommendation);
    }
}
