package drariro.channel;

import com.mi.drariro.sdk.aidl.PacketData;
import com.mi.drariro.sdk.base.MessageTask;

/**
 * One request over the channel client. It stays pending until SendTaskListener completes it with
 * the reply packet or a DrariRoException.
 */
public class SendTask extends MessageTask
{
    private final ChannelClient channelClient;
    private final PacketData data;
    private final int timeout;
    
    public SendTask(final ChannelClient channelClient, final PacketData data, final int timeout) {
        this.channelClient = channelClient;
        this.data = data;
        this.timeout = timeout;
    }
    
    // Lets the listener complete the task, as set and setException are protected
    public static void setResultValue(final SendTask sendTask, final Object resultValue) {
        sendTask.set(resultValue);
    }
    
    /**
     * The listener uses this to fail the task, because setException is protected.
     */
    public static void setFailure(final SendTask sendTask, final Throwable failure) {
        sendTask.setException(failure);
    }
    
    @Override
    public void doSendWork() {
        // This only starts the asynchronous send. The result is delivered later through the
        // listener.
        this.channelClient.sendAsyncWithResponse(this.data, this.timeout, new SendTaskListener(this));
    }
}
