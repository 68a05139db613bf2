/*
 * Filter for uploadFiles that keeps only paths naming an existing file and silently drops the
 * rest.
 */
package com.peltemex.xishiguanjia.base.http;

import java.io.File;

import rx.functions.Func1;

final class FileCheck implements Func1<String, Boolean> {
    FileCheck(HttpRequestBase owner) {
    }

    @Override
    public Boolean call(String filepath) {
        File file = new File(filepath);
        return file != null && file.exists();
    }
}
