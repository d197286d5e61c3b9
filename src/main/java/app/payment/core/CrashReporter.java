/*
 * Installs itself as the JVM-wide handler for uncaught exceptions, prints each stack trace, then
 * passes the exception on to the default handler that was set before it; the first getInstance
 * call builds the single instance, and that construction is what installs it.
 */
package app.payment.core;

import java.io.PrintWriter;
import java.io.StringWriter;

final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static CrashReporter instance;
    /**
     * Read before the constructor body runs, so it keeps the earlier handler, not this one.
     */
    private Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    private CrashReporter() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static void logException(Throwable th) {
        th.printStackTrace(new PrintWriter(new StringWriter()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        logException(th);
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
