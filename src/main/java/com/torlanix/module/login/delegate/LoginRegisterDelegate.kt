package com.torlanix.module.login.delegate

interface LoginRegisterDelegate {
    fun showToast(message: String)
    fun showProgress()
    /**
     * The message defaults to empty so callers can report a system error without text.
     */
    fun showSystemError(message: String = "")
    fun showErrorMessage(message: String)
    fun hideProgress()
    fun finish()

    fun navigateToNextPage()
    fun showMessageDialog(message: String)
    fun showWarning(message: String)
    fun setCheckStatusEnabled(checkStatus: Boolean)

    /** The password of a phone bound to a social sign-in is set. */
    fun onSetPasswordSuccess()
    /** The shop answered with a code that the step doesn't know. */
    fun showDefaultError()
}
