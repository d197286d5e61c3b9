// Stand-in for Qiyu customer service's RequestPermissionEventEntry (vendor SDK, not on Maven Central): a
// permission request from the SDK, by scene type.
package com.qiyukf.unicorn.api.event.entry;

public class RequestPermissionEventEntry {
    private int scenesType;

    public int getScenesType() {
        return scenesType;
    }
}
