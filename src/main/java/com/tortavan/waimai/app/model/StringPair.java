/*
 * Key/value pair of strings with no setters. It sorts by key and then by value, and two pairs are
 * equal when both strings match.
 */
package com.tortavan.waimai.app.model;

import java.io.Serializable;

/**
 * 字段值对
 *
 */
public final class StringPair implements Serializable, Comparable {
    private String first;//key
    private String second;//value

    /**
     * Both values are stored as given. A null key or value makes compareTo and equals throw
     * NullPointerException later.
     */
    public StringPair(String key, String value) {
        super();
        first = key;
        second = value;
    }

    /**
     * @return key
     */
    public final String getFirst() {
        return first;
    }

    /**
     * @return value
     */
    public final String getSecond() {
        return second;
    }

    @Override
    public final int compareTo(Object that) {
        // Comparing with anything other than a StringPair throws ClassCastException.
        final StringPair other = (StringPair) that;
        // Keys decide first: ("a","z") against ("b","a") is negative because "a" precedes "b".
        // Only equal keys fall through to the values, so ("a","x") against ("a","y") is negative
        // too.
        return (first.compareTo(other.first) == 0) ? (second
                .compareTo(other.second)) : (first.compareTo(other.first));
    }

    @Override
    public final boolean equals(Object that) {
        if (that == null)
            return false;
        if (this == that)
            return true;
        if (!(that instanceof StringPair))
            return false;
        final StringPair o = (StringPair) that;
        // Compares both fields by content, so the same key with different values gives false.
        return first.equals(o.first) && second.equals(o.second);
    }

}
