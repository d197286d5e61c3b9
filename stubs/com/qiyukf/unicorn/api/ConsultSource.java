// Stand-in for Qiyu customer service's ConsultSource (vendor SDK, not on Maven Central): the page
// a consultation was started from, kept as given.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
