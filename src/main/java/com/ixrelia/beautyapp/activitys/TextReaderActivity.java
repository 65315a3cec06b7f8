/*
 * Shows the service agreement text from the bundled asset fwxy.txt under a fixed title.
 */
package com.ixrelia.beautyapp.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;

import java.io.InputStream;

public class TextReaderActivity extends AppCompatActivity {

    private TextView titleView;
    private TextView contentView;

    /**
     * Reads the asset with one read call into a buffer sized by available(), then decodes it with
     * the platform default charset. On any exception the result stays the empty string.
     */
    private String readAsset(String assetFile) {
        String result = "";
        try {
            InputStream in = getResources().getAssets().open(assetFile);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            result = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The literal two-character sequence backslash-n in the text becomes a real line break, so
        // "a\nb" shows as two lines.
        return result.replace("\\n", "\n");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_reader);
        titleView = (TextView) findViewById(R.id.titlebar_text_title);
        contentView = (TextView) findViewById(R.id.tv_text_reader_content);
        titleView.setText("服务协议");
        // The content is read synchronously on the main thread during onCreate.
        contentView.setText(readAsset("fwxy.txt"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
