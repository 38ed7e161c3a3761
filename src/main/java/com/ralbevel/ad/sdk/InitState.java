/*
 * Holds one process-wide mutable counter, initCount, which starts at zero.
 */
package com.ralbevel.ad.sdk;

public class InitState {

    public static int initCount = 0;
}
