/*
 * Wraps one StackTraceElement in a final field for ExceptionFormatter's frame selection.
 */
package app.trace;

public class StackFrame {
    private final StackTraceElement element;

    public StackFrame(StackTraceElement element) {
        this.element = element;
    }

    public StackTraceElement getElement() {
        return element;
    }
}
