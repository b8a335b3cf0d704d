/*
 * Stores user and connection settings through PrefsWrapper in a key-value store named
 * "gamemsdk_set_xml". Every getter other than getChannel first creates the wrapper if needed,
 * reads its key with a fixed default, caches the value in a field and returns it. Every setter
 * other than setChannel stores the field and the key and commits at once, and setToken ignores
 * null. The store, not the fields, holds the lasting state, because getInstances builds a fresh
 * object on each call. Values therefore pass between instances only through committed keys, and
 * channel lives only in the instance that set it.
 */
package com.obrevo.mobile.entity;

import android.content.Context;

import com.obrevo.game.utils.Constant;
import com.obrevo.game.utils.PrefsWrapper;

import java.io.Serializable;

public class MyUser implements Constant, Serializable {

    /**
     * Created by initSharedPreferences on first access and then reused for every read and write
     * made through this instance.
     */
    private PrefsWrapper mSharedPrefUtil;
    /**
     * Context given at construction; each getter and setter passes it to initSharedPreferences.
     */
    private Context mContext;


    public MyUser(Context context) {
        mContext = context;
    }

    /**
     * Returns a new object on each call, so fields cached by one instance are not seen by another;
     * only committed keys are shared.
     */
    public static MyUser getInstances(Context context) {
        return new MyUser(context);
    }

    /**
     * Reads only the in-memory field, which starts null and is never stored, so a channel set on
     * one instance is absent from any other.
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Returns 999 when "ping_delay" has never been written.
     */
    public int getDelay() {
        initSharedPreferences(mContext);
        delay = mSharedPrefUtil.getInt("ping_delay", 999);
        return delay;
    }

    /**
     * Returns 0 when no device id has been stored.
     */
    public int getDevice_id() {
        initSharedPreferences(mContext);
        device_id = mSharedPrefUtil.getInt("deviceId", 0);
        return device_id;
    }

    /**
     * The key is "game_ids", not the field name; changing a key string leaves values already
     * stored under the old key unread.
     */
    public String getGames() {
        initSharedPreferences(mContext);
        games = mSharedPrefUtil.getString("game_ids", "");
        return games;
    }

    public String getGsm() {
        initSharedPreferences(mContext);
        gsm = mSharedPrefUtil.getString("gsm", "");
        return gsm;
    }

    public String getGsm_bak() {
        initSharedPreferences(mContext);
        gsm_bak = mSharedPrefUtil.getString("gsm_bak", "");
        return gsm_bak;
    }

    /**
     * Falls back to port 8001 when the key is missing.
     */
    public int getGsm_port() {
        initSharedPreferences(mContext);
        gsm_port = mSharedPrefUtil.getInt("gsm_port", 8001);
        return gsm_port;
    }

    public String getInstanceId() {
        initSharedPreferences(mContext);
        instanceId = mSharedPrefUtil.getString("instanceId", "");
        return instanceId;
    }

    /**
     * Reads key "sn_id", which differs from the field name, with default "0"; setNs_id writes the
     * same key, so the two strings must change together.
     */
    public String getNs_id() {
        initSharedPreferences(mContext);
        ns_id = mSharedPrefUtil.getString("sn_id", "0");
        return ns_id;
    }

    /**
     * operators and operators_JS use separate keys, "operators" and "operators_js", and both
     * default to "0".
     */
    public String getOperators() {
        initSharedPreferences(mContext);
        operators = mSharedPrefUtil.getString("operators", "0");
        return operators;
    }

    public String getOperators_JS() {
        initSharedPreferences(mContext);
        operators_JS = mSharedPrefUtil.getString("operators_js", "0");
        return operators_JS;
    }

    public String getRecordid() {
        initSharedPreferences(mContext);
        recordid = mSharedPrefUtil.getString("recordid", "");
        return recordid;
    }

    /**
     * Passes the current field as the default, so with no stored key it returns what this instance
     * last held. On a fresh instance with the key never written, that is null rather than the
     * empty string the other string getters use.
     */
    public String getRefreshToken() {
        initSharedPreferences(mContext);
        refreshToken = mSharedPrefUtil.getString("refreshToken", refreshToken);
        return refreshToken;
    }

    public String getRes() {
        initSharedPreferences(mContext);
        res = mSharedPrefUtil.getString("res", "");
        return res;
    }

    /**
     * The key is "resgion_ids" and the default is the empty string.
     */
    public String getResgion() {
        initSharedPreferences(mContext);
        resgion = mSharedPrefUtil.getString("resgion_ids", "");
        return resgion;
    }

    public int getSaveNumNoUpload() {
        initSharedPreferences(mContext);
        saveNumNoUpload = mSharedPrefUtil.getInt("saveNumNoUpload", 0);
        return saveNumNoUpload;
    }

    public String getSecret() {
        initSharedPreferences(mContext);
        secret = mSharedPrefUtil.getString("secret", "");
        return secret;
    }

