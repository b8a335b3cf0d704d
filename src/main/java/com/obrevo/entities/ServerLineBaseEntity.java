/*
 * Minimal line record using snake_case names: address, line id, port and node id. It holds no
 * logic; getters return fields and setters overwrite them unchecked.
 */
package com.obrevo.entities;

import java.io.Serializable;

public class ServerLineBaseEntity implements Serializable {

    private String line_addr;
    private String line_id;
    /**
     * Defaults to 0 when unset; setLine_port accepts any int, so out-of-range ports are stored
     * unchanged.
     */
    private int line_port;
    private String node_id;

    public String getLine_addr() {
        return line_addr;
    }

    public String getLine_id() {
        return line_id;
    }

    public int getLine_port() {
        return line_port;
    }

    public String getNode_id() {
        return node_id;
    }

    public void setLine_addr(String line_addr) {
        this.line_addr = line_addr;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setLine_port(int line_port) {
        this.line_port = line_port;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }


}
