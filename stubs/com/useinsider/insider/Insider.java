// Stand-in for the Insider SDK (com.useinsider.insider, not served here): user, product and event
// tracking that reports nothing to anyone; a smart-recommendation request is answered at once
// with an empty JSON object (no recommendation).
package com.useinsider.insider;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

public class Insider {
    public static final Insider Instance = new Insider();

    private final InsiderUser currentUser = new InsiderUser();

    private Insider() {
    }

    public void init(Application application, String partnerName) {
    }

    public void removeInapp(Activity activity) {
    }

    public void setGDPRConsent(boolean consent) {
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderProduct createNewProduct(String productId, String name, String[] taxonomy,
            String imageUrl, double price, String currency) {
        return new InsiderProduct(productId, name, taxonomy, imageUrl, price, currency);
    }

    public void visitHomePage() {
    }

    public void visitListingPage(String[] taxonomy) {
    }

    public void visitProductDetailPage(InsiderProduct product) {
    }

    public void visitCartPage(InsiderProduct[] products) {
    }

    public void itemAddedToCart(InsiderProduct product) {
    }

    public void itemRemovedFromCart(String productId) {
    }

    public void itemPurchased(String saleId, InsiderProduct product) {
    }

    public void cartCleared() {
    }

    public void signUpConfirmation() {
    }

    public void clickSmartRecommendationProduct(int recommendationId, InsiderProduct product) {
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name);
    }

    public void getSmartRecommendation(int recommendationId, String locale, String currency,
            RecommendationEngine.SmartRecommendation smartRecommendation) {
        // Here the callback runs on the caller's thread before this method returns, for both
        // recommendation requests, whereas the real SDK calls it later, once Insider's server has
        // answered.
        smartRecommendation.loadRecommendationData(new JSONObject());
    }

    public void getSmartRecommendationWithProduct(InsiderProduct product, int recommendationId,
            String locale, RecommendationEngine.SmartRecommendation smartRecommendation) {
        smartRecommendation.loadRecommendationData(new JSONObject());
    }
}
