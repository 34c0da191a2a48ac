/*
 * Music media identified only by its URL string.
 */
package com.umeng.socialize.media;

public class UMMusic extends BaseMediaObject {
    public UMMusic(String url) {
        super(url);
    }
}
