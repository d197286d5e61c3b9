// Stand-in for the Xiaomi game center SDK's init callback (vendor SDK, not on Maven Central).
package com.xiaomi.gamecenter.appjoint;

public interface OnInitProcessListener {
    void finishInitProcess(int code, String message);
}
