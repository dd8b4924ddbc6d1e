/*
 * Immutable event record that holds a name, origin, key, timestamp and value.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class EventRecord {
    public final String name;

    public final String origin;

    public final String key;

    public final long timestamp;

    public final Object value;

    public EventRecord(String name, String origin, String key, long timestamp, Object value) {
        // name and key go through Preconditions.g, and value through Preconditions.k, before any
        // field is assigned; origin is stored without a check.
        Preconditions.g(name);
        Preconditions.g(key);

        Preconditions.k(value);

        this.name = name;
        this.origin = origin;
        this.key = key;
        this.timestamp = timestamp;

        this.value = value;
    }
}
