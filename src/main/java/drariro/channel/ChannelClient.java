/*
 * Sends one packet over the simple channel and blocks until a reply arrives or the wait runs out.
 * Each call starts a SendTask, SendTaskListener completes it from the channel's callback, and this
 * method waits on that task. Interruption, failure, cancellation and timeout are each logged and
 * turned into a null return. Callers therefore see an exception only for a null packet or an empty
 * command.
 */
package drariro.channel;

import android.text.TextUtils;

import com.mi.drariro.sdk.aidl.PacketData;
import com.mi.drariro.sdk.base.MessageTask;
import com.mi.drariro.sdk.client.DrariRoChannelClient;
import com.mi.drariro.sdk.client.DrariRoException;
import com.mi.drariro.sdk.debug.DrariRoLog;

import java.net.URLEncoder;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ChannelClient extends DrariRoChannelClient {
    @Override
    public PacketData sendDataBySimpleChannel(final PacketData packet, final int timeout) {

        // Validation happens before any task starts, so bad input throws IllegalArgumentException
        // instead of returning null.
        if (packet == null) {
            throw new IllegalArgumentException(" packet is null");
        } else if (TextUtils.isEmpty(packet.getCommand())) {
            throw new IllegalArgumentException("Packet's command is null");
        } else {
            final MessageTask start = new SendTask(this, packet, timeout).start();
            // For the 15000 ms timeout used by DrariRoManager, the wait below is 20000 ms. The
            // extra time gives the send's own timeout a chance to report through the listener
            // first.
            try {
                // Wait a little longer than the send timeout itself
                return start.getChannelResult(timeout + 5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the wait cleared, so code further up the stack
                // can still see the interruption.
                Thread.currentThread().interrupt();
                DrariRoLog.e("DrariRoChannelClient", "task InterruptedException", e);
                final String simpleName = e.getClass().getSimpleName();
                if (!TextUtils.isEmpty(simpleName)) {
                    try {
                        URLEncoder.encode(simpleName, "UTF-8");
                    } catch (final Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (ExecutionException e) {
                final String simpleName = e.getClass().getSimpleName();
                final Throwable cause = e.getCause();
                // A DrariRoException cause carries the code and message from
                // SendTaskListener.onDataSendFailed, so only the cause is logged.
                if (cause != null && cause instanceof DrariRoException) {
                    DrariRoLog.e("DrariRoChannelClient", "", cause);
                } else {
                    DrariRoLog.e("DrariRoChannelClient", "task ExecutionException", e);
                }
                if (!TextUtils.isEmpty(simpleName)) {
                    try {
                        URLEncoder.encode(simpleName, "UTF-8");
                    } catch (final Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (CancellationException e) {
                // Reached when the task was cancelled before it produced a result.
                DrariRoLog.e("DrariRoChannelClient", "task CancellationException", e);
                final String simpleName = e.getClass().getSimpleName();
                if (!TextUtils.isEmpty(simpleName)) {
                    try {
                        URLEncoder.encode(simpleName, "UTF-8");
                    } catch (final Throwable t) {
                        t.printStackTrace();
                    }
                }
            } catch (TimeoutException e) {
                // The wait of timeout plus 5000 ms ended with no result. The SendTask is not
                // cancelled here, so its listener may still complete it later.
                DrariRoLog.e("DrariRoChannelClient", "task TimeoutException, detailName=" + e.getClass().getName());
                final String simpleName = e.getClass().getSimpleName();
                if (!TextUtils.isEmpty(simpleName)) {
                    try {
                        URLEncoder.encode(simpleName, "UTF-8");
                    } catch (final Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
            // Reached only after one of the catch blocks, because a successful wait returns above.
            return null;
        }
    }

}
