// Stand-in for Qiyu customer service's EventCallback (vendor SDK, not on Maven Central): how a handler reports
// back to the SDK.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T event);
}
