// Stand-in for the supads ad and cross-promotion SDK (an ad SDK, not rebuilt): its screen only says what it is.
package com.dorderix.supads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("Stand-in for the ad SDK's about and remove-ads screen: no ad service is reached here.");
        setContentView(text);
    }
}
