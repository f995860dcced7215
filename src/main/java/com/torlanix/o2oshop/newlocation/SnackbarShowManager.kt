/*
 * A single lazily created instance remembers, per page name, whether a snackbar was shown and
 * whether it was dismissed. The two flags are tracked on their own and are only ever set to true.
 */
package com.torlanix.o2oshop.newlocation

/**
 * Manager to track snackbar show state for each page
 */
class SnackbarShowManager {

  companion object {
    /**
     * Kotlin's default lazy is synchronized, so the instance is created once even if threads race.
     */
    private val lazyInstance = lazy {
      createInstance()
    }

    @JvmStatic
    val instance: SnackbarShowManager
      get() = lazyInstance.value

    private fun createInstance() = SnackbarShowManager()
  }

  private val shownPages = mutableMapOf<String, Boolean>()
  private val dismissedPages = mutableMapOf<String, Boolean>()

  fun markPageShown(pageName: String) {
    shownPages[pageName] = true
  }

  fun markPageDismissed(pageName: String) {
    dismissedPages[pageName] = true
  }

  fun isPageShown(pageName: String): Boolean {
    // A page that was never marked reads as false.
    return shownPages[pageName] ?: false
  }

  fun isPageDismissed(pageName: String): Boolean {
    return dismissedPages[pageName] ?: false
  }

}
