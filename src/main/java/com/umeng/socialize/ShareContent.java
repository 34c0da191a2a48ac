/*
 * Mutable holder for share input: text, subject and at most one media object.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String text;
    public String subject;
    public BaseMediaObject media;
}
