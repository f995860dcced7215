package com.garravio.sdk.wallet

/** How a biometric prompt ended without a result (BiometricAuthCallback sorts its error codes). */
enum class AuthResult {
    /** The hardware can't be used, or the system cancelled. */
    Permanent,
    /** This attempt failed (timeout, unable to process); a retry may work. */
    Current,
    /** Too many attempts: biometrics are locked. */
    Lockout,
    /** The user cancelled. */
    Cancel,
    /** No biometrics or device credential is enrolled. */
    UserSettings,
}

/** Whether the device can show a biometric prompt now. */
enum class BiometricStatus {
    Success,
    DeviceNotSupported,
    NeedUserSetting,
    TemporaryError,
}

/** The state of the key that protects the passcode for biometric unlock. */
enum class KeyStatus {
    Valid,
    /** Biometrics changed since the key was made: the key is gone and must be set up again. */
    KeyPermanentlyInvalidated,
    InvalidAlgorithmParameter,
}

/** The outcome of a biometric set-up or unlock (BiometricGatewayImpl). */
enum class BiometricResult {
    Success,
    /** The key was invalidated: biometric unlock must be set up again. */
    ResetBiometrics,
    NeedUserSetting,
    Lockout,
    Cancel,
    /** This attempt failed; the user may retry. */
    CurrentError,
    Error;

    companion object {
        fun fromAuthResult(result: AuthResult): BiometricResult = when (result) {
            AuthResult.Permanent -> Error
            AuthResult.Current -> CurrentError
            AuthResult.Lockout -> Lockout
            AuthResult.Cancel -> Cancel
            AuthResult.UserSettings -> NeedUserSetting
        }
    }
}
