// Stand-in for the Xiaomi game center SDK's MiAccountInfo (vendor SDK, not on Maven Central): a logged-in Mi
// account. The stand-in MiCommplatform never makes one.
package com.xiaomi.gamecenter.appjoint.entry;

public class MiAccountInfo {
    private String uid;
    private String sessionId;
    private String nickName;
    private String headImg;

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
