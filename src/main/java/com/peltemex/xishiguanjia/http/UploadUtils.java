/*
 * Uploads images or files one at a time through FileUploadManager to the single-file upload
 * servlet, parses each JSON reply into BaseBean, and returns its hashKey as the file's id. The
 * single uploads throw when the reply is blank, unsuccessful or has no hashKey. The list upload
 * joins the ids with commas and turns the first failure into UPLOAD_FAILED.
 */
package com.peltemex.xishiguanjia.http;

import com.google.gson.reflect.TypeToken;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class UploadUtils {

    /**
     * Replaces the whole result of uploadFile when any upload in the list fails, so callers
     * compare against it instead of parsing ids.
     */
    public static final String UPLOAD_FAILED = "-1";

    public static String uploadSingleImage(Integer type, String filePath, boolean mCompress) throws Exception {
        String mResultId = null;
        File mPicFile = new File(filePath);
        // A missing file returns null instead of throwing, so callers have to handle both
        // outcomes.
        if (mPicFile == null || !mPicFile.exists()) return mResultId;
        //压缩
        String imgPath = filePath;
        // With compression on, the path returned by compressImage is uploaded instead of the
        // original path.
        if (mCompress) imgPath = CommonUtils.compressImage(mPicFile);
        DebugLog.debug("imgPath:" + imgPath);
        // The field name carries the current time in milliseconds, e.g. "uploadFile-123".
        String formName = "uploadFile-" + new Date().getTime();
        String result = FileUploadManager.getInstance().uploadFile("http://pic.service.example:10018/SingleFileUploadServlet", type, formName, imgPath);
        DebugLog.debug("上传结果:" + result);
        // Blank means FileUploadManager gave null (no response or an unreadable body) or the
        // server sent an empty body.
        if (StringUtils.isNotBlank(result)) {
            BaseBean<Object> resultBean = CommonUtils.fromJsonToken(result, new TypeToken<BaseBean<Object>>() {
            }, "yyyy-MM-dd HH:mm:ss");
            if (resultBean != null && resultBean.success) {
                if (resultBean.hashKey != null)
                    mResultId = resultBean.hashKey;
                else {
                    throw new Exception("上传失败");
                }
            } else {
                throw new Exception("上传失败");
            }
        } else {
            throw new Exception("上传失败");
        }
        return mResultId;
    }

    /**
     * Has no existence check or compression of its own; a missing file makes uploadFile return
     * null, which ends in the blank-result exception.
     */
    public static String uploadSingleFile(Integer type, String filePath) throws Exception {
        String mResultId = null;
        String formName = "uploadFile-" + new Date().getTime();
        String imgPath = filePath;
        String result = FileUploadManager.getInstance().uploadFile("http://pic.service.example:10018/SingleFileUploadServlet", type, formName, imgPath);
        if (StringUtils.isNotBlank(result)) {
            BaseBean<Object> resultBean = CommonUtils.fromJsonToken(result, new TypeToken<BaseBean<Object>>() {
            }, "yyyy-MM-dd HH:mm:ss");
            if (resultBean != null && resultBean.success) {
                if (resultBean.hashKey != null)
                    mResultId = resultBean.hashKey;
                else {
                    throw new Exception("上传失败");
                }
            } else {
                throw new Exception("上传失败");
            }
        } else {
            throw new Exception("上传失败");
        }
        return mResultId;
    }

    public static String uploadFile(List<String> mList, Integer type, boolean mCompress) {
        // A null or empty list returns null, while a list whose files are all skipped returns "".
        if (mList == null || mList.size() <= 0) return null;
        StringBuffer idBuffer = new StringBuffer();
        for (String filePath : mList) {
            File picFile = new File(filePath);
            if (picFile == null || !picFile.exists()) continue;
            // The file is compressed here, which is why uploadSingleImage is called with false
            // below, so it is not compressed twice.
            if (mCompress) filePath = CommonUtils.compressImage(picFile);
            if (StringUtils.isBlank(filePath)) continue;
            File mPicFile = new File(filePath);
            if (mPicFile == null || !mPicFile.exists()) continue;
            String imgId;
            try {
                imgId = uploadSingleImage(type, filePath, false);
            } catch (Exception ex) {
                ex.printStackTrace();
                // The first failure discards the ids gathered so far and stops the loop, so the
                // result is exactly "-1".
                idBuffer.delete(0, idBuffer.length());
                idBuffer.append(UPLOAD_FAILED);
                break;
            }
            // The comma goes only between ids, so ids "a" then "b" give "a,b".
            if (StringUtils.isBlank(idBuffer.toString())) {
                idBuffer.append(imgId);
            } else {
                idBuffer.append(",");
                idBuffer.append(imgId);
            }
            try {
                // Waits 300 ms between uploads; an interruption is ignored and the loop goes on.
                Thread.sleep(300);
            } catch (InterruptedException ex) {
            }
        }
        return idBuffer.toString();
    }
}
