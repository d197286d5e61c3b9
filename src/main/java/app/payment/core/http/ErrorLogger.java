package app.payment.core.http;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    /**
     * Writes the throwable's stack trace at the given android.util.Log priority (3 is DEBUG),
     * tagged with the source class's simple name.
     */
    public static void log(Class<?> source, int priority, Throwable th) {
        Log.println(priority, source.getSimpleName(), Log.getStackTraceString(th));
    }
}
