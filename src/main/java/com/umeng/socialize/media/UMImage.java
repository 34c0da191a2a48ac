/*
 * Image media keyed by a file path, which can be turned back into a File.
 */
package com.umeng.socialize.media;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public UMImage(File file) {
        super(file.getPath());
    }

    public File asFileImage() {
        return new File(toUrl());
    }
}
