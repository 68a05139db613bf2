/*
 * A voice-clip row whose play bar width grows with the clip length, with a length label, a
 * download progress bar and a playback progress bar. setVoiceLength sizes the bar and writes the
 * label, and setDownloadState swaps the play bar with the download bar. The getters expose the
 * image and both bars so callers can drive playback and download display. filePath is only stored
 * and returned here.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.NumberProgressBar;
import com.peltemex.xishiguanjia.view.lib.RoundCornerProgressBar;

/**
 * 档期录音
 */
public class ScheduleEventVoice extends LinearLayout {
    private LinearLayout playLayout;
    private ImageView imageView;
    private TextView lengthText;
    private NumberProgressBar progressBar;
    private RoundCornerProgressBar playProgressBar;
    private String filePath = null;

    public ScheduleEventVoice(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater localInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        localInflater.inflate(R.layout.schedule_voice_item, this);
        playLayout = (LinearLayout) findViewById(R.id.schedule_voice_linear);
        imageView = (ImageView) findViewById(R.id.schedule_voice_imageview);
        lengthText = (TextView) findViewById(R.id.schedule_voice_length_textview);
        progressBar = (NumberProgressBar) findViewById(R.id.schedule_voice_progress);
        playProgressBar = (RoundCornerProgressBar) findViewById(R.id.schedule_voice_play_progress);
        // The minimum width of 100 is in pixels, since setMinimumWidth takes pixels.
        setMinimumWidth(100);
    }

    public ScheduleEventVoice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Width is length times the scale dimension, clamped first up to one minimum length and then
     * down to the screen width minus the side margins. The scale is cut to an int before the
     * multiply. For example, with scale 10px, minimum 60px and a 1080px screen with 200px margins,
     * 3 gives 60, 50 gives 500, and 120 gives 880. The maximum clamp comes last, so it wins on
     * very narrow screens.
     */
    public void setVoiceLength(int length){
        int orignLength = length;
        int realLength = length*(int)getResources().getDimension(R.dimen.schedule_voice_length_scale);
        int oneLength = (int)getResources().getDimension(R.dimen.schedule_voice_length);
        realLength = realLength >= oneLength ? realLength : oneLength;
        int maxWidth = CommonUtils.getScreenWidth() - (int)getResources().getDimension(R.dimen.schedule_voice_length_max_leftandright);
        realLength = realLength <= maxWidth ? realLength : maxWidth;
        View playView = playLayout;
        // The parent decides the LayoutParams subclass, so each supported parent type gets its own
        // cast. Under any other parent the width is left unchanged, but the label is still
        // updated.
        if(playView.getParent() instanceof FrameLayout){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)playView.getLayoutParams();
            params.width = realLength;
            playView.setLayoutParams(params);
            playView.requestLayout();
        }else if(playView.getParent() instanceof RelativeLayout){
             RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)playView.getLayoutParams();
             params.width = realLength;
             playView.setLayoutParams(params);
             playView.requestLayout();
        }else if(playView.getParent() instanceof LinearLayout){
             LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)playView.getLayoutParams();
             params.width = realLength;
             playView.setLayoutParams(params);
             playView.requestLayout();
        }
        String text = getContext().getString(R.string.voice_length, orignLength);
        // A double-quote mark is appended after the formatted length string.
        lengthText.setText(text+"\"");
    }

    /**
     * True hides the play bar and shows the download progress, and false does the reverse. Exactly
     * one of the two is visible after each call.
     */
    public void setDownloadState(boolean downloading){
        if(downloading){
            playLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }else{
            playLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public NumberProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public RoundCornerProgressBar getPlayProgressBar() {
        return playProgressBar;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setProgress(float progress){
        playProgressBar.setProgress(progress);
    }
}
