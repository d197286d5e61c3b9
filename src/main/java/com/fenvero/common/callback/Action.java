/*
 * Callback taking no arguments and returning nothing, invoked via execute().
 */
package com.fenvero.common.callback;

public interface Action {
    void execute();
}
