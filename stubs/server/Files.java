/* Part of the stand-in for the app's API server (see ApiServer): its picture server. SingleFileUploadServlet takes
 * one file of a multipart form, keeps its bytes and its name in memory and answers the hashKey that names it;
 * ImageServlet and VideoServlet give the bytes of a hashKey (filePath) back, 404 for an unknown one. It makes the
 * records (XzbFile, under one fileId sequence) of the files that a share or a service package holds. */
package server;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Files implements ApiServer.Area {

    /** The picture sizes of a file record: the stand-in keeps one size, so each is read from the same path. */
    private static final String[] SIZES = {"imgbig", "imgMiddle", "imgMiddleBig", "imgMiddleBigQuality", "imgOri"};

    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> names = new HashMap<String, String>();
    private long lastFileId;

    @Override
    public Object answer(ApiServer.Call call) {
        if (call.path.equals("/SingleFileUploadServlet")) {
            String key = save(call);
            if (key == null) {
                return ApiServer.fail("上传失败");
            }
            Map<String, Object> answer = ApiServer.ok(null);
            answer.put("hashKey", key);
            return answer;
        } else if (call.path.equals("/ImageServlet") || call.path.equals("/VideoServlet")) {
            // an unknown file answers 404 (null), so that a download of it fails
            return bytes(call.params.get("filePath"));
        }
        return null;
    }

    /** The bytes kept under a hashKey, null for an unknown one. */
    public synchronized byte[] bytes(String hashKey) {
        return hashKey == null ? null : files.get(hashKey);
    }

    /** The hashKeys of the files kept, in no order. */
    public synchronized Set<String> keys() {
        return new HashSet<String>(files.keySet());
    }

    /** A record of the uploaded file of the hashKey that a share or a package (refId) holds, as the app's XzbFile
     * reads it, each size read from the path; its fileId is of one sequence, since /xzbFile/{fileId} deletes any. */
    synchronized Map<String, Object> record(Object refId, String hashKey, String path) {
        Map<String, Object> file = new LinkedHashMap<String, Object>();
        file.put("fileId", ++lastFileId);
        file.put("refId", refId);
        for (String size : SIZES) {
            file.put(size, path);
        }
        file.put("imgOriName", names.get(hashKey));
        return file;
    }

    /** The file records that a share or a package holds. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Map<String, Object> holder) {
        return (List<Map<String, Object>>) holder.get("xzbFiles");
    }

    /** The share or package among the holders that holds the record of that fileId, null for none. */
    static Map<String, Object> holderOf(Iterable<Map<String, Object>> holders, Long fileId) {
        for (Map<String, Object> holder : holders) {
            if (ApiServer.find(records(holder), "fileId", fileId) != null) {
                return holder;
            }
        }
        return null;
    }

    /** Drops the record of that fileId from the holder's. */
    static void drop(Map<String, Object> holder, Long fileId) {
        records(holder).remove(ApiServer.find(records(holder), "fileId", fileId));
    }

    /** The name that the file was uploaded under. */
    public synchronized String name(String hashKey) {
        return names.get(hashKey);
    }

    /** Keeps the first file part of the multipart body; null when there is none. */
    private synchronized String save(ApiServer.Call call) {
        String type = call.contentType;
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || call.body == null) {
            return null;
        }
        try {
            byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes("UTF-8");
            byte[] body = call.body;
            for (int part = indexOf(body, boundary, 0); part >= 0; ) {
                int next = indexOf(body, boundary, part + boundary.length);
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes("UTF-8"), part);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    return null;
                }
                String headers = new String(body, part, headersEnd - part, "UTF-8");
                int name = headers.indexOf("filename");
                if (name >= 0) {
                    String key = UUID.randomUUID().toString().replace("-", "");
                    // the part's bytes end before the CRLF that precedes the next boundary
                    files.put(key, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
                    String fileName = headers.substring(headers.indexOf('"', name) + 1);
                    names.put(key, ApiServer.decode(fileName.substring(0, fileName.indexOf('"'))));
                    return key;
                }
                part = next;
            }
            return null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
