/*
 * Pairs a bandwidth figure with a list of ServerLineResult entries. setNodeResult keeps the given
 * list reference and getNodeResult returns it, so later changes to that list show through.
 */
package com.obrevo.entities;

import java.io.Serializable;
import java.util.List;

public class NodesResult implements Serializable {

    private double bandwidth;
    private List<ServerLineResult> nodeResult;


    public double getBandwidth() {
        return bandwidth;
    }

    public List<ServerLineResult> getNodeResult() {
        return nodeResult;
    }

    public void setBandwidth(double bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setNodeResult(List<ServerLineResult> nodeResult) {
        this.nodeResult = nodeResult;
    }


}
