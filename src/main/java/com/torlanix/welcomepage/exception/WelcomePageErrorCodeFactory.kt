/*
 * Turns a failure raised during the welcome page flow into a DisplayCodeException that carries a
 * formatted display code. Each public handler is a (Throwable) -> DisplayCodeException lambda that
 * hands the throwable to a private mapper. Each mapper calls ErrorDisplayCodeUtil.format with a
 * host, a three-digit code, a two-digit sub-code and the WelcomePage page. It then logs that code
 * with the throwable to Logcat and returns an exception built from the code alone. Handlers don't
 * depend on each other, so they can be invoked in any order.
 */
package com.torlanix.welcomepage.exception

import android.util.Log
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil

class WelcomePageErrorCodeFactory {

    /**
     * Bare three-digit code strings, kept apart from the formatted codes the mappers build;
     * code103 is private, so only this class can read it.
     */
    val code100 = "100"
    val code101 = "101"
    val code102 = "102"
    private val code103 = "103"
    val code104 = "104"
    val code105 = "105"

    /**
     * Fetched once when the factory is constructed and shared by every mapper that reports to
     * Crashlytics.
     */
    private val crashlytics = NyCrashlytics.getInstance()

    /**
     * Handlers are function-typed properties, so a caller can pass one directly wherever a
     * Throwable-to-DisplayCodeException mapping is expected; each invocation builds a new
     * exception.
     */
    val androidCode001Handler: (Throwable) -> DisplayCodeException = {
        mapAndroidCode001Error(it)
    }

    val androidCode002Handler: (Throwable) -> DisplayCodeException = {
        mapAndroidCode002Error(it)
    }

    val androidCode003Handler: (Throwable) -> DisplayCodeException = {
        mapAndroidCode003Error(it)
    }

    val cdnCode004Handler: (Throwable) -> DisplayCodeException = {
        mapCdnCode004Error(it)
    }

    val appCdnCode002Handler: (Throwable) -> DisplayCodeException = {
        mapAppCdnCode002Error(it)
    }

    val appCdnCode005Handler: (Throwable) -> DisplayCodeException = {
        mapAppCdnCode005Error(it)
    }

    val appCdnCode006Handler: (Throwable) -> DisplayCodeException = {
        mapAppCdnCode006Error(it)
    }

    val apiCode001Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode001Error(it)
    }

    private val apiCode003Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode003Error(it)
    }

    val apiCode010Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode010Error(it)
    }

    val apiCode011Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode011Error(it)
    }

    /**
     * Uses the same API code 011 as apiCode011Handler but yields sub-code 01 instead of 99, and it
     * also reports a fixed register-token message to Crashlytics.
     */
    val apiCode011GcmHandler: (Throwable) -> DisplayCodeException = {
        mapApiRegisterGcmTokenError(it)
    }

    val apiCode012Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode012Error(it)
    }

    /**
     * Uses the same API code 012 as apiCode012Handler but yields sub-code 01 instead of 99, and it
     * also reports a fixed update-token message to Crashlytics.
     */
    val apiCode012GcmHandler: (Throwable) -> DisplayCodeException = {
        mapApiUpdateGcmTokenError(it)
    }

    val apiCode013Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode013Error(it)
    }

    /**
     * Uses the same API code 013 as apiCode013Handler but yields sub-code 09 instead of 99; both
     * report to Crashlytics.
     */
    val apiCode013Alt09Handler: (Throwable) -> DisplayCodeException = {
        mapApiCode013Alt09Error(it)
    }

    /**
     * Crashlytics receives only this fixed message, not the throwable, so the stack trace reaches
     * Logcat alone.
     */
    private fun mapApiUpdateGcmTokenError(it: Throwable): DisplayCodeException {
        val string = "Error when update GCM token"
        crashlytics.logGetGCMTokenReturnCodeNotApi0001Exception(string)

        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "012",
            "01",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        // The throwable is passed as the third argument so Logcat prints its stack trace under the
        // ErrorCodeError tag next to the code.
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        // Only the code goes into the exception; the original throwable is not passed along, so
        // its details survive only in the logs.
        return DisplayCodeException(errorCode)
    }

    /**
     * The generic API mappers for 001, 003, 010, 011 and 012 use sub-code 99 and only log to
     * Logcat, with no Crashlytics report.
     */
    private fun mapApiCode001Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "001",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapApiCode010Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "010",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapApiCode013Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "013",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        // API 013 mappers send both the formatted code and the cause to Crashlytics before logging
        // locally.
        crashlytics.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)

        return DisplayCodeException(errorCode)
    }

    private fun mapApiCode013Alt09Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "013",
            "09",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        crashlytics.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)

        return DisplayCodeException(errorCode)
    }

    /**
     * The Android-host mappers use sub-code 01 and, unlike the CDN and generic API mappers, report
     * the code and the cause to Crashlytics.
     */
    private fun mapAndroidCode003Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.Android,
            "003",
            "01",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        crashlytics.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)

        return DisplayCodeException(errorCode)
    }

    /**
     * The AppCDN mappers for 002, 005 and 006 all use sub-code 99 and only log locally.
     */
    private fun mapAppCdnCode005Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.AppCDN,
            "005",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapAppCdnCode006Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.AppCDN,
            "006",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapAppCdnCode002Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.AppCDN,
            "002",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapAndroidCode002Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.Android,
            "002",
            "01",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        crashlytics.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)

        return DisplayCodeException(errorCode)
    }

    /**
     * The CDN host is passed here, not AppCDN, so code 004 is formatted under a different host
     * than the other CDN-related handlers.
     */
    private fun mapCdnCode004Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.CDN,
            "004",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapAndroidCode001Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.Android,
            "001",
            "01",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        crashlytics.logErrorCode(errorCode, it)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)

        return DisplayCodeException(errorCode)
    }

    private fun mapApiCode003Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "003",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapApiCode011Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "011",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    /**
     * Mirrors mapApiUpdateGcmTokenError with code 011 instead of 012; Crashlytics again receives
     * only a fixed message.
     */
    private fun mapApiRegisterGcmTokenError(it: Throwable): DisplayCodeException {
        val string = "Error when register GCM token"
        crashlytics.logGetGCMTokenReturnCodeNotApi0001Exception(string)

        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "011",
            "01",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }

    private fun mapApiCode012Error(it: Throwable): DisplayCodeException {
        val errorCode = ErrorDisplayCodeUtil.format(
            ErrorDisplayCodeUtil.Host.ApiServer,
            "012",
            "99",
            ErrorDisplayCodeUtil.Page.WelcomePage,
        )

        Log.e("ErrorCodeError", "ErrorCode $errorCode", it)
        return DisplayCodeException(errorCode)
    }
}
