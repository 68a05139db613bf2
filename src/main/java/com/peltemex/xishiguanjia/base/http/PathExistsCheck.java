package com.peltemex.xishiguanjia.base.http;

import java.io.File;

final class PathExistsCheck implements rx.c.d<String, Boolean> {
    PathExistsCheck(HttpRequestBase owner) {
    }

    @Override
    public Boolean a(String filepath) {
        File file = new File(filepath);
        // Only exists() decides the result. A null path throws from the File constructor.
        return (file != null && file.exists());
    }
}
