/*
 * Saves a schedule entry to the server and then to the local database. saveSchedule turns a
 * ScheduleEntity into form fields, chooses a file upload or a plain POST, and chains
 * ScheduleResultMapper. On a good response the mapper records the server's file path and id and
 * calls saveLocal on the computation scheduler, and ScheduleSubscriber reports the Boolean outcome
 * on the main thread. The update flag is fixed at construction and shared by both steps: it adds
 * scheduleId to the request, targets the per-schedule URL, and makes saveLocal update a row
 * instead of inserting one.
 */
package com.peltemex.xishiguanjia.base.schedule;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.ScheduleWriteResultBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SchedulePresenter extends BasePresenter<CommonShowDialogView<Boolean>> {
    private DefaultHttpRequest httpClient;
    private boolean update;

    public SchedulePresenter(final CommonShowDialogView<Boolean> view, final boolean update) {
        super(view);
        this.update = update;
    }

    @Override public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    public final Subscription saveSchedule(final ScheduleEntity entity) {
        final Map param = new HashMap();
        // Every field is sent as a string. getVisible, getIsRemind and getCtype are dereferenced
        // here and below, so they must be non-null. Latitude and longitude travel in reference1
        // and reference2.
        param.put("userId", StringUtils.obj2String(Long.valueOf(entity.getUserId())));
        param.put("visible", entity.getVisible().toString());
        param.put("type", entity.getType());
        param.put("title", entity.getTitle());
        param.put("content", entity.getContent());
        // These start and end times come from the entity's long timestamps and are only defaults:
        // the ctype branches below may overwrite them.
        param.put("startTime", DateUtils2.formatLongDateTime(Long.valueOf(entity.getStartTime()).longValue()));
        param.put("endTime", DateUtils2.formatLongDateTime(Long.valueOf(entity.getEndTime()).longValue()));
        param.put("memo", entity.getMemo());
        param.put("isRemind", entity.getIsRemind().toString());
        param.put("recordingTime", String.valueOf(entity.getRecordingTime()));
        param.put("reference1", StringUtils.obj2String(Float.valueOf(entity.getLatitude())));
        param.put("reference2", StringUtils.obj2String(Float.valueOf(entity.getLongitude())));

        if (update) {
            param.put("scheduleId", entity.getId().toString());
        }

        // For ctype "1", "2" and "3", both times are replaced by DateUtils2 helpers built from
        // cyear, cmouth and cday. For example, ctype "2" uses formatDateAt14hAlt and
        // formatDateAt18h. Any other ctype keeps the formatted timestamps.
        if (entity.getCtype().equals("1")) {
            param.put("startTime", DateUtils2.formatDateAt6h(String.valueOf(entity.getCyear()), String.valueOf(entity.getCmouth()), String.valueOf(entity.getCday())));
            param.put("endTime", DateUtils2.formatDateAt14h(String.valueOf(entity.getCyear()), String.valueOf(entity.getCmouth()), String.valueOf(entity.getCday())));
        } else if (entity.getCtype().equals("2")) {
            param.put("startTime", DateUtils2.formatDateAt14hAlt(String.valueOf(entity.getCyear()), String.valueOf(entity.getCmouth()), String.valueOf(entity.getCday())));
            param.put("endTime", DateUtils2.formatDateAt18h(String.valueOf(entity.getCyear()), String.valueOf(entity.getCmouth()), String.valueOf(entity.getCday())));
        } else if (entity.getCtype().equals("3")) {
            param.put("startTime", DateUtils2.formatDateAt18hAlt(String.valueOf(entity.getCyear()), String.valueOf(entity.getCmouth()), String.valueOf(entity.getCday())));
            param.put("endTime", DateUtils2.formatDateAt22h(String.valueOf(entity.getCyear()), String.valueOf(entity.getCmouth()), String.valueOf(entity.getCday())));
        }

        // reference4 is sent only when it is non-blank, so a blank value leaves the server's copy
        // out of the request.
        if (StringUtils.isNotBlank(entity.getReference4())) {
            param.put("reference4", entity.getReference4());
        }

        Observable base = null;
        final List files = new ArrayList();
        try {
            // Audio is uploaded only when audioPath is non-blank and differs, ignoring case, from
            // filePath, which ScheduleResultMapper sets from the server's answer to an earlier
            // save. reference3 "1" marks that this request carries audio.
            if (StringUtils.isNotBlank(entity.getAudioPath()) && !StringUtils.equalsIgnoreCase(entity.getAudioPath(), entity == null ? "" : entity.getFilePath())) {
                param.put("reference3", "1");
                files.add(entity.getAudioPath());
                // An update targets the URL with both user id and schedule id, while a new
                // schedule posts to the user id alone.
                base = update
                        ? httpClient.uploadFiles("https://api.planner.example/xzbSchedule/V3/" + entity.getUserId() + "/" + entity.getId(), 4, param, files, ScheduleWriteResultBean.class)
                        : httpClient.uploadFiles("https://api.planner.example/xzbSchedule/V3/" + entity.getUserId(), 4, param, files, ScheduleWriteResultBean.class);
            } else {
                if (update) {
                    // With no new audio to send, an update still sends reference3 "1" when
                    // audioPath is blank but videoName is set, and "0" otherwise. A new schedule
                    // with no audio posts without reference3.
                    if (StringUtils.isBlank(entity.getAudioPath()) && StringUtils.isNotBlank(entity == null ? "" : entity.getVideoName())) {
                        param.put("reference3", "1");
                        base = httpClient.postForBean("https://api.planner.example/xzbSchedule/V3/" + entity.getUserId() + "/" + entity.getId(), param, ScheduleWriteResultBean.class);
                    } else {
                        param.put("reference3", "0");
                        base = httpClient.postForBean("https://api.planner.example/xzbSchedule/V3/" + entity.getUserId() + "/" + entity.getId(), param, ScheduleWriteResultBean.class);
                    }
                } else {
                    base = httpClient.postForBean("https://api.planner.example/xzbSchedule/V3/" + entity.getUserId(), param, ScheduleWriteResultBean.class);
                }
            }
        } catch (Exception e) {
        }

        final ScheduleSubscriber subscriber = new ScheduleSubscriber(this);
        // The request is subscribed on io, and the doOnSubscribe action dismisses the dialog. The
        // map runs on computation so that saveLocal's database write stays off the main thread,
        // and the Boolean result is delivered on the main thread.
        return base.subscribeOn(Schedulers.io()).doOnSubscribe(new ScheduleEndAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation()).map(new ScheduleResultMapper(this, entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapSubscriber(subscriber));
    }

    /**
     * Runs inside ScheduleResultMapper after a successful server save, and first stamps the server
     * id onto the entity to link the local row to the server record. It inserts a new row or
     * updates the existing one according to update. If the DAO throws, it shows a short
     * database-error toast and returns false.
     */
    final boolean saveLocal(final ScheduleEntity schedule, final Long id) {
        final ScheduleEntityDao dao = CommonUtils.openDatabase(BaseApplication.getInstance()
                .getApplicationContext()).getScheduleEntityDao();
        boolean result;

        // keep the server id on the local copy
        schedule.setScheduleId(id);

        try {
            if (!update) {
                dao.insert(schedule);
            } else {
                dao.update(schedule);
            }

            result = true;
        } catch (Exception e) {
            result = false;

            FileCache.showShortToast(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().getApplicationContext().getString(R.string
                    .common_db_exception));
        }
        return result;
    }
}
