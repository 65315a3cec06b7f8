/*
 * Abstract activity base that fixes a startup order for subclasses. onCreate registers with
 * EventBus when enabled, reports app start to the Umeng push agent and sets the layout from
 * getLayoutId. It then binds views with ButterKnife and calls initViews, initData, initListeners
 * and loadData in that order. onDestroy undoes the EventBus registration, onResume/onPause report
 * sessions to Umeng analytics, and two helpers toggle a SwipeRefreshLayout.
 */
package com.ixrelia.beautyapp.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity
{


    protected ForeverGlobalVariable globalVariable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        registerEventBus();
        PushAgent.getInstance(this).onAppStart();
        // setContentView must run before initialize, because ButterKnife.bind looks up the views
        // it injects in the content set here.
        setContentView(getLayoutId());
        initialize();
    }

    private void initialize()
    {

        globalVariable = ForeverGlobalVariable.getInstance();
        ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
        loadData();
    }

    private void registerEventBus()
    {
        // isEventBusEnabled is asked again in onDestroy, so it must return the same value for the
        // whole lifecycle or register and unregister fall out of step; EventBus also throws on
        // register if the subclass declares no @Subscribe method.
        if (isEventBusEnabled()) EventBus.getDefault().register(this);
    }

    /**
     * bind events on this class
     * @return true if bind otherwise false
     */
    protected abstract boolean isEventBusEnabled();

    /**
     * Set layout
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    protected abstract void loadData();


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (isEventBusEnabled()) EventBus.getDefault().unregister(this);
    }

    protected void stopRefreshing(final SwipeRefreshLayout refreshLayout)
    {
        if (refreshLayout != null)
        {
            // The 600 ms delay keeps the spinner on screen briefly even when loading finishes at
            // once; a null layout is simply ignored.
            refreshLayout.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshLayout.setRefreshing(false);
                }
            }, 600);
        }
    }

    protected void startRefreshing(final SwipeRefreshLayout refreshLayout)
    {
        if (refreshLayout != null)
        {
            // Posting defers the change to the view's message queue instead of applying it inside
            // the current call.
            refreshLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
