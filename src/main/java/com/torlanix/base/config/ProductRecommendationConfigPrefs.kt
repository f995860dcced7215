package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

private const val FILE_NAME = "com.torlanix.productrecommendationconfig"
private const val KEY_CONFIG = "com.torlanix.productrecommendationconfig.config"

/**
 * The shop's product recommendation settings as the welcome page fetched them (stored as JSON);
 * an empty config until one was saved or when the stored one can't be read.
 */
class ProductRecommendationConfigPrefs(context: Context) {

    private val preferences: SharedPreferences by lazy { context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) }

    fun setProductRecommendationConfig(config: ProductRecommendationConfig) {
        preferences.edit().putString(KEY_CONFIG, Gson().toJson(config)).apply()
    }

    fun getConfig(): ProductRecommendationConfig {
        val json = preferences.getString(KEY_CONFIG, null) ?: return ProductRecommendationConfig()
        return runCatching { Gson().fromJson(json, ProductRecommendationConfig::class.java) }.getOrNull()
            ?: ProductRecommendationConfig()
    }
}
