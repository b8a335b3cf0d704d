/*
 * Immutable pairing of a string value with a long timestamp stored alongside it.
 */
package app.api.model;

public class TimedValue {
    public final long timestamp;
    public final String value;

    public TimedValue(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
