/*
 * Describes one stored object: its bucket, key, owner, user metadata, creation time, size,
 * last-modified date, version id and delete marker. It is a mutable bean filled field by field
 * through setters, and key is the only field with a constructor shortcut.
 */
package cloud.zalneren.client.sdk.core.model;

import java.util.Date;

public class ObjectDetail {

    private UserMetadata userMetadata;

    private String bucket;

    private String key;

    private Grantee owner;

    /**
     * createTime is a plain long, while lastModified is a Date; the two are set separately.
     */
    private long createTime;

    private long size;

    private Date lastModified;

    private String versionId;

    /**
     * This is a boxed Boolean, so it stays null when never set, whereas a primitive flag would
     * read false.
     */
    private Boolean deleteMarker;

    public ObjectDetail() {

    }

    public Boolean getDeleteMarker() {
        return this.deleteMarker;
    }

    public String getBucket() {
        return this.bucket;
    }

    public Date getLastModified() {
        return this.lastModified;
    }

    public UserMetadata getUserMetadata() {
        return this.userMetadata;
    }

    public String getKey() {
        return this.key;
    }

    public Grantee getOwner() {
        return this.owner;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getSize() {
        return this.size;
    }

    public String getVersionId() {
        return this.versionId;
    }

    public void setDeleteMarker(Boolean deleteMarker) {
        this.deleteMarker = deleteMarker;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * The parameter is named createTime, but its value is stored in lastModified; createTime has
     * its own setter.
     */
    public void setLastModified(Date createTime) {
        this.lastModified = createTime;
    }

    public void setUserMetadata(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOwner(Grantee owner) {
        this.owner = owner;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Only key is set; every other field keeps its default of null or 0.
     */
    public ObjectDetail(String key) {
        this.key = key;
    }

}
