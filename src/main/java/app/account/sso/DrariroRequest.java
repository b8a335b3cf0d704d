package app.account.sso;

import android.content.Context;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.mi.drariro.sdk.aidl.PacketData;

import java.io.IOException;

import drariro.channel.DrariRoManager;

/**
 * One protobuf request over the DrariRo channel: subclasses set request and read the reply in
 * parseResponse, which also sets retCode.
 */
public abstract class DrariroRequest {
    protected final Context context;
    protected final String command;
    protected GeneratedMessage request;
    protected int retCode = -1;

    public DrariroRequest(Context context, String command) {
        this.context = context;
        this.command = command;
    }

    /**
     * Sends request under command and waits for the reply. Returns null when nothing came back.
     */
    public GeneratedMessage execute() throws IOException {
        PacketData packet = DrariRoManager.getInstance().sendProtobuf(command, request);
        if (packet == null || packet.getData() == null) {
            return null;
        }
        return parseResponse(packet.getData());
    }

    public abstract GeneratedMessage parseResponse(byte[] bytes) throws InvalidProtocolBufferException;
}
