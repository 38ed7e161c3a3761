/* Stand-in for Mob SecVerify (carrier one-tap sign-in, not served here): why a sign-in failed. */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
