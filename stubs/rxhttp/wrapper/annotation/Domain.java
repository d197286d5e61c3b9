// Stand-in for RxHttp's @Domain (com.github.liujingxing.rxhttp, not on Maven Central): marks a static
// base-URL field with a name. It only documents the field here; nothing generates code from it.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Domain {
    String name();
}
