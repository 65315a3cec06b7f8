package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CacheUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：设置。Offers feedback, the cache size with clearing, and logging out. Started for result 8
 * from PersonalFragment, which handles any result other than 222222 as a return from here.
 */
public class SettingActivity extends BaseActivity {

    private TextView tvCacheSize;
    private View tvLogout;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        tvCacheSize = (TextView) findViewById(R.id.tv_setting_cache_size);
        tvLogout = findViewById(R.id.tv_setting_logout);
    }

    @Override
    protected void initData() {
        // Logging out is offered only to a signed-in user.
        tvLogout.setVisibility(UserSession.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_setting_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, UserFeedbackActivity.class));
            }
        });
        findViewById(R.id.rl_setting_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.clearCache(SettingActivity.this);
                tvCacheSize.setText(CacheUtils.getCacheSize(SettingActivity.this));
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void loadData() {
        tvCacheSize.setText(CacheUtils.getCacheSize(this));
    }

    /**
     * Clears the session, then tells PersonalFragment: event 3 resets its signed-in views and the
     * "refreshPersonal" broadcast clears its dots.
     */
    private void logout() {
        UserSession.getInstance().logout();
        EventBus.getDefault().post(Payload.create(3, null));
        Intent refresh = new Intent("refreshPersonal");
        refresh.putExtra("logOut", "logOut");
        sendBroadcast(refresh);
        setResult(RESULT_OK);
        finish();
    }
}
