package com.peltemex.xishiguanjia.messaging;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.io.File;

/**
 * Saves a shown picture to the phone (/xishiguanjia/save/, added to the gallery). The picture's
 * address is given to the constructor and the file name to execute; without an address, execute
 * takes the address and then the file name.
 */
public class ImageSaveTask extends BaseAsyncTask<String, Void, Boolean> {
    private String url;

    public ImageSaveTask() {
    }

    public ImageSaveTask(String url) {
        this.url = url;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        String source = url;
        int nameIndex = 0;
        if (source == null) {
            if (args == null || args.length < 2) {
                return false;
            }
            source = args[0];
            nameIndex = 1;
        }
        if (source == null || args == null || args.length <= nameIndex) {
            return false;
        }
        File file = CommonUtils.downloadImageFileSync(BaseApplication.getInstance(), source);
        return file != null && file.exists() && CommonUtils.copyFileToSave(file.getAbsolutePath(), args[nameIndex]);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        super.onPostExecute(saved);
        FileCache.showShortToast(BaseApplication.getInstance(), saved ? "图片已保存到 xishiguanjia/save" : "图片保存失败");
    }
}
