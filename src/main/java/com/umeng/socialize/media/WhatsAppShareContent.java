/*
 * Read-only view over a ShareContent. Text and subject pass straight through. Each typed getter
 * returns the single media object only when it has that type, and null otherwise; the four media
 * classes are unrelated, so at most one getter returns a value. getmStyle folds these checks into
 * one style code.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.ShareContent;

public class WhatsAppShareContent {
    private final ShareContent content;

    public WhatsAppShareContent(ShareContent content) {
        this.content = content;
    }

    public String getText() {
        return content.text;
    }

    public String getSubject() {
        return content.subject;
    }

    public UMImage getImage() {
        return media(UMImage.class);
    }

    public UMWeb getUmWeb() {
        return media(UMWeb.class);
    }

    public UMMusic getMusic() {
        return media(UMMusic.class);
    }

    public UMVideo getVideo() {
        return media(UMVideo.class);
    }

    public BaseMediaObject getBaseMediaObject() {
        return content.media;
    }

    /**
     * Checks in a fixed order of web, video, music and image, and the first match decides. For
     * example, UMMusic media fails the web and video checks and yields 4, while text-only content
     * with null media yields 1.
     */
    public int getmStyle() {
        if (getUmWeb() != null) {
            return 16;
        } else if (getVideo() != null) {
            return 8;
        } else if (getMusic() != null) {
            return 4;
        }
        return getImage() != null ? 2 : 1;
    }

    /**
     * isInstance is false for null, so absent media yields null instead of a cast failure.
     */
    private <T> T media(Class<T> type) {
        return type.isInstance(content.media) ? type.cast(content.media) : null;
    }
}
