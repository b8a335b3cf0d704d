/*
 * Builds the request for the "knights.account.missologin" command and decodes its reply. The
 * constructor fills MiSsoLoginReq with account type 4, the mid and the token and stores it in the
 * inherited request field. parseResponse decodes MiSsoLoginRsp and copies its retCode into the
 * inherited retCode.
 */
package app.account.login;

import android.content.Context;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import app.account.sso.DrariroRequest;
import org.xiaomi.gamecenter.drariro.msg.AccountProto;

public class MiSsoLoginRequest extends DrariroRequest {
    public MiSsoLoginRequest(Context context, long mid, String token) {
        super(context, "knights.account.missologin");
        AccountProto.MiSsoLoginReq.Builder builder = AccountProto.MiSsoLoginReq.newBuilder();
        builder.setAccountType(4);
        builder.setMid(mid);
        builder.setMiServiceToken(token);
        this.request = builder.build();
    }

    @Override
    public GeneratedMessage parseResponse(byte[] bytes) throws InvalidProtocolBufferException {
        AccountProto.MiSsoLoginRsp rsp = AccountProto.MiSsoLoginRsp.parseFrom(bytes);
        if (rsp != null) {
            this.retCode = rsp.getRetCode();
        }
        return rsp;
    }

}
