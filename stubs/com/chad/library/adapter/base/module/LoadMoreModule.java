// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.github.CymChad, not on Maven Central):
// marker interface of adapters that take the load-more module; nothing here calls into it.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
