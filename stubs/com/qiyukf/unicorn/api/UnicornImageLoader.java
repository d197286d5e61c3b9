// Stand-in for Qiyu customer service's UnicornImageLoader (vendor SDK, not on Maven Central): the image loader
// the app hands to Unicorn.init. The stand-in service shows no images, so it calls no loader method.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
