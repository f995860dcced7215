/*
 * Describes one payment action's type, visibility, active state and label; withFlag takes a
 * boolean and returns an ActionState.
 */
package com.garravio.sdk.wallet;

import com.garravio.sdk.wallet.data.paytype.PaymentMethodType;

import org.jetbrains.annotations.NotNull;

public interface ActionState {

    @NotNull
    public PaymentMethodType getAction();

    public boolean isVisible();

    public boolean isActive();

    @NotNull
    public String getLabel();

    @NotNull
    public ActionState withFlag(boolean flag);

}
