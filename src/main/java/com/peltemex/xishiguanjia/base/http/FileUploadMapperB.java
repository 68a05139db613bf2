/*
 * flatMap step of uploadImagesPut that sends each kept path to buildFileUpload; the upload runs
 * during this call and a failure becomes an error observable.
 */
package com.peltemex.xishiguanjia.base.http;

import rx.Observable;
import rx.functions.Func1;

final class FileUploadMapperB implements Func1<String, Observable<String>> {

    private HttpRequestBase owner;
    private Integer uploadType;

    FileUploadMapperB(HttpRequestBase owner, Integer uploadType) {
        this.owner = owner;
        this.uploadType = uploadType;
    }

    @Override
    public Observable<String> call(String filepath) {
        return HttpRequestBase.buildFileUpload(uploadType, filepath);
    }
}
