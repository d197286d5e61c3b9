/*
 * Two selectable environments, each tagged with a number the constructor ignores.
 */
package app.payment.core;

public enum Environment2 {
    LIVE(1),
    SANDBOX(2);

    Environment2(int i) {
    }
}
