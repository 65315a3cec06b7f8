/*
 * Stand-in for the Pili camera streaming screen vendored under exlib.pili. Camera capture and
 * streaming are a device service and are not rebuilt: the screen shows the stream it was started
 * with (extras "stream_json_str", "lid", "isStart" from MineLiveAdapter/MineZhiboAdapter) and
 * finishes on back.
 */
package com.ixrelia.beautyapp.exlib.pili;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

public class HWCodecCameraStreamingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("lid: " + intent.getStringExtra("lid")
                + "\nisStart: " + intent.getBooleanExtra("isStart", false)
                + "\nstream: " + intent.getStringExtra("stream_json_str"));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
