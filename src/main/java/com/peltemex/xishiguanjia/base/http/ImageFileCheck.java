package com.peltemex.xishiguanjia.base.http;

import java.io.File;

final class ImageFileCheck implements rx.c.d<String, Boolean> {
    ImageFileCheck(HttpRequestBase owner) {
    }

    @Override
    public Boolean a(String filepath) {
        File file = new File(filepath);
        // Only exists() decides; a missing file gives false. A null path throws from the File
        // constructor.
        return file != null && file.exists();
    }
}
