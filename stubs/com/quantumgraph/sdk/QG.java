// Stand-in for Appier AIQUA (com.quantumgraph.sdk, not served here): user and event tracking that
// reports nothing to anyone; a recommendation request is answered at once with no data (null).
package com.quantumgraph.sdk;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

public final class QG {
    private static final QG INSTANCE = new QG();

    private QG() {
    }

    public static void initializeSdk(Application application, String appId) {
    }

    public static void initializeSdk(Application application, String appId, String senderId) {
    }

    public static QG getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void setEmail(String email) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setName(String name) {
    }

    public void setFirstName(String firstName) {
    }

    public void setLastName(String lastName) {
    }

    public void setCustomUserParameter(String key, Object value) {
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, JSONObject parameters) {
    }

    public void logEvent(String eventName, JSONObject parameters, Double valueToSum, String currency) {
    }

    public void logRecommendationClicked(String scenarioId, long modelId, String productId, String recId) {
    }

    /**
     * The handler runs at once on the caller's thread, before this returns; the AIQUA SDK answers
     * only after its server replies.
     */
    public void getRecommendationWithScenarioId(String scenarioId, JSONObject params, CompletionHandler handler) {
        handler.onComplete(null);
    }

    public void getRecommendationWithScenarioId(
            String scenarioId, String productId, JSONObject params, CompletionHandler handler) {
        handler.onComplete(null);
    }
}
