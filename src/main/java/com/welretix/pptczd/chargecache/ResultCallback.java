/*
 * Abstract callback that receives a single string response.
 */
package com.welretix.pptczd.chargecache;

public abstract class ResultCallback {
    public abstract void onResult(String response);
}
