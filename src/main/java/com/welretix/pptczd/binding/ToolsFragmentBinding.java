package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * The object that corresponds to fragment_tools.xml
 */
public final class ToolsFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind. It is the same object later exposed as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Represents authoring_tool_rv in fragment_tools.xml
     * Recyclable list view
     */
    @NonNull
    public final RecyclerView authoringToolList;

    /**
     * Represents format_conversion_rv in fragment_tools.xml
     * Recyclable list view
     */
    @NonNull
    public final RecyclerView formatConversionList;

    /**
     * The root ConstraintLayout of fragment_tools.xml
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Represents title_tv in fragment_tools.xml
     * TextView for displaying text content
     */
    @NonNull
    public final TextView title;

    private ToolsFragmentBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull RecyclerView authoringToolList,
                                 @NonNull RecyclerView formatConversionList,
                                 @NonNull ConstraintLayout container, @NonNull TextView title) {
        this.rootView = rootView;
        this.authoringToolList = authoringToolList;
        this.formatConversionList = formatConversionList;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     *
     * @param view The view to be bound
     * @return The new ViewBinding to bind to
     */
    @NonNull
    public static ToolsFragmentBinding bind(@NonNull View view) {
        // Holds the id of the current lookup, so a break leaves the missing view's id here for the
        // error.
        int id;
        // The lists are checked first, then the title. The first null result breaks to the throw,
        // and later ids go unchecked.
        missingId: {
            id = R.id.authoring_tool_rv;
            RecyclerView authoringToolList = view.findViewById(id);
            if (authoringToolList == null) {
                break missingId;
            }

            id = R.id.format_conversion_rv;
            RecyclerView formatConversionList = view.findViewById(id);
            if (formatConversionList == null) {
                break missingId;
            }

            // Taken from the bound view itself rather than by id, so it can never be missing and
            // does not change id. Its cast throws ClassCastException if the bound view is not a
            // ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) view;

            // Resolved after the container cast. A failure here reports title_tv because id was
            // reassigned just now.
            id = R.id.title_tv;
            TextView title = view.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root and container arguments are the same view object.
            return new ToolsFragmentBinding((ConstraintLayout) view, authoringToolList,
                    formatConversionList, container, title);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @param root The root to be attached to, if attachToRoot is true
     * @param attachToRoot Whether to attach the inflated layout to the root
     * or not
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so bind receives the inflated view rather than root. Root only lends
        // layout params.
        View view = inflater.inflate(R.layout.fragment_tools, root, false);
        // With attachToRoot true and a null root, addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
