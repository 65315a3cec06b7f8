/*
 * Shows a full-screen splash layout, then after one second opens the guide on a first launch or
 * the main screen otherwise. A stored "firstload" flag, which defaults to true, decides which. It
 * is set to false on the first run, so later launches skip the guide.
 */
package com.ixrelia.beautyapp.activitys;

import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.utils.PreferenceUtils;

public class SplashActivity extends BaseActivity {

    private boolean firstLoad = true;

    private Handler handler = new Handler();
    /**
     * Delay in milliseconds before either navigation task runs on the handler.
     */
    private int delayMillis = 1000;


    @Override
    public void createview() {
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features are requested before setContentView because requestWindowFeature must
        // come before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashplay);
    }

    @Override
    public void initData() {
        firstLoad = PreferenceUtils.getBooleanWithDefault("firstload", true);
        if (!firstLoad) {
            goToMain();
        } else {
            // The flag is stored as false before the delayed jump, so even an interrupted first
            // run will not show the guide again.
            PreferenceUtils.putBoolean2("firstload", false);
            goToGuide();
        }

    }

    @Override
    public void initlisener() {

    }

    @Override
    public boolean useEventbus() {
        return false;
    }

    private void goToMain() {
        handler.postDelayed(new GoToMainTask(this), delayMillis);
    }

    private void goToGuide() {
        handler.postDelayed(new GoToGuideTask(this), delayMillis);
    }

}
