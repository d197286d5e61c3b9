// Stand-in for Qiyu customer service's UnicornEventBase (vendor SDK, not on Maven Central): an app-side handler
// of one SDK event.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T event, Context context, EventCallback<T> callback);

    boolean onDenyEvent(Context context, T event);
}
