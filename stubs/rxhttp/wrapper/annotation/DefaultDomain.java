// Stand-in for RxHttp's @DefaultDomain (com.github.liujingxing.rxhttp, not on Maven Central): marks the
// default base-URL field. It only documents the field here.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
