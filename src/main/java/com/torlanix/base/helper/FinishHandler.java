package com.torlanix.base.helper;

/**
 * Interface for finish Handler, provides a method {@link #onFinish()}.
 * An object which has a instance of FinishHandler can notify when done a
 * specific job.
 */
public interface FinishHandler {
    /**
     * Called once the job the holder was given has finished.
     */
    void onFinish();
}
