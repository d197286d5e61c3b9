/*
 * Collects nineteen views of the fragment_mine layout into typed, final fields, so callers do not
 * have to look them up themselves. Both inflate overloads create the layout and pass its root to
 * bind. bind resolves each id in a fixed order against that root. It then either builds the
 * binding through the private constructor or throws an error naming the first id that was absent.
 * An instance never changes after bind returns it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for fragment_mine, whose root is a LinearLayout.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it already typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public view field is final and is assigned once in the constructor. bind calls that
     * constructor only after every lookup returned non-null, so the NonNull annotations hold for
     * each instance.
     */
    @NonNull
    public final ImageView scanIv;

    @NonNull
    public final LinearLayout headerLl;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final LinearLayout userInfoLl;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView userIdTv;

    @NonNull
    public final TextView copyTv;

    @NonNull
    public final TextView banTipView;

    @NonNull
    public final ConstraintLayout vipCardCl;

    @NonNull
    public final TextView vipStatusTv;

    @NonNull
    public final TextView goVipTv;

    @NonNull
    public final TextView refreshVipTv;

    @NonNull
    public final ConstraintLayout goCollectCl;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final RecyclerView toolsRv;

    @NonNull
    public final RecyclerView menuRv;

    /**
     * Private, so bind is the only way to create an instance. The constructor stores its arguments
     * without checking them and leaves all null handling to bind.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView scanIv,
            @NonNull LinearLayout headerLl, @NonNull ImageView avatarIv,
            @NonNull LinearLayout userInfoLl, @NonNull TextView userNameTv,
            @NonNull TextView userIdTv, @NonNull TextView copyTv, @NonNull TextView banTipView,
            @NonNull ConstraintLayout vipCardCl, @NonNull TextView vipStatusTv,
            @NonNull TextView goVipTv, @NonNull TextView refreshVipTv,
            @NonNull ConstraintLayout goCollectCl, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull RecyclerView toolsRv,
            @NonNull RecyclerView menuRv) {
        this.rootView = rootView;
        this.scanIv = scanIv;
        this.headerLl = headerLl;
        this.avatarIv = avatarIv;
        this.userInfoLl = userInfoLl;
        this.userNameTv = userNameTv;
        this.userIdTv = userIdTv;
        this.copyTv = copyTv;
        this.banTipView = banTipView;
        this.vipCardCl = vipCardCl;
        this.vipStatusTv = vipStatusTv;
        this.goVipTv = goVipTv;
        this.refreshVipTv = refreshVipTv;
        this.goCollectCl = goCollectCl;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.toolsRv = toolsRv;
        this.menuRv = menuRv;
    }

    /**
     * Overrides ViewBinding with a covariant LinearLayout return type, so callers can use
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater builds no LayoutParams from the root's layout_ attributes.
     * A container that adds the root later without params uses its own default ones.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // addView runs before bind, so the inflated root is already a child of parent even if bind
        // then throws.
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
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its last value survives a break and can be
        // turned into a resource name below.
        int id;
        missingId: {
            id = R.id.m_scan_iv;
            // findViewById searches rootView and its descendants and returns the first match. The
            // assignment casts that match to ImageView, so a view with this id but of another type
            // throws ClassCastException here instead of taking the missing-id path.
            ImageView scanIv = rootView.findViewById(id);
            if (scanIv == null) {
                break missingId;
            }

            id = R.id.header_ll;
            LinearLayout headerLl = rootView.findViewById(id);
            if (headerLl == null) {
                break missingId;
            }

            id = R.id.m_head_iv;
            ImageView avatarIv = rootView.findViewById(id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.m_userinfo_ll;
            LinearLayout userInfoLl = rootView.findViewById(id);
            if (userInfoLl == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView userNameTv = rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.m_userinfo_tv;
            TextView userIdTv = rootView.findViewById(id);
            if (userIdTv == null) {
                break missingId;
            }

            id = R.id.copy_tv;
            TextView copyTv = rootView.findViewById(id);
            if (copyTv == null) {
                break missingId;
            }

            id = R.id.m_ban_iv;
            TextView banTipView = rootView.findViewById(id);
            if (banTipView == null) {
                break missingId;
            }

            id = R.id.go_vip_cl;
            ConstraintLayout vipCardCl = rootView.findViewById(id);
            if (vipCardCl == null) {
                break missingId;
            }

            id = R.id.m_viptime_tv;
            TextView vipStatusTv = rootView.findViewById(id);
            if (vipStatusTv == null) {
                break missingId;
            }

            id = R.id.tv_go_vip;
            TextView goVipTv = rootView.findViewById(id);
            if (goVipTv == null) {
                break missingId;
            }

            id = R.id.refresh_vip_tv;
            TextView refreshVipTv = rootView.findViewById(id);
            if (refreshVipTv == null) {
                break missingId;
            }

            id = R.id.go_collect_cl;
            ConstraintLayout goCollectCl = rootView.findViewById(id);
            if (goCollectCl == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            // toolsRv and menuRv are the last two lookups. A layout missing both reports only
            // mine_function_list, because the first null ends the search.
            id = R.id.mine_function_list;
            RecyclerView toolsRv = rootView.findViewById(id);
            if (toolsRv == null) {
                break missingId;
            }

            id = R.id.my_service_list;
            RecyclerView menuRv = rootView.findViewById(id);
            if (menuRv == null) {
                break missingId;
            }

            // The LinearLayout cast of rootView happens only after all nineteen lookups succeeded.
            // A root of another type therefore fails only in a layout whose ids are all present.
            return new FragmentMineBinding((LinearLayout) rootView, scanIv, headerLl, avatarIv,
                    userInfoLl, userNameTv, userIdTv, copyTv, banTipView, vipCardCl, vipStatusTv,
                    goVipTv, refreshVipTv, goCollectCl, tv1, tv2, tv3, tv4, toolsRv, menuRv);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if copy_tv is absent but every earlier id is found, id still holds
        // R.id.copy_tv here, and the message ends with its name in the package:id/copy_tv form. An
        // id unknown to these Resources would make getResourceName throw
        // Resources.NotFoundException before this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
