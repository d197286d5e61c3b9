/*
 * Holds indicator settings assembled through the nested Builder. A caller creates a Builder with a
 * Context, chains setters, then calls build(), which assigns every builder field to a new
 * IndicatorConfig. The config has getters and no setters, so its values are fixed once built.
 * getContext is package-private, unlike the other getters.
 */
package app.payment.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import app.payment.core.ui.Drawer;

public final class IndicatorConfig {
    /**
     * This is the upper bound in setUuid's length annotation, and it equals the length of a
     * hyphenated UUID string.
     */
    private static final int MAX_ID_LENGTH = 36;
    /**
     * Stores the code from PaymentBrand.getCode(), or -1 when setType was never called.
     */
    private int type;
    private Context context;
    private boolean cancelable;
    private Drawer drawer;
    private Environment2 mode;
    private String title;
    private boolean repeatable;
    private String uuid;
    private boolean touchable;

    public static class Builder {
        private int type;
        private Context context;
        private boolean cancelable;
        private Drawer drawer;
        private Environment2 mode;
        private String title;
        private boolean repeatable;
        private String uuid;
        private boolean touchable;


        /**
         * Only the context is supplied here. A build() straight after construction yields type -1,
         * LIVE mode, not cancelable, not repeatable and not touchable, with null title, uuid and
         * drawer.
         */
        public Builder(@NonNull Context rzContext) {
            this.type = -1;
            this.cancelable = false;
            this.repeatable = false;
            this.mode =  Environment2.LIVE  ;
            this.context = rzContext;
        }

        public IndicatorConfig build() {
            return new IndicatorConfig(this);
        }

        public Builder setMode(@NonNull Environment2 env) {
            this.mode = env;
            return this;
        }

        public Builder setCancelable(boolean argCancelable) {
            this.cancelable = argCancelable;
            return this;
        }

        public Builder setTitle(@NonNull String argTitle) {
            this.title = argTitle;
            return this;
        }

        public Builder setUuid(@NonNull @Size(max = MAX_ID_LENGTH) String argUuid) {
            this.uuid = argUuid;
            return this;
        }

        public Builder setRepeatable(boolean argRepeatable) {
            this.repeatable = argRepeatable;
            return this;
        }

        public Builder setDrawer(@NonNull Drawer SWALLOW_CHECKSTYLE_BRACES) {
            this.drawer = SWALLOW_CHECKSTYLE_BRACES;
            return this;
        }

        /**
         * getCode() runs immediately, so a null argument throws NullPointerException here rather
         * than at build().
         */
        public Builder setType(PaymentBrand argOpType) {
            this.type = argOpType.getCode();
            return this;
        }

        public Builder setTouchable(boolean argTouchable) {
            this.touchable = argTouchable;
            return this;
        }
    }

    private IndicatorConfig(Builder argBuilder) {
        this.type = -1;
        this.touchable = false;
        this.cancelable = false;
        // Each field takes the builder's current value or reference. Calling setters on the same
        // Builder afterwards does not alter configs already built, but the Context and Drawer
        // objects are shared.
        this.type = argBuilder.type;
        this.uuid = argBuilder.uuid;
        this.title = argBuilder.title;
        this.touchable = argBuilder.touchable;
        this.cancelable = argBuilder.cancelable;
        this.context = argBuilder.context;
        this.drawer = argBuilder.drawer;
        this.repeatable = argBuilder.repeatable;
        this.mode = argBuilder.mode;
    }

    public Drawer getDrawer() {
        return this.drawer;
    }

    public Environment2 getMode() {
        return this.mode;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public boolean isRepeatable() {
        return this.repeatable;
    }

    public boolean isTouchable() {
        return this.touchable;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Package-private, so only code in app.payment.core can read the Context.
     */
    Context getContext() {
        return this.context;
    }

    public int getType() {
        return this.type;
    }
}
