/*
 * Inflates a view binding from the subclass's generic type and runs onLazyLoad once the view
 * exists and the fragment is visible. onViewCreated, onResume, the view lifecycle observer and
 * setUserVisibleHint update the shared viewCreated and resumed flags, and every path that sets one
 * of them true calls tryLazyLoad.
 */
package com.welretix.ppt.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.ViewBindingUtil;
import com.welretix.ppt.callback.ContextDelegate;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.ToastDelegate;

import logging.core.util.LogUtil;

public abstract class BaseVBFragment<VB extends ViewBinding> extends LoadingBaseFragment implements ToastDelegate, ContextDelegate, HandlerDelegate {
    protected VB binding;
    boolean destroyed2;

    private boolean viewCreated = false;
    /**
     * Set once and never cleared, so onLazyLoad runs at most once per fragment instance, even if
     * the view is destroyed and created again.
     */
    private boolean dataLoaded = false;
    private boolean resumed = false;

    /**
     * Needs both flags. For example, setUserVisibleHint(true) before the view exists sets resumed
     * but loads nothing, and the later call from onViewCreated then triggers the load.
     */
    private void tryLazyLoad() {
        if (viewCreated && resumed && !dataLoaded) {
            dataLoaded = true;
            onLazyLoad();
        }
    }

    private void observeViewLifecycle() {
        // Called from onViewCreated because the view lifecycle owner is only available once a view
        // exists; each new view gets its own observer.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(
                    @NonNull LifecycleOwner source,
                    @NonNull Lifecycle.Event event
            ) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumed = true;
                    tryLazyLoad();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    resumed = false;
                }
            }
        });
    }


    public VB getBinding() {
        return binding;
    }

    protected void initView() {
    }

    public boolean isInvalid() {
        // True once the fragment is detached or onDestroy has run.
        return isDetached() || destroyed2;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Picks the binding class from the VB type argument; if that throws, the error is
            // logged and binding is not assigned on this path.
            binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed2 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        tryLazyLoad();
    }

    protected void onLazyLoad() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initView();
        observeViewLifecycle();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumed = true;
            tryLazyLoad();
        } else {
            resumed = false;
        }
    }

}
