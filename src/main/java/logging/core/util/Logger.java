package logging.core.util;

/**
 * The name the request classes give the app's logger; all methods are LogUtil's.
 */
public class Logger extends LogUtil {
}
