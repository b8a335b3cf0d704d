// Stand-in for the Sobot customer-service SDK's chat screen (an outside service that can't be
// had): a plain page that says the service is not available here.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SobotChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("客服中心（此处不可用）");
        setContentView(text);
    }
}
