/*
 * ViewModel holding a ForgetPasscodeFlowData whose fields the two getters read, each falling back
 * when state is null.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ForgetPasscodeViewModel extends ViewModel {

    @Nullable
    public ForgetPasscodeFlowData state;

    @Nullable
    public final PasscodeDestination getData() {
        return this.state != null ? this.state.destinationWithCode : null;
    }

    /**
     * Returns the state's isFromRestricted flag rather than a separate success field, and false
     * while state is null.
     */
    public final boolean isSuccess() {
        if (this.state != null) {
            return this.state.isFromRestricted;
        }
        return false;
    }
}
