/*
 * Plain holder for an event's error code, id, login type, name, pay type and strategy id, with one
 * getter and one setter per field.
 */
package com.xiaomi.adc;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public class EventBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All six fields start null and their setters store values unchecked, so readers must handle
     * null.
     */
    private String errCode;
    private String id;
    private String loginType;
    private String name;
    private String payType;
    private String strategyId;

    public String getErrCode() {
        return this.errCode;
    }

    public String getId() {
        return this.id;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public String getName() {
        return this.name;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getStrategyId() {
        return this.strategyId;
    }

    public void setErrCode(String str) {
        this.errCode = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLoginType(String str) {
        this.loginType = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setPayType(String str) {
        this.payType = str;
    }

    public void setStrategyId(String str) {
        this.strategyId = str;
    }
}
