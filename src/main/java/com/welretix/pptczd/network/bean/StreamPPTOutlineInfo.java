package com.welretix.pptczd.network.bean;

/**
 * One streamed outline reply; data is the outline (root item) so far.
 */
public class StreamPPTOutlineInfo<T> {
    public int code;
    public T data;
}
