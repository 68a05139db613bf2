package com.peltemex.xishiguanjia.base.http;

final class ImageUploadMapper implements rx.c.d<String, rx.a_2<String>> {

    private HttpRequestBase owner;
    private Integer uploadType;

    ImageUploadMapper(HttpRequestBase owner, Integer uploadType) {
        this.owner = owner;
        this.uploadType = uploadType;
    }

    @Override
    public rx.a_2<String> a(String filepath) {
        // This returns null when the upload threw, because buildImageUpload drops the exception.
        return HttpRequestBase.buildImageUpload(uploadType, filepath);
    }
}
