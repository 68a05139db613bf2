/*
 * Starts the profile page's section loaders in one pass. For each of seven task fields on the
 * activity, it creates and executes a new task only when CommonUtils.isNullOrCancelled flags the
 * field. A task the check does not flag is left running and is not replaced. After starting the
 * tasks it calls showScheduleDates without waiting for any of them.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.utils.CommonUtils;

/**
 * 加载表单内容
 *
 * 
 */
final class LoadAllDataRunnable implements Runnable {
    private PersonalInfomationActivity activity;

    LoadAllDataRunnable(PersonalInfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (CommonUtils.isNullOrCancelled(activity.teamTask)) {
            // The new task is stored in the field before execute, so the next run of this runnable
            // checks that same instance.
            activity.teamTask = new LoadTeamTopRankTask(this.activity, (byte) 0);
            activity.teamTask.execute(new String[0]);
        }
        if (CommonUtils.isNullOrCancelled(activity.scheduleTask)) {
            activity.scheduleTask = new LoadScheduleTask(this.activity, (byte) 0);
            activity.scheduleTask.execute(new String[0]);
        }
        if (CommonUtils.isNullOrCancelled(activity.videoTask)) {
            activity.videoTask = new LoadAlbumTypesTask(this.activity, (byte) 0);
            activity.videoTask.execute(new String[0]);
        }
        if (CommonUtils.isNullOrCancelled(activity.albumTask)) {
            activity.albumTask = new LoadVideosTask(this.activity, (byte) 0);
            activity.albumTask.execute(new String[0]);
        }
        
        if (CommonUtils.isNullOrCancelled(activity.assembleTask)) {
            activity.assembleTask = new LoadAssemblesTask(this.activity, (byte) 0);
            // No parameters are needed: the empty String and Long arrays only satisfy execute's
            // varargs, and each task reads what it needs from the activity.
            activity.assembleTask.execute(new Long[0]);
        }
        
        if (CommonUtils.isNullOrCancelled(activity.evaluationTask)) {
            activity.evaluationTask = new LoadLatestEvaluationTask(this.activity, (byte) 0);
            activity.evaluationTask.execute(new Long[0]);
        }
        if (CommonUtils.isNullOrCancelled(activity.rankTask)) {
            activity.rankTask = new LoadEvaluationAvgTask(this.activity, (byte) 0);
            activity.rankTask.execute(new Long[0]);
        }

        // The week strip gets its dates while the sections load.
        activity.showScheduleDates();
    }
}
