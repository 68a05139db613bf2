/*
 * Deletes one team image on the server off the main thread, then removes it from the edit screen's
 * lists. The first string passed to execute becomes imageUrl, which deleteImage sends as the
 * imgbig value to a path ending in the team's id. onPostExecute later reads the same field to know
 * which entry to remove.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

final class DeleteTeamImageTask extends BaseAsyncTask {
    private String imageUrl;
    private WriteTeamActivity activity;

    DeleteTeamImageTask(WriteTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return deleteImage((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean isDelete = (Boolean) result;
        super.onPostExecute(isDelete);

        // The path leaves both lists only when the server reported success, but the grid is
        // redrawn either way.
        if (isDelete) {
            activity.originalImagePaths.remove(imageUrl);
            activity.imagePaths.remove(imageUrl);
        }
        activity.adapter.notifyDataSetChanged();
    }

    private Boolean deleteImage(String... images) {
        boolean delete = false;
        if (images != null && images.length > 0) {
            // Only the first argument is used. With none, no request is sent and the result is
            // false.
            imageUrl = images[0];

            Map<String, String> params = new HashMap<>();
            params.put("imgbig", imageUrl);
            try {
                BaseBean resp = HttpUtils.getInstance().deleteData(
                        "https://app.example/xzbTeam/image/" + activity.teamInfo.getId(), params, Object.class);
                if (resp != null && resp.success) {
                    delete = true;
                }
            } catch (Exception e) {
            }
        }
        return delete;
    }
}
