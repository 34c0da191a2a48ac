/*
 * Prefixes a list of styles with whether they are supported.
 */
package com.umeng.socialize.utils;

public class UmengText {
    public static String supportStyle(boolean supported, String styles) {
        return (supported ? "supported: " : "unsupported: ") + styles;
    }
}
