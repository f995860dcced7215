/*
 * Refreshes currency rates through currencyRateManager, passing the welcome page identifier from
 * ErrorDisplayCodeUtil.
 */
package com.torlanix.welcomepage

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil

internal suspend fun WelcomePageViewModel.executeUpdateCurrencyRate() {
    currencyRateManager.updateCurrencyRate(ErrorDisplayCodeUtil.Page.WelcomePage)
}
