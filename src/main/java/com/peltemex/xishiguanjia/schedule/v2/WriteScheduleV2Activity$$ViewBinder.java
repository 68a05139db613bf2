/*
 * Connects the activity's view fields to the views in a layout source, then releases them. bind
 * looks up each numeric id through the Finder and casts the result into the matching field of the
 * target. unbind sets the same fields back to null. The activity calls ButterKnife.bind in
 * initViews and ButterKnife.unbind in onDestroy, so the fields hold views only between those two
 * calls.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * The binder is generic in T, so it also serves subclasses of the activity. It writes the
 * activity's package-private fields directly, so it must stay in the activity's package.
 */
public class WriteScheduleV2Activity$$ViewBinder<T extends com.peltemex.xishiguanjia.schedule.v2.WriteScheduleV2Activity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One reused local holds each found view until it is cast into its field.
    View view;
    view = finder.findRequiredView(source, 2131559672, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, 2131559672, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, 2131559679, "field 'timeMorningRb'");
    target.timeMorningRb = finder.castView(view, 2131559679, "field 'timeMorningRb'");
    view = finder.findRequiredView(source, 2131559680, "field 'timeAfternoonRb'");
    target.timeAfternoonRb = finder.castView(view, 2131559680, "field 'timeAfternoonRb'");
    view = finder.findRequiredView(source, 2131559681, "field 'timeNightRb'");
    target.timeNightRb = finder.castView(view, 2131559681, "field 'timeNightRb'");
    view = finder.findRequiredView(source, 2131559678, "field 'timeRg'");
    target.timeRg = finder.castView(view, 2131559678, "field 'timeRg'");
    view = finder.findRequiredView(source, 2131559682, "field 'title'");
    target.title = finder.castView(view, 2131559682, "field 'title'");
    view = finder.findRequiredView(source, 2131559683, "field 'linkTv'");
    target.linkTv = finder.castView(view, 2131559683, "field 'linkTv'");
    view = finder.findRequiredView(source, 2131559684, "field 'location'");
    target.location = finder.castView(view, 2131559684, "field 'location'");
    view = finder.findRequiredView(source, 2131559688, "field 'partnerAvatarLayout'");
    target.partnerAvatarLayout = finder.castView(view, 2131559688, "field 'partnerAvatarLayout'");
    view = finder.findRequiredView(source, 2131559685, "field 'partnerLayout'");
    target.partnerLayout = finder.castView(view, 2131559685, "field 'partnerLayout'");
    view = finder.findRequiredView(source, 2131559690, "field 'description'");
    target.description = finder.castView(view, 2131559690, "field 'description'");
    view = finder.findRequiredView(source, 2131559691, "field 'voiceBtn'");
    target.voiceBtn = finder.castView(view, 2131559691, "field 'voiceBtn'");
    view = finder.findRequiredView(source, 2131559693, "field 'playVoiceBtn'");
    target.playVoiceBtn = finder.castView(view, 2131559693, "field 'playVoiceBtn'");
    view = finder.findRequiredView(source, 2131559694, "field 'playDelVoiceIv'");
    target.playDelVoiceIv = finder.castView(view, 2131559694, "field 'playDelVoiceIv'");
    view = finder.findRequiredView(source, 2131559692, "field 'playVoiceLayout'");
    target.playVoiceLayout = finder.castView(view, 2131559692, "field 'playVoiceLayout'");
    view = finder.findRequiredView(source, 2131559671, "field 'playTipTv'");
    target.playTipTv = finder.castView(view, 2131559671, "field 'playTipTv'");
    view = finder.findRequiredView(source, 2131559673, "field 'rootScrollView'");
    target.rootScrollView = finder.castView(view, 2131559673, "field 'rootScrollView'");
    view = finder.findRequiredView(source, 2131559677, "field 'scheduleV2Data'");
    target.scheduleV2Data = finder.castView(view, 2131559677, "field 'scheduleV2Data'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleBarView = null;
    target.timeMorningRb = null;
    target.timeAfternoonRb = null;
    target.timeNightRb = null;
    target.timeRg = null;
    target.title = null;
    target.linkTv = null;
    target.location = null;
    target.partnerAvatarLayout = null;
    target.partnerLayout = null;
    target.description = null;
    target.voiceBtn = null;
    target.playVoiceBtn = null;
    target.playDelVoiceIv = null;
    target.playVoiceLayout = null;
    target.playTipTv = null;
    target.rootScrollView = null;
    target.scheduleV2Data = null;
  }
}
