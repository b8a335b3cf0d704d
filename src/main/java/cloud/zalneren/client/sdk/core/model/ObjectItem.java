/*
 * Summarises a stored object as a key, bucket, size and user metadata. The fields are public, so
 * they can be read and written directly as well as through the getters and setters.
 */
package cloud.zalneren.client.sdk.core.model;

public class ObjectItem {
    public String key;

    public String bucket;

    /**
     * An int, so it holds values up to 2147483647, unlike the long sizes used by ObjectDetail and
     * PartInfo.
     */
    public int size;

    public UserMetadata userMetadata;

    public ObjectItem() {

    }

    public String getKey() {
        return this.key;
    }

    public UserMetadata getUserMetadata() {
        return this.userMetadata;
    }

    public int getSize() {
        return this.size;
    }

    public String getBucket() {
        return this.bucket;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserMetadata(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Stores the metadata reference as given, without copying it.
     */
    public ObjectItem(String key, String bucket, int size, UserMetadata userMetadata) {
        this.key = key;
        this.bucket = bucket;
        this.size = size;
        this.userMetadata = userMetadata;
    }

}
