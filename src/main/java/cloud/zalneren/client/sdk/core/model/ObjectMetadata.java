/*
 * Holds an object's system metadata: content length and type, etag, storage class, creation and
 * last-modified times, and whether it is encrypted or shared. It is a plain mutable bean, and
 * StorageClass comes from the imported client model package.
 */
package cloud.zalneren.client.sdk.core.model;

import com.xiaomi.infra.galaxy.fds.model.StorageClass;

public class ObjectMetadata {

    /**
     * encrypted and shared are boxed Booleans, so null means the value was never set. The
     * primitive long fields default to 0 instead.
     */
    private Boolean encrypted;

    private long contentLength;

    private Boolean shared;

    private String etag;

    private long createTime;

    private String contentType;

    private StorageClass storageClass;

    /**
     * This is a long, unlike the Date that ObjectDetail holds for the same idea, so any conversion
     * between the two is up to callers.
     */
    private long lastModified;

    public ObjectMetadata() {

    }

    public Boolean getEncrypted() {
        return this.encrypted;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public Boolean getShared() {
        return this.shared;
    }

    public String getEtag() {
        return this.etag;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getContentType() {
        return this.contentType;
    }

    public StorageClass getStorageClass() {
        return this.storageClass;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setStorageClass(StorageClass storageClass) {
        this.storageClass = storageClass;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Sets only the etag; other fields stay null or 0.
     */
    public ObjectMetadata(String etag) {
        this.etag = etag;
    }
}
