/*
 * DialogBuilder gathers the window settings and the content view. CommonDialog's constructor
 * copies them onto the dialog and its window once, when getDialog first builds it. Calls therefore
 * need an order: setContentView before findViewById or setOnClickListener, and every setter before
 * the first getDialog, show or click. Later changes never reach a dialog that already exists.
 */
package com.welretix.app.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.welretix.app.R;

/**
 * Dialog around a layout of the caller's, built by DialogBuilder: the builder inflates the layout
 * at once, so its views can be looked up and filled before show(), and sends clicks on the
 * registered view ids to their listeners together with the dialog.
 */
public class CommonDialog extends Dialog {

    public interface ButtonClickListener<V extends View> {
        void onClick(CommonDialog dialog, V view);
    }

    /**
     * Reads the builder's private fields directly, which a nested class allows; if there is no
     * window, gravity, animation and size are left as the style gives them.
     */
    public CommonDialog(DialogBuilder<?> builder, @NonNull Context context) {
        super(context, R.style.DialogStyle);
        setContentView(builder.contentView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            // Zero means no animation was set, so the style's own window animation stays.
            if (builder.animStyle != 0) {
                window.setWindowAnimations(builder.animStyle);
            }
            // Bottom sheets span the screen unless a width was given
            int width = builder.width != 0 ? builder.width
                    : builder.gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            // The height always wraps its content and only the width is chosen. Example: BOTTOM
            // with width 0 gives MATCH_PARENT, CENTER with width 0 gives WRAP_CONTENT, and a
            // nonzero width is used as given in pixels (setWidth(MATCH_PARENT) also works, since
            // that constant is not 0).
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * B is the concrete builder type, so chained setters on a subclass keep returning that
     * subclass; the builder is also the OnClickListener of every registered view.
     */
    public static class DialogBuilder<B extends DialogBuilder<?>> implements View.OnClickListener {

        private final Context context;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int animStyle;
        private int width;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * Keyed by view id. The raw listener type lets listeners declared for any View subtype
         * share the one array.
         */
        private final SparseArray<ButtonClickListener> listeners = new SparseArray<>();
        private CommonDialog dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // This unchecked cast is only correct when a subclass passes itself as B, or B is
            // DialogBuilder.
            return (B) this;
        }

        public Activity getContext() {
            // Throws ClassCastException when the builder was made with a Context that is not an
            // Activity.
            return (Activity) context;
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflated with no parent, so the root's layout_width and layout_height are dropped;
            // the constructor's setLayout decides the window size instead.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return self();
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return self();
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return self();
        }

        public B setWidth(int width) {
            this.width = width;
            return self();
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return self();
        }

        /**
         * A later listener for the same id replaces the earlier one.
         */
        public B setOnClickListener(@IdRes int id, ButtonClickListener listener) {
            // Ids not found in contentView are skipped without error and get no stored listener;
            // contentView must already be set.
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
                listeners.put(id, listener);
            }
            return self();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Searches the inflated layout rather than the dialog, so it works before any dialog
            // exists; it throws NullPointerException if setContentView was never called.
            return contentView.findViewById(id);
        }

        // The dialog is made on first use and kept, so showing again keeps what was typed
        public CommonDialog getDialog() {
            if (dialog == null) {
                // The builder's settings are copied here once, so setters called afterwards have
                // no effect on this dialog.
                dialog = new CommonDialog(this, context);
            }
            return dialog;
        }

        public void show() {
            getDialog().show();
        }

        public void dismiss() {
            // Does nothing if no dialog has been built yet.
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View view) {
            // The clicked view's id selects its listener; a click on a view whose id has none is
            // ignored.
            ButtonClickListener listener = listeners.get(view.getId());
            if (listener != null) {
                listener.onClick(getDialog(), view);
            }
        }
    }
}
