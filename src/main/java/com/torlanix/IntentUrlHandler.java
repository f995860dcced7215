package com.torlanix;

import android.content.Intent;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

/**
 * One entry of {@link IntentTargetHelperV2}'s handler list: tells whether it can take an incoming
 * intent and gives the procedure that navigates for it (the procedure returns whether it handled it).
 * Handlers are sorted by ascending priority; on equal priority the list order (external handlers
 * before the default ones) decides.
 */
public interface IntentUrlHandler {
    boolean canHandle(@Nullable Intent intent);

    Function0<Boolean> handle(@Nullable Intent intent);

    default int getPriority() {
        return 0;
    }
}
