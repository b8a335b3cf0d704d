/*
 * Keeps the current login account as one process-wide instance and mirrors the raw login response
 * into the PMMKV default store. getInstance builds the instance lazily through loadFromStorage.
 * That method either creates an empty session, when the stored bytes or mid are absent, or
 * re-parses the stored bytes through saveSession. saveSession copies the response fields into a
 * fresh object, makes it the instance and writes the message bytes and mid back under
 * "account_byte_message" and "account_mid". clearSession drops the instance and both keys, and the
 * public static methods that change state all lock on the class.
 */
package app.account.login;

import android.text.TextUtils;
import android.util.Base64;

import com.welbenia.common.mmkv.PMMKV;
import com.google.protobuf.GeneratedMessage;

import org.xiaomi.gamecenter.drariro.msg.AccountProto;

/**
 * 统一管理MiLink相关账号信息
 */
public final class AccountSession {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built session once another
     * thread has assigned it.
     */
    private static volatile AccountSession instance = null;
    private int retCode;
    private long uuid;
    private String serviceToken;
    private String securityKey;
    private String passToken;
    private String nickname;
    private String headImgUrl;
    private int sex;
    private int loginStatus;
    private boolean hasInnerAvatar;
    private boolean hasInnerNickname;
    private boolean hasInnerSex;
    private String h5ServiceToken;
    /**
     * An empty session, or one built from a message that is not MiSsoLoginRsp, keeps mid as ""
     * rather than null.
     */
    private String mid = "";
    /**
     * Stays null unless uuid is positive; getBase64Uuid turns null into "".
     */
    private String base64Uuid;
    /**
     * The response this session was built from; persistSession serializes this same message.
     */
    private GeneratedMessage message;

    /**
     * instance can still be null on return, for example when the stored bytes fail to parse or the
     * stored mid is empty, because then no branch of loadFromStorage assigns it.
     */
    public static AccountSession getInstance() {
        if (instance == null) {
            synchronized (AccountSession.class) {
                if (instance == null) {
                    loadFromStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Both keys must be present to restore a session. Restoring goes through saveSession, so the
     * stored bytes and mid are written back unchanged and any existing instance is replaced.
     */
    public static synchronized void loadFromStorage() {
        try {
            byte[] bytes = PMMKV.getInstance().getDefaultStore().getBytes("account_byte_message", null);
            String mid = PMMKV.getInstance().getDefaultStore().getString("account_mid", null);
            if (bytes == null || mid == null) {
                instance = new AccountSession();
            } else {
                saveSession(AccountProto.MiSsoLoginRsp.parseFrom(bytes), mid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null message returns null and leaves the instance and storage untouched. For MiSsoLoginRsp
     * an empty or null mid does the same. For any other message type only message is set, the
     * fields keep their defaults, and the message and mid are still persisted.
     */
    public static synchronized AccountSession saveSession(GeneratedMessage generatedMessage, String mid) {
        if (generatedMessage == null) {
            return null;
        }
        try {
            AccountSession drariroAccount = new AccountSession();
            drariroAccount.message = generatedMessage;
            if (generatedMessage instanceof AccountProto.MiSsoLoginRsp) {
                if (TextUtils.isEmpty(mid)) {
                    return null;
                }
                AccountProto.MiSsoLoginRsp rsp = (AccountProto.MiSsoLoginRsp) generatedMessage;
                drariroAccount.retCode = rsp.getRetCode();
                drariroAccount.uuid = rsp.getUuid();
                drariroAccount.serviceToken = rsp.getServiceToken();
                drariroAccount.securityKey = rsp.getSecurityKey();
                drariroAccount.passToken = rsp.getPassToken();
                drariroAccount.nickname = rsp.getNickname();
                drariroAccount.headImgUrl = rsp.getHeadImgUrl();
                drariroAccount.sex = rsp.getSex();
                drariroAccount.loginStatus = rsp.getLoginStatus();
                drariroAccount.hasInnerAvatar = rsp.getHasInnerAvatar();
                drariroAccount.hasInnerNickname = rsp.getHasInnerNickname();
                drariroAccount.hasInnerSex = rsp.getHasInnerSex();
                drariroAccount.mid = mid;
                // Example: uuid 12345 gives "12345", which encodes as "MTIzNDU". The result has no
                // '=', '+', '/' or line break.
                if (drariroAccount.uuid > 0) {
                    drariroAccount.base64Uuid = Base64.encodeToString(String.valueOf(drariroAccount.uuid).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                }
            }
            // The instance is replaced before persisting, so if the write throws, memory already
            // holds the new session while this method returns null.
            instance = drariroAccount;
            persistSession(generatedMessage, mid);
            return drariroAccount;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The next getInstance reloads from storage, which now lacks both keys, so it yields an empty
     * session.
     */
    public static synchronized void clearSession() {
        instance = null;
        PMMKV.getInstance().getDefaultStore().remove("account_byte_message");
        PMMKV.getInstance().getDefaultStore().remove("account_mid");
    }

    /**
     * Stores the bytes whatever the message type, but loadFromStorage always parses them as
     * MiSsoLoginRsp.
     */
    private static void persistSession(GeneratedMessage generatedMessage, String mid) {
        PMMKV.getInstance().getDefaultStore().putBytes("account_byte_message", generatedMessage.toByteArray());
        PMMKV.getInstance().getDefaultStore().putString("account_mid", mid);
    }

    /**
     * Never returns null; a null or empty value is cached back into the field as "".
     */
    public String getBase64Uuid() {
        if (TextUtils.isEmpty(this.base64Uuid)) {
            this.base64Uuid = "";
        }
        return this.base64Uuid;
    }

    public String getH5ServiceToken() {
        return this.h5ServiceToken;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public int getLoginStatus() {
        return this.loginStatus;
    }

    public GeneratedMessage getMessage() {
        return this.message;
    }

    public String getMid() {
        return this.mid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPassToken() {
        return this.passToken;
    }

    public int getRetCode() {
        return this.retCode;
    }

    public String getSecurityKey() {
        return this.securityKey;
    }

    /**
     * Same rule as getBase64Uuid: null becomes "" and is stored back.
     */
    public String getServiceToken() {
        if (TextUtils.isEmpty(this.serviceToken)) {
            this.serviceToken = "";
        }
        return this.serviceToken;
    }

    public int getSex() {
        return this.sex;
    }

    public long getUuid() {
        return this.uuid;
    }

    public boolean hasInnerAvatar() {
        return this.hasInnerAvatar;
    }

    public boolean hasInnerNickname() {
        return this.hasInnerNickname;
    }

    public boolean hasInnerSex() {
        return this.hasInnerSex;
    }

    @Override
    public String toString() {
        return "DrariroAccount{retCode=" + this.retCode + ", uuid=" + this.uuid + ", serviceToken='" + this.serviceToken + "', securityKey='" + this.securityKey + "', passToken='" + this.passToken + "', nickname='" + this.nickname + "', headimgurl='" + this.headImgUrl + "', sex=" + this.sex + ", loginStatus=" + this.loginStatus + ", hasInnerAvatar=" + this.hasInnerAvatar + ", hasInnerNickname=" + this.hasInnerNickname + ", hasInnerSex=" + this.hasInnerSex + ", h5ServiceToken='" + this.h5ServiceToken + "', mid='" + this.mid + "', base64Uuid='" + this.base64Uuid + "', message=" + this.message + '}';
    }
}
