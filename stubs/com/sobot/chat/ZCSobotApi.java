// Stand-in for the Sobot customer-service SDK (an outside service that can't be had): it takes the
// init call, and opening the chat shows a plain page in its place.
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;

import com.sobot.chat.activity.SobotChatActivity;

public class ZCSobotApi {
    private ZCSobotApi() {
    }

    public static void initSobotSDK(Context context, String appKey, String partnerId) {
    }

    public static void openZCChat(Context context, Object information) {
        context.startActivity(new Intent(context, SobotChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
