/*
 * Uploads one file from disk as a two-part multipart form, a "type" field plus the file under a
 * caller-chosen field name, and returns the server's reply text or null. The shared instance
 * builds the body with OkHttp's MultipartBuilder and sends it through HttpUtils.request, which
 * blocks until the reply arrives.
 */
package com.peltemex.xishiguanjia.http;

import android.text.TextUtils;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 用于文件上传
 */
public class FileUploadManager {

    private static FileUploadManager fileUploadManager = null;
    private static byte[] BOUNDARY_PREFIX_BYTES = "--------7da3d81520810".getBytes();
    String twoHyphens = "--";
    String boundaryPostfix;
    String end = "\r\n";
    private String charset = "UTF-8";

    private FileUploadManager() {
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static FileUploadManager getInstance() {
        if (fileUploadManager == null)
            fileUploadManager = new FileUploadManager();
        return fileUploadManager;
    }

    /**
     * @param actionUrl 上传路径
     * @param type      type
     * @param filePath  需要上传的Path
     * @return 失败返回null，成功返回 json 格式的结果
     */
    public String uploadFile(String actionUrl, Integer type, String formName, String filePath) {

        // Stays null on every failure path: a path that does not exist, no response from
        // HttpUtils.request, or an IOException while reading the body.
        String result = null;
        File file = new File(filePath);
        if (file == null || !file.exists())
            return result;

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        // The file is streamed as generic binary whatever its extension, so the server cannot rely
        // on this part's content type.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);

// create request
        RequestBody multipartBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"type\""),
                        RequestBody.create(null, String.valueOf(type))
                )
                .addPart(
                        Headers.of(
                                "Content-Disposition",
                                "form-data; name=\"" + formName + "\";filename =\""
                                        + URLEncoder.encode(file.getName()) + "\""),
                        requestBody)
                .build();


        // No session cookie is added here, unlike the form requests HttpUtils builds, so this
        // upload is sent without the stored JSESSIONID.
        Request request = new Request.Builder().url(actionUrl).post(multipartBody).build();

        // HttpUtils.request uses a cloned client with the upload timeouts and returns null instead
        // of throwing on IOException.
        Response response = HttpUtils.getInstance().request(request);
        if (response == null)
            return result;
        try {
            // The body is read whatever the HTTP status, so the text of an error reply is returned
            // as a result too.
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 根据文件的后缀名获得对应的 MIME 类型 @ param file
     */
    private String getFileContentType(File file) {
        String contentType = HttpURLConnection.guessContentTypeFromName(file.getName());
        if (TextUtils.isEmpty(contentType))
            contentType = "application/octet-stream";
        return contentType.replaceFirst("\\/jpg$", "/jpeg");
    }

    private String generateContentType() {
        boundaryPostfix = Double.toHexString(Math.random() * 0xFFFF);
        return new String(BOUNDARY_PREFIX_BYTES) + boundaryPostfix;
    }
}
