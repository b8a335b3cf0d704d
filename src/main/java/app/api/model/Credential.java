/*
 * Immutable pair of strings that converts to and from a single comma-separated text. parse splits
 * the text and join concatenates the parts back, while equals and hashCode compare both parts
 * null-safely so instances behave as map keys.
 */
package app.api.model;

import android.text.TextUtils;

public final class Credential {
    private static final String SEPARATOR = ",";
    public final String first;
    public final String second;

    private Credential(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static Credential of(String first, String second) {
        return new Credential(first, second);
    }

    // Parses "first,second"; returns null unless there are exactly two non-empty parts.
    public static Credential parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // String.split drops trailing empty strings, so "a," yields one part and fails the length
        // check, ",b" yields an empty first part and fails the emptiness check, and "a,b,c" yields
        // three parts and is rejected too.
        String[] parts = text.split(SEPARATOR);
        return (parts.length != 2 || TextUtils.isEmpty(parts[0]) || TextUtils.isEmpty(parts[1])) ? null : new Credential(parts[0], parts[1]);
    }

    /**
     * Round-trips through parse only when both parts are non-empty and contain no comma; a null
     * part is written as the text null.
     */
    public String join() {
        return this.first + SEPARATOR + this.second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Credential.class != obj.getClass()) {
            return false;
        }
        Credential credential = (Credential) obj;
        String ownFirst = this.first;
        if (ownFirst == null ? credential.first == null : ownFirst.equals(credential.first)) {
            String ownSecond = this.second;
            String otherSecond = credential.second;
            return ownSecond != null ? ownSecond.equals(otherSecond) : otherSecond == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String ownFirst = this.first;
        int secondHash = 0;
        int firstHash;
        if (ownFirst != null) {
            firstHash = ownFirst.hashCode();
        } else {
            firstHash = 0;
        }
        // Combines as 31 times the first hash plus the second hash, with null counting as 0; for
        // first null and second "x" the result is just "x".hashCode().
        int result = firstHash * 31;

        String ownSecond = this.second;
        if (ownSecond != null) {
            secondHash = ownSecond.hashCode();
        }

        return result + secondHash;
    }
}