    public String getSecretKey() {
        initSharedPreferences(mContext);
        secretKey = mSharedPrefUtil.getString("secretKey", "");
        return secretKey;
    }

    /**
     * The key is "select_server" and the default is the empty string.
     */
    public String getSelectServerID() {
        initSharedPreferences(mContext);
        selectServerID = mSharedPrefUtil.getString("select_server", "");
        return selectServerID;
    }

    /**
     * The key is "server_regionid" and the default is "0".
     */
    public String getServierRegionId() {
        initSharedPreferences(mContext);
        servierRegionId = mSharedPrefUtil.getString("server_regionid", "0");
        return servierRegionId;
    }

    public String getTenantKey() {
        initSharedPreferences(mContext);
        tenantKey = mSharedPrefUtil.getString("tenantKey", "");
        return tenantKey;
    }

    public String getToken() {
        initSharedPreferences(mContext);
        Token = mSharedPrefUtil.getString("token", "");
        return Token;
    }

    public String getUserid() {
        initSharedPreferences(mContext);
        userid = mSharedPrefUtil.getString("userId", "");
        return userid;
    }

    /**
     * Defaults to "0" rather than empty, so a caller testing for an unset uuid must compare
     * against "0".
     */
    public String getUuid() {
        initSharedPreferences(mContext);
        uuid = mSharedPrefUtil.getString("uuid", "0");
        return uuid;
    }

    /**
     * The key is "vbuf" and the default is the empty string.
     */
    public String getVbufPermission() {
        initSharedPreferences(mContext);
        vbufPermission = mSharedPrefUtil.getString("vbuf", "");
        return vbufPermission;
    }

    public int getVersionCode() {
        initSharedPreferences(mContext);
        versionCode = mSharedPrefUtil.getInt("version_code", 0);
        return versionCode;
    }

    /**
     * Builds the wrapper only once; the context argument is used on that first call alone and
     * ignored afterwards, even if a different one is passed.
     */
    public void initSharedPreferences(Context context) {
        if (mSharedPrefUtil == null)
            mSharedPrefUtil = new PrefsWrapper(context, "gamemsdk_set_xml");
    }

    /**
     * Returns false when the flag has never been stored.
     */
    public boolean isBinding_code() {
        initSharedPreferences(mContext);
        binding_code = mSharedPrefUtil.getBoolean("binding_code", false);
        return binding_code;
    }

    /**
     * Each setter commits on its own, so setting several values in a row performs several separate
     * commits.
     */
    public void setBinding_code(boolean binding_code) {
        this.binding_code = binding_code;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setBoolean("binding_code", binding_code);
        mSharedPrefUtil.commit();
    }

    /**
     * Updates memory only; unlike the other setters, nothing is written to the store.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDelay(int delay) {
        initSharedPreferences(mContext);
        this.delay = delay;
        mSharedPrefUtil.setInt("ping_delay", this.delay);
        mSharedPrefUtil.commit();
    }

    public void setDevice_id(int device_id) {
        initSharedPreferences(mContext);
        this.device_id = device_id;
        mSharedPrefUtil.setInt("deviceId", this.device_id);
        mSharedPrefUtil.commit();
    }

    public void setGames(String games) {
        this.games = games;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("game_ids", this.games);
        mSharedPrefUtil.commit();
    }

    public void setGsm(String gsm) {
        initSharedPreferences(mContext);
        this.gsm = gsm;
        mSharedPrefUtil.setString("gsm", this.gsm);
        mSharedPrefUtil.commit();
    }

    public void setGsm_bak(String gsm_bak) {
        initSharedPreferences(mContext);
        this.gsm_bak = gsm_bak;
        mSharedPrefUtil.setString("gsm_bak", this.gsm_bak);
        mSharedPrefUtil.commit();
    }

    public void setGsm_port(int gsm_port) {
        initSharedPreferences(mContext);
        this.gsm_port = gsm_port;
        mSharedPrefUtil.setInt("gsm_port", this.gsm_port);
        mSharedPrefUtil.commit();
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("instanceId", this.instanceId);
        mSharedPrefUtil.commit();
    }

    public void setNs_id(String ns_id) {
        initSharedPreferences(mContext);
        this.ns_id = ns_id;
        mSharedPrefUtil.setString("sn_id", this.ns_id);
        mSharedPrefUtil.commit();
    }

    public void setOperators(String operators) {
        initSharedPreferences(mContext);
        this.operators = operators;
        mSharedPrefUtil.setString("operators", this.operators);
        mSharedPrefUtil.commit();
    }
    /**
     * The parameter is named operators, but only operators_JS and the "operators_js" key change;
     * the "operators" key is left as it was.
     */
    public void setOperators_JS(String operators) {
        initSharedPreferences(mContext);
        this.operators_JS = operators;
        mSharedPrefUtil.setString("operators_js", this.operators_JS);
        mSharedPrefUtil.commit();
    }


    public void setRecordid(String recordid) {
        this.recordid = recordid;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("recordid", this.recordid);
        mSharedPrefUtil.commit();
    }

