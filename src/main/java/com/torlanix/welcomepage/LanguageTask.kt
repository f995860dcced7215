/*
 * Fetches the available languages and saves them through the same repository.
 */
package com.torlanix.welcomepage

suspend fun languageTask(welcomePageRepository: WelcomePageRepoV2) {
    val availableLanguage = welcomePageRepository.fetchAvailableLanguages()
    welcomePageRepository.saveAvailableLanguage(availableLanguage)
}
