package com.dravelin.ivs.alg;

/** A check that cannot start: a wrong setting, an unsafe device, or the library's error code. */
public class LiveException extends Exception {
    public LiveException(String message) {
        super(message);
    }

    /** The native library's init answered with this code instead of 0. */
    public LiveException(int errorCode) {
        super("sdk init failed, error code: " + errorCode);
    }
}
