package com.welretix.pptczd.network.bean;

import java.io.Serializable;

/**
 * A sample text a tool can fill in.
 */
public class ExampleBean implements Serializable {
    public String title;
    public String subtitle;
    public String content;
    public String degree;
}
