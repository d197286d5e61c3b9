// Stand-in for Qiyu customer service's EventProcessFactory (vendor SDK, not on Maven Central): the handler for an
// SDK event type, or null.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
