/*
 * Fetches product-card template fields, caches them as JSON and publishes them to TemplateSource;
 * an exception falls back to the cached fields.
 */
package com.torlanix.welcomepage

import com.google.gson.Gson
import com.torlanix.productcard.repo.TemplateSource

suspend fun WelcomePageViewModel.executeProductCardTemplateTask() {
    try {
        val response = repository.fetchTemplate()
        if (response.returnCode == "Success") {
            // first() throws on an empty template list, which sends control to the fallback.
            val templateFields = response.data.templates.first().templateFields
            val json = Gson().toJson(templateFields)
            repository.saveTemplateField(json)
            TemplateSource.setTemplateFields(templateFields)
        }
        // A non-Success code also returns here, leaving TemplateSource untouched.
        return
    } catch (ignore: Exception) {
    }
    // On failure, fall back to the locally stored template fields
    TemplateSource.setTemplateFields(repository.getTemplateFields() ?: emptyList())
}
