package com.peltemex.xishiguanjia.base.http;

import java.io.File;

final class FileCheck implements rx.c.d<String, Boolean> {
    FileCheck(HttpRequestBase owner) {
    }

    @Override
    public Boolean a(String filepath) {
        File file = new File(filepath);
        // Missing files give false. A null path throws from the File constructor.
        return file != null && file.exists();
    }
}
