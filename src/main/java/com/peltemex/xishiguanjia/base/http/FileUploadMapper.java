package com.peltemex.xishiguanjia.base.http;

final class FileUploadMapper implements rx.c.d<String, rx.a_2<String>> {
    private HttpRequestBase owner;
    private Integer uploadType;

    FileUploadMapper(HttpRequestBase owner, Integer uploadType) {
        this.owner = owner;
        this.uploadType = uploadType;
    }

    @Override
    public rx.a_2<String> a(String filepath) {
        // This returns null when the upload threw, because buildFileUpload drops the exception.
        return HttpRequestBase.buildFileUpload(uploadType, filepath);
    }
}
