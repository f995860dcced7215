/*
 * Runs the pre-init use case against the client, logs the result at debug level and stores it in
 * the repository for the welcome page.
 */
package com.torlanix.welcomepage

import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.torlanix.quasatra.domain.preinit.DCPreInitUseCase

suspend fun dcPreInitInformationTask(
    dcPreInitUseCase: DCPreInitUseCase,
    dcClient: QuasaTraApp,
    welcomePageRepository: WelcomePageRepoV2
) {
    // The use case is called through its invoke operator.
    val dcInitInfo = dcPreInitUseCase(dcClient)
    DCLogger.log(LogLevel.Debug) { "[UICORE] WelcomePage DCInitInfo = $dcInitInfo" }
    welcomePageRepository.setQuasaTraInitInfo(dcInitInfo)
}
