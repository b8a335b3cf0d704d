/*
 * Records one numbered part together with its etag and size, each held in a mutable field.
 */
package cloud.zalneren.client.sdk.core.model;

public class PartInfo {

    private String etag;

    private long partNumber;

    private long size;

    public PartInfo() {
    }

    public long getPartNumber() {
        return this.partNumber;
    }

    public long getSize() {
        return this.size;
    }

    public String getEtag() {
        return this.etag;
    }

    public void setPartNumber(long partNumber) {
        this.partNumber = partNumber;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * Fills all three fields; the no-argument form leaves etag null and both numbers at 0.
     */
    public PartInfo(String etag, long partNumber, long size) {
        this.etag = etag;
        this.partNumber = partNumber;
        this.size = size;
    }
}
