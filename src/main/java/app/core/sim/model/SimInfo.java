package app.core.sim.model;

/**
 * What a SIM slot holds, as phoneinfo.BasePhoneInfo reads it. Any field may be null when it could
 * not be read.
 */
public class SimInfo {
    public final String iccId;
    public final String subscriberId;
    public final String simOperator;
    public final String msisdn;

    public SimInfo(String iccId, String subscriberId, String simOperator, String msisdn) {
        this.iccId = iccId;
        this.subscriberId = subscriberId;
        this.simOperator = simOperator;
        this.msisdn = msisdn;
    }
}
