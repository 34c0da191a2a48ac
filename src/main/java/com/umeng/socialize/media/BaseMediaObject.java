/*
 * Media base that holds one URL or path string, which toUrl returns.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private final String url;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
