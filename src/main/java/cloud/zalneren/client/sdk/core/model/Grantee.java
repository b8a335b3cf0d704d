/*
 * Identifies a grantee by an id and an optional display name, both plain mutable strings set
 * through the constructors or setters.
 */
package cloud.zalneren.client.sdk.core.model;

public class Grantee {
    private String id;

    private String displayName;

    public Grantee() {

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
    public Grantee(String id) {
        this.id = id;
    }

    /**
     * Assigns the name through setDisplayName, which only stores it.
     */
    public Grantee(String id, String displayName) {
        this.id = id;
        this.setDisplayName(displayName);
    }
}
