/*
 * Abstract fragment base that splits setup across two callbacks. onCreateView inflates
 * getLayoutId, binds it with ButterKnife, registers with EventBus when enabled and calls
 * initViews. onActivityCreated then calls initData, initAdapters and initListeners. onDestroyView
 * unbinds and unregisters, so each recreated view registers again. setUserVisibleHint triggers
 * loadDataOnVisible whenever the fragment becomes visible.
 */
package com.ixrelia.beautyapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected ForeverGlobalVariable globalVariable;
    /**
     * Holds getActivity() as read in onCreateView; null before the first view is created.
     */
    protected Context activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = CommonHelper.inflateView(getContext(), getLayoutId());
        ButterKnife.bind(this, view);
        globalVariable = ForeverGlobalVariable.getInstance();
        registerEventBus();
        initViews();
        return view;
    }

    private void registerEventBus() {
        // isEventBusEnabled must give the same answer here and in onDestroyView, or registration
        // and unregistration fall out of step.
        if (isEventBusEnabled()) EventBus.getDefault().register(this);
    }


    protected abstract int getLayoutId();

    protected abstract void initViews();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initAdapters();
        initListeners();
    }

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void loadDataOnVisible();

    protected abstract void initAdapters();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may deliver this before onCreateView, so loadDataOnVisible implementations must
        // not assume bound views or a set globalVariable; it also runs again each time the
        // fragment becomes visible.
        if (isVisibleToUser) {
            loadDataOnVisible();
        }
    }


    /**
     * bind events on this class
     */
    protected abstract boolean isEventBusEnabled();

    protected void stopRefreshing(final SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Same 600 ms delayed stop as in BaseActivity, skipped for a null layout.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 600);
        }
    }

    protected void startRefreshing(final SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }


}
