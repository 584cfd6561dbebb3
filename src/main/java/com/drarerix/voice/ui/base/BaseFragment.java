package com.drarerix.voice.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarerix.voice.api.AppServices;

import java.lang.ref.WeakReference;

import aldevel.appbase.layout.LayoutInjector;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragment twin of BaseActivity: the layout comes from the class's @Layout2 through
 * LayoutInjector, views are bound with ButterKnife, the page registers on the event bus and gets
 * the view-state overlay (loading, failed, no data, no network). Hooks run in this order:
 * initViews, initListener, initData, loadData, onFragmentReady once the view exists; onFirstShow the first
 * time the page shows and onVisible every time it shows; releaseResources when the view goes.
 */
public abstract class BaseFragment extends Fragment implements AppServices {
    protected Context context;

    private ViewStateManager stateManager;
    private WeakHandler weakHandler;
    private Unbinder unbinder;
    private boolean viewAlive;
    private boolean shownOnce;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInjector.inflate(this, inflater, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewAlive = true;
        weakHandler = new WeakHandler(this);
        stateManager = new ViewStateManager(weakHandler, view, (View v) -> onReload());
        eventBus.register(this);
        initViews();
        initListener();
        initData();
        loadData();
        onFragmentReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchShown();
        }
    }

    private void dispatchShown() {
        if (!shownOnce) {
            shownOnce = true;
            onFirstShow();
        }
        onVisible();
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        viewAlive = false;
        if (weakHandler != null) {
            weakHandler.removeCallbacksAndMessages(null);
        }
        releaseResources();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        shownOnce = false;
        super.onDestroyView();
    }

    protected abstract String getPageName();

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /** Runs last when the view is created, after the page's data calls have started. */
    protected void onFragmentReady() {
    }

    /** Loads the page's data; runs after initData, and pages call it again to reload. */
    protected void loadData() {
    }

    protected void onFirstShow() {
    }

    protected void onVisible() {
    }

    /** The retry tap on the failed or no-network view. */
    protected void onReload() {
    }

    protected void releaseResources() {
    }

    protected void handleMessage(Message msg) {
    }

    protected Handler getHandler() {
        return weakHandler;
    }

    /** True while the fragment is attached to a live activity and its view exists. */
    public boolean checkActivityValid() {
        return viewAlive && isAdded() && getActivity() != null
                && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    public void showContent() {
        showState(ViewStateManager.STATE_NORMAL);
    }

    public void showLoading() {
        showState(ViewStateManager.STATE_LOADING);
    }

    public void showError() {
        showState(ViewStateManager.STATE_FAILED);
    }

    public void showEmpty() {
        showState(ViewStateManager.STATE_NO_DATA);
    }

    public void showNoNet() {
        showState(ViewStateManager.STATE_NO_NET);
    }

    private void showState(int state) {
        if (viewAlive && stateManager != null) {
            stateManager.showState(state);
        }
    }

    /**
     * Holds the fragment weakly and drops messages and posted runnables once its view is gone.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<BaseFragment> fragmentRef;

        WeakHandler(BaseFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.viewAlive) {
                super.dispatchMessage(msg);
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }
}
