/*
 * Line record with the same fields as ServerLineEntity minus lineAddr, linePort and tag;
 * NodesResult holds a list of these. Getters return fields as stored and setters overwrite them
 * without checks.
 */
package com.obrevo.entities;

import java.io.Serializable;

public class ServerLineResult implements Serializable {

    private String lineId;
    private String nodeAlias;
    private String nodeName;
    private String provide;
    private String type;
    private String nodeId;


    /**
     * Defaults to 0 when unset, so callers cannot tell a missing ping result from a stored 0.
     */
    private int pingResult;

    public String getLineId() {
        return lineId;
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

    public String getType() {
        return type;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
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

    public void setType(String type) {
        this.type = type;
    }


}
