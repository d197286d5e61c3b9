package com.fenvero.common.handler;

import com.fenvero.common.bean.BaseConfig;

/**
 * A holder of the tracker config that can post work to the main thread.
 */
public interface ConfigAware extends HandlerHelper {

    BaseConfig getConfig() throws Exception;
}
