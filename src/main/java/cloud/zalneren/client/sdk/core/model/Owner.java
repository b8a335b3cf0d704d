/*
 * Identifies a principal by an id and an optional display name; Grant uses it as its grantee.
 */
package cloud.zalneren.client.sdk.core.model;

public class Owner {
    private String id;

    private String displayName;

    public Owner() {

    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getId() {
        return this.id;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves displayName null.
     */
    public Owner(String id) {
        this.id = id;
    }

    public Owner(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
