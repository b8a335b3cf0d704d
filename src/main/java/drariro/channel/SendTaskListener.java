/*
 * Completes a SendTask from the channel's response callbacks. A failure becomes a DrariRoException
 * holding the code and message, and a success sets the reply packet as the result. Both paths skip
 * a task that is already done or cancelled, so a callback that arrives after ChannelClient stopped
 * waiting leaves the task unchanged.
 */
package drariro.channel;

import android.text.TextUtils;

import com.mi.drariro.sdk.aidl.PacketData;
import com.mi.drariro.sdk.client.DrariRoException;
import com.mi.drariro.sdk.session.common.ResponseListener;

import java.net.URLEncoder;

public class SendTaskListener implements ResponseListener {
    private final SendTask sendTask;

    public SendTaskListener(final SendTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void onDataSendFailed(final int code, final String message) {
        if (!sendTask.isCancelled() && !sendTask.isDone()) {
            SendTask.setFailure(sendTask, new DrariRoException(code, message));
        }
        if (!TextUtils.isEmpty(message)) {
            try {
                URLEncoder.encode(message, "UTF-8");
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onDataSendSuccess(final int code, final PacketData packetData) {
        if (!sendTask.isCancelled() && !sendTask.isDone()) {
            SendTask.setResultValue(sendTask, packetData);
        }
    }
}
