package logging.core.util;

/**
 * The name some callers give the app's logger; all methods are LogUtil's.
 */
public class ResponseLogger extends LogUtil {
}
