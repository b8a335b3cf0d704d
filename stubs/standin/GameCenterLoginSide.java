// Stand-in for the game-center login side (a server that can't be had), reached through the
// channel stand-in: it trades a vendor service token for a game-center session
// (MiSsoLoginReq -> MiSsoLoginRsp). A token the account side did not issue to that mid for the
// game center's service id is refused with RET_TOKEN_REFUSED; otherwise the answer carries
// retCode 0, the uuid the side keeps for that mid and fresh session tokens.
package standin;

import com.google.protobuf.InvalidProtocolBufferException;

import org.xiaomi.gamecenter.drariro.msg.AccountProto;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class GameCenterLoginSide {
    public static final String COMMAND = "knights.account.missologin";
    /** The game center's service id at the account service. */
    public static final String SERVICE_ID = "hyxmyx";
    /** This stand-in's own answer for a refused vendor token. */
    public static final int RET_TOKEN_REFUSED = 401;

    private static final Map<Long, Long> UUIDS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_UUID = new AtomicLong(100000L);

    private GameCenterLoginSide() {
    }

    static byte[] missoLogin(byte[] request) throws InvalidProtocolBufferException {
        AccountProto.MiSsoLoginReq req = AccountProto.MiSsoLoginReq.parseFrom(request);
        AccountProto.MiSsoLoginRsp.Builder rsp = AccountProto.MiSsoLoginRsp.newBuilder();
        String mid = String.valueOf(req.getMid());
        if (!AccountSide.verifyServiceToken(mid, SERVICE_ID, req.getMiServiceToken())) {
            return rsp.setRetCode(RET_TOKEN_REFUSED).build().toByteArray();
        }
        long uuid = UUIDS.computeIfAbsent(req.getMid(), m -> NEXT_UUID.incrementAndGet());
        return rsp.setRetCode(0)
                .setUuid(uuid)
                .setServiceToken(newToken())
                .setSecurityKey(newToken())
                .setPassToken(newToken())
                .setNickname(AccountSide.nicknameOf(mid))
                .build().toByteArray();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
