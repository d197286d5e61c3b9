// Stand-in for ZLoading's animation types (com.zyao89:zloading, not on Central); the stand-in
// dialog draws every type as a spinning progress circle.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
