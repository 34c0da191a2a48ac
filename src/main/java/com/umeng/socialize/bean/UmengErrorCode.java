/*
 * Error kinds, each with a fixed message; two of them end in a separator so details can follow.
 */
package com.umeng.socialize.bean;

public enum UmengErrorCode {
    UnKnowCode("Unknown error: "),
    NotInstall("App not installed"),
    ShareDataTypeIllegal("Empty or unsupported content, ");

    private final String message;

    UmengErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
