/*
 * Plain mutable holder for one attribution entry: an int id, a long user_id, a url and a name.
 */
package com.solrevia.airquality.beans;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttributionsBean {

    private int id;
    private long user_id;
    private String url;
    private String name;

    public AttributionsBean() {
        // Mask 15 is bits 1, 2, 4 and 8 together, so all four fields take defaults: both ids 0,
        // url and name null.
        this(0, 0, null, null, 15, null);
    }

    public AttributionsBean(int id, long userId, String url, String name) {
        this.id = id;
        user_id = userId;
        this.url = url;
        this.name = name;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public AttributionsBean(int id, long userId, String url, String name, int mask, DefaultConstructorMarker marker) {
        // For example mask 4 keeps id, userId and name and passes url as null; marker is not read.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0L : userId, (mask & 4) != 0 ? null : url,
                (mask & 8) != 0 ? null : name);
    }

    public final int getId() {
        return id;
    }

    public final long getUser_id() {
        return user_id;
    }

    public final void setUser_id(long userId) {
        user_id = userId;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
