// Stand-in for the Xiaomi game center SDK's alert callback (vendor SDK, not on Maven Central).
package com.xiaomi.gamecenter.appjoint;

public interface OnAlertListener {
    void onAlert(int code, String title, String message);
}
