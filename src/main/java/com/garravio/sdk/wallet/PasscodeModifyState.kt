package com.garravio.sdk.wallet

/**
 * The steps of a passcode screen (PasscodeModifyViewModel), in order: the current passcode is
 * typed and checked, then the new one is typed twice and stored. Comparisons rely on this order.
 */
enum class PasscodeModifyState { ReadyToCheck, Checking, ReadyToSet, Setting, Done }