    /**
     * The field is assigned before the write, so it also becomes the default that getRefreshToken
     * falls back to on this instance.
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("refreshToken", this.refreshToken);
        mSharedPrefUtil.commit();
    }

    public void setRes(String res) {
        this.res = res;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("res", this.res);
        mSharedPrefUtil.commit();
    }

    public void setResgion(String resgion) {
        this.resgion = resgion;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("resgion_ids", this.resgion);
        mSharedPrefUtil.commit();
    }

    /**
     * 0 is also what getSaveNumNoUpload reports when nothing was saved, so a stored 0 and an
     * absent key read the same.
     */
    public void setSaveNumNoUpload(int saveNumNoUpload) {
        this.saveNumNoUpload = saveNumNoUpload;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("saveNumNoUpload", this.saveNumNoUpload);
        mSharedPrefUtil.commit();

    }

    public void setSecret(String secret) {
        this.secret = secret;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("secret", this.secret);
        mSharedPrefUtil.commit();
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("secretKey", this.secretKey);
        mSharedPrefUtil.commit();
    }

    public void setSelectServerID(String selectServerID) {
        initSharedPreferences(mContext);
        this.selectServerID = selectServerID;
        mSharedPrefUtil.setString("select_server", this.selectServerID);
        mSharedPrefUtil.commit();
    }

    /**
     * Writes and commits before updating the field, the only setter with that order; if the write
     * throws, the cached field keeps its old value.
     */
    public void setServierRegionId(String servierRegionId) {
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("server_regionid", servierRegionId);
        mSharedPrefUtil.commit();
        this.servierRegionId = servierRegionId;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setString("tenantKey", this.tenantKey);
        mSharedPrefUtil.commit();
    }

    /**
     * A null token is ignored, leaving both the field and the stored "token" unchanged, while
     * every other setter passes null straight to the wrapper.
     */
    public void setToken(String token) {
        if (token == null)
            return;
        initSharedPreferences(mContext);
        Token = token;
        mSharedPrefUtil.setString("token", Token);
        mSharedPrefUtil.commit();
    }

    public void setUserid(String userid) {
        initSharedPreferences(mContext);
        this.userid = userid;
        mSharedPrefUtil.setString("userId", this.userid);
        mSharedPrefUtil.commit();
    }

    public void setUuid(String uuid) {
        initSharedPreferences(mContext);
        this.uuid = uuid;
        mSharedPrefUtil.setString("uuid", this.uuid);
        mSharedPrefUtil.commit();
    }

    public void setVbufPermission(String vbufPermission) {
        initSharedPreferences(mContext);
        this.vbufPermission = vbufPermission;
        mSharedPrefUtil.setString("vbuf", this.vbufPermission);
        mSharedPrefUtil.commit();
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        initSharedPreferences(mContext);
        mSharedPrefUtil.setInt("version_code", this.versionCode);
        mSharedPrefUtil.commit();
    }

    /**
     * Prints cached fields, which reflect only what this instance last read or wrote, so a field
     * never touched shows null, 0 or false even when the store holds a value. channel, instanceId,
     * tenantKey, secret, secretKey, operators, operators_JS and recordid are left out.
     */
    @Override
    public String toString() {
        return "MyUser{" +
                "userid='" + userid + '\'' +
                ", mSharedPrefUtil=" + mSharedPrefUtil +
                ", mContext=" + mContext +
                ", uuid='" + uuid + '\'' +
                ", delay=" + delay +
                ", selectServerID=" + selectServerID +
                ", gsm='" + gsm + '\'' +
                ", gsm_bak='" + gsm_bak + '\'' +
                ", gsm_port=" + gsm_port +
                ", vbufPermission='" + vbufPermission + '\'' +
                ", versionCode=" + versionCode +
                ", Token='" + Token + '\'' +
                ", device_id=" + device_id +
                ", res='" + res + '\'' +
                ", ns_id='" + ns_id + '\'' +
                ", binding_code=" + binding_code +
                ", games='" + games + '\'' +
                ", resgion='" + resgion + '\'' +
                ", saveNumNoUpload=" + saveNumNoUpload +
                ", refreshToken='" + refreshToken + '\'' +
                ", servierRegionId=" + servierRegionId +
                '}';
    }

    /**
     * Cached copies of stored values; each is refreshed only when its getter runs or its setter is
     * called on this instance.
     */
    private String userid;

    private String uuid;
    private int delay;
    private String selectServerID;
    private String gsm;
    private String gsm_bak;
    private int gsm_port;
    private String vbufPermission;
    private int versionCode;
    private String Token;
    private int device_id;
    private String res;
    private String ns_id;
    private boolean binding_code;
    private String games;
    /**
     * channel is the only field in this class that has no preference key.
     */
    private String resgion, channel, instanceId, tenantKey, secret, secretKey;
    private int saveNumNoUpload;
    private String refreshToken, operators, operators_JS,recordid;
    private String servierRegionId;
}
