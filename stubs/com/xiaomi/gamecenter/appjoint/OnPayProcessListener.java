// Stand-in for the Xiaomi game center SDK's pay callback (vendor SDK, not on Maven Central).
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String message);
}
