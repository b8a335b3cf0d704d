/*
 * Holds two Strings, ks and sk, and a list of ServerLineEntity; accessors only read or replace
 * them.
 */
package com.obrevo.entities;

import java.util.List;

public class TestEnty {

    private String ks;
    private String sk;
    /**
     * Public, so code can reassign it directly as well as through setLines; both routes share one
     * reference.
     */
    public List<ServerLineEntity> lines;

    public String getKs() {
        return ks;
    }

    public List<ServerLineEntity> getLines() {
        return lines;
    }

    public String getSk() {
        return sk;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public void setLines(List<ServerLineEntity> lines) {
        this.lines = lines;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }
}
