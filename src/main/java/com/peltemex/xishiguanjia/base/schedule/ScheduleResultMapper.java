/*
 * Turns the server's save response into the Boolean the view receives, storing the entity locally
 * along the way. A null or unsuccessful bean, or one without data, yields false and nothing is
 * written locally. Otherwise the entity, changed in place, gets the returned filePath and a
 * derived videoName, and the result is whatever saveLocal reports after it stores the server's
 * sId.
 */
package com.peltemex.xishiguanjia.base.schedule;

import android.text.TextUtils;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ScheduleWriteResultBean;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.File;

import rx.functions.Func1;

final class ScheduleResultMapper implements Func1<Object, Boolean> {
    private SchedulePresenter presenter;
    private ScheduleEntity entity;

    ScheduleResultMapper(final SchedulePresenter presenter, final ScheduleEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override public final Boolean call(final Object t) {
        final BaseBean bean = (BaseBean) t;
        final Boolean result;
        if (bean == null || !bean.success || bean.data == null) {
            result = false;
        } else {
            entity.setFilePath(((ScheduleWriteResultBean) bean.data).filePath);
            final String audioPath = entity.getAudioPath();
            // videoName comes from audioPath through substringAfterLast on File.separator, and is
            // null when audioPath is null, empty or only whitespace. Short-circuiting means trim
            // is never called on null.
            entity.setVideoName(!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(audioPath.trim())
                    ? StringUtils.substringAfterLast(audioPath, File.separator) : null);
            result = presenter.saveLocal(entity, ((ScheduleWriteResultBean) bean.data).sId);
        }
        return result;
    }
}
