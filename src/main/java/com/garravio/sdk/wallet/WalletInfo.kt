package com.garravio.sdk.wallet

/**
 * Stores a token, a page and two flags, and answers each WalletStateBase accessor by returning one
 * of them directly.
 */
internal data class WalletInfo(
  val token: String,
  val page: WalletPage,
  val shouldVerify: Boolean,
  val shouldWelcome: Boolean
) : WalletStateBase() {

	override fun getConfig(): WalletPage {
		return this.page
	}

	/**
	 * The enabled state is whatever shouldVerify holds.
	 */
	override fun isEnabled(): Boolean {
		return this.shouldVerify
	}

	/**
	 * The loading state is whatever shouldWelcome holds.
	 */
	override fun isLoading(): Boolean {
		return this.shouldWelcome
	}

	override fun getTitle(): String {
		return this.token
	}
}
