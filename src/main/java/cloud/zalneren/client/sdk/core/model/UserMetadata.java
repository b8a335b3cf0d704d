/*
 * Wraps a string-to-string map of user metadata. put rejects null keys and values and recreates
 * the map if it has been set to null. The map is public and returned directly, so callers can
 * change it.
 */
package cloud.zalneren.client.sdk.core.model;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class UserMetadata {

    public Map<String, String> metadata;

    public UserMetadata() {
        this.metadata = new HashMap<String, String>();
    }

    /**
     * The checks run before the map is touched, so a null key or value throws NullPointerException
     * and leaves the map unchanged. The null test on the map is needed because setMetadata and the
     * map constructor both accept null.
     */
    public void put(String key, String val) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(val);
        if (this.metadata == null) {
            this.metadata = new HashMap<String, String>();
        }
        this.metadata.put(key, val);
    }

    public Map<String, String> getMetadata() {
        return this.metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    /**
     * Keeps the given map itself, so later changes made to it show up here.
     */
    public UserMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

}
