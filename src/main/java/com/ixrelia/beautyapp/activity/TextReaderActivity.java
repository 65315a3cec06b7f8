/*
 * Shows a service agreement loaded from the bundled asset fwxy.txt under a fixed title. getText
 * reads the asset into a buffer sized by available() and decodes it with the default charset. It
 * then turns each literal backslash-n pair into a real newline; on any exception it logs and
 * returns an empty string.
 */
package com.ixrelia.beautyapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;

import java.io.InputStream;

public class TextReaderActivity extends AppCompatActivity {
    private TextView titleText, readerText;

    private String getText(String fileName) {
        String result = "";
        try {
            InputStream inputStream = getResources().getAssets().open(fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            result = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pattern is a backslash followed by n, so the file text a\nb, written as those four
        // characters, is shown on two lines: a and b.
        return result.replace("\\n", "\n");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_text_reader);
        titleText = (TextView) findViewById(R.id.title);
        readerText = (TextView) findViewById(R.id.textreader);
        titleText.setText("服务协议");
        readerText.setText(getText("fwxy.txt"));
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
