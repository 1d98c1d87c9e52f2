/*
 * Lists three run environments, TEST, LIVE and LIVE_TEST, with no behaviour attached.
 */
package com.sydevex.ludo;

public enum Environment {
    TEST, LIVE, LIVE_TEST;
}
