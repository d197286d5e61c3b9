package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_add_media, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class AddMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ListView recyclerView;

    @NonNull
    public final TextView nextButton;

    private AddMediaBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 titleBar,
            @NonNull EditText searchInput, @NonNull ListView recyclerView,
            @NonNull TextView nextButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_add_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static AddMediaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

            id = R.id.m_input_et;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.m_audio_lv;
            ListView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.m_next_tv;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            return new AddMediaBinding((LinearLayout) rootView, binding_titleBar, searchInput,
                    recyclerView, nextButton);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
