/*
 * Filter for uploadImages that keeps only paths of existing files; a null path throws from the
 * File constructor.
 */
package com.peltemex.xishiguanjia.base.http;

import java.io.File;

import rx.functions.Func1;

final class ImageFileCheck implements Func1<String, Boolean> {
    ImageFileCheck(HttpRequestBase owner) {
    }

    @Override
    public Boolean call(String filepath) {
        File file = new File(filepath);
        return file != null && file.exists();
    }
}
