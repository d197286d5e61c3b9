/*
 * Holds typed references to the views of the item_article_type layout: a LinearLayout root holding
 * a text view, an inner LinearLayout and an image view. Both inflate methods build the view tree
 * and end in bind. Callers can also call bind directly on a tree they already have. bind resolves
 * every child by id and either builds the holder or throws, naming the first id it could not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class ArticleTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView icon;

    private ArticleTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
            @NonNull LinearLayout itemLayout, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.itemLayout = itemLayout;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the inflated root gets no layout params from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and the returned root is always the layout's own root. Attaching
        // is done separately by addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_article_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleTypeItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            id = R.id.content_tv;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.item_ll;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ArticleTypeItemBinding((LinearLayout) rootView, contentText, itemLayout,
                    icon);
        }
        // Reached only through a break, so id holds the first id in lookup order that had no view.
        // For example, if content_tv was found but item_ll was not, the message names item_ll and
        // the iv lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
