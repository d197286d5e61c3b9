// Stand-in for Qiyu customer service's SDKEvents (vendor SDK, not on Maven Central): where the app's event
// handlers come from.
package com.qiyukf.unicorn.api.event;

public class SDKEvents {
    public EventProcessFactory eventProcessFactory;
}
