/*
 * Full line record in camelCase: it carries the four values of ServerLineBaseEntity under
 * different names plus alias, name, provide, type, tag and pingResult. It is not linked to
 * ServerLineBaseEntity or ServerLineResult by inheritance, so moving data between them means
 * copying each field by hand, matching line_addr to lineAddr and so on.
 */
package com.obrevo.entities;

import java.io.Serializable;

public class ServerLineEntity implements Serializable {

    private String lineId;
    private String nodeAlias;
    private String nodeName;
    /**
     * provide, type and tag are free-form Strings; no allowed values are checked here.
     */
    private String provide;
    private String type;
    private String lineAddr;
    private String nodeId;
    private String tag;
    /**
     * Both ints default to 0, so a line whose ping was never stored reads as pingResult 0, the
     * same as a stored zero.
     */
    private int linePort;
    private int pingResult;

    public String getLineAddr() {
        return lineAddr;
    }

    public String getLineId() {
        return lineId;
    }

    public int getLinePort() {
        return linePort;
    }

    public String getNodeAlias() {
        return nodeAlias;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getPingResult() {
        return pingResult;
    }

    public String getProvide() {
        return provide;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setLineAddr(String lineAddr) {
        this.lineAddr = lineAddr;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLinePort(int linePort) {
        this.linePort = linePort;
    }

    public void setNodeAlias(String nodeAlias) {
        this.nodeAlias = nodeAlias;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setPingResult(int pingResult) {
        this.pingResult = pingResult;
    }

    public void setProvide(String provide) {
        this.provide = provide;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }


}
