/*
 * Holds one serializable game data record: a key, a start index, a data length, an added timestamp
 * and the raw bytes, with plain getters and setters and no validation.
 */
package com.obrevo.game.entity;

import java.io.Serializable;

public class GameData implements Serializable {

    public final static String DEFAULT_KEY = "_obrevo_Android_";
    private String key;//游戏唯一值
    private int index; // 起始位置
    private int lenght; // 数据长度
    private long addTime;//添加 时间戳
    /**
     * The array reference is stored and returned as is, so changes made through either the
     * setter's caller or a getter's caller are seen by both.
     */
    private byte[] data;

    public long getAddTime() {
        return addTime;
    }

    public byte[] getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        // Returns an empty string instead of null when no key was set, so callers can compare or
        // concatenate without a null check.
        if (key == null) {
            return "";
        }
        return key;
    }

    public int getLenght() {
        return lenght;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }
}
