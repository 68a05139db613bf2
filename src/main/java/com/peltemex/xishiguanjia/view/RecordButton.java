/*
 * A push-to-talk voice recording button. Pressing it opens a centered dialog and starts a
 * VoiceRecorder2, whose returned path becomes savePath. Sliding above the button's top edge
 * switches the hint to release-to-cancel, and releasing there cancels and deletes the file.
 * Releasing anywhere else stops the recorder, then either deletes a too-short clip or passes the
 * path and duration to the listener. While the finger is down, onDraw paints a rounded background
 * over the button. Touches are ignored when no current user name is set.
 */
package com.peltemex.xishiguanjia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.VoiceRecorder2;

import java.io.File;
import java.io.IOException;

public class RecordButton extends ImageButton {

	private boolean recording = false;

	private VoiceRecorder2 recorder;
    private Dialog recordDialog;
	private String savePath = null;
	private Paint paint;

	private Handler handler;
	/**
	 * This field is static, so it holds the image from the dialog most recently opened by any
	 * RecordButton.
	 */
	static ImageView volumeImage;
	private TextView hintText;
	/**
	 * One listener instance is attached to every dialog this button opens.
	 */
	private DialogInterface.OnDismissListener dismissListener = new RecordDismissListener(
			this);
	private OnFinishedRecordListener finishedRecordListener;

	/** Hears of a kept recording: its file and its length. */
	public interface OnFinishedRecordListener {
		void onFinishedRecord(String audioPath, int time);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RecordButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * A successful startRecording overwrites this with the recorder's own path, so the set value
	 * mainly matters before the first recording.
	 */
	public void setSavePath(String path) {
		savePath = path;
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
		finishedRecordListener = listener;
	}

	private void init() {
		paint = new Paint();
		handler = new RecordHandler();
	}

	static int[] volumeIcons = { R.drawable.amp1, R.drawable.amp2,
			R.drawable.amp3, R.drawable.amp4, R.drawable.amp5, R.drawable.amp6,
			R.drawable.amp7, R.drawable.amp8, R.drawable.amp9, R.drawable.amp10,
			R.drawable.amp11, R.drawable.amp12, R.drawable.amp13,
			R.drawable.amp14 };

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the gesture unconsumed, so its later events are not delivered
		// here.
		if(BaseApplication.getCurrentUserName() == null){
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			recording = true;
			invalidate();
            recordDialog = new Dialog(getContext(),
                    R.style.record_dialog);
            recordDialog.setContentView(R.layout.dialog_record);
            volumeImage = ((ImageView) recordDialog
                    .findViewById(R.id.voice_rcd_hint_amp));
            hintText = (TextView) recordDialog
                    .findViewById(R.id.voice_rcd_hint_text);
            volumeImage
                    .setImageResource(R.drawable.amp1);
            // 录音dialog取消监听
            recordDialog
                    .setOnDismissListener(dismissListener);
            // 录音dialog居中
            WindowManager.LayoutParams lp = recordDialog
                    .getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Recording starts before the dialog is shown; the dialog is shown even when the start
            // fails.
            startRecording();
            
            recordDialog.show();
            hintText
                    .setText(getContext().getString(R.string.move_up_to_cancel));
            // Clears the cancel-hint background.
            hintText.setBackgroundColor(Color.TRANSPARENT);
			break;
		case MotionEvent.ACTION_UP:
			recording = false;
			invalidate();
			// A negative y means the finger was lifted above the button's top edge.
			if(event.getY() < 0){
				cancelRecording();
				break;
			}
			int elapsedTime = getRecordDuration();
            recordDialog.dismiss();
            
			// This also catches the -1 from getRecordDuration. For example, a duration of 1
			// deletes the file, while 5 reaches the listener as (savePath, 5). With no listener
			// set, a long clip is kept but reported to no one.
			if (elapsedTime < 2) {
				Toast.makeText(getContext(), "时间太短！", Toast.LENGTH_SHORT)
						.show();
				File file = savePath == null ? null : new File(savePath);
				if(file != null && file.exists() && !file.isDirectory()){
					file.delete();
				}
			} else if (finishedRecordListener != null) {
				finishedRecordListener.onFinishedRecord(savePath, elapsedTime);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The hint is rechecked on every move, so it follows the finger back and forth across
			// the edge.
			if (event.getY() < 0) {
				hintText
						.setText(getContext().getString(R.string.release_to_cancel));
				hintText.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				hintText
						.setText(getContext().getString(R.string.move_up_to_cancel));
				hintText.setBackgroundColor(Color.TRANSPARENT);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelRecording();
			recording = false;
			invalidate();
			break;
		}
		return true;
	}

	private void startRecording() {
        recorder = new VoiceRecorder2(handler);
        try {
            // If this throws, savePath keeps its previous value and a warning toast appears.
            savePath = recorder.startRecording(BaseApplication.getCurrentUserName());
        } catch (Exception ex) {
			ex.printStackTrace();
			FileCache.showWarningToast(getContext(), R.string.recorder_error);
		}
	}

	private void cancelRecording(){
		if (recorder != null) {
			recorder.cancelRecording();
		}
        // Dismisses the dialog created by the preceding ACTION_DOWN.
        recordDialog.dismiss();
		Toast.makeText(getContext(), "取消录音！", Toast.LENGTH_SHORT).show();
		// 删除录音文件
		if (savePath != null) {
			new File(savePath).delete();
		}
	}
	
	/**
	 * Returns -1 when there is no recorder or stopRecording throws.
	 */
	final int getRecordDuration(){
		if (recorder != null) {
			try {
				return recorder.stopRecording();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	
	/**
	 * The rounded rectangle is drawn after super.onDraw, so while recording it covers the button's
	 * image across the whole view. The invalidate calls in onTouchEvent trigger this redraw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (recording) {
			paint.setAntiAlias(true);
			paint.setColor(getResources().getColor(R.color.bg_color));
			paint.setStyle(Paint.Style.FILL);
			RectF rect = new RectF(0, 0, getWidth(), getHeight());
			int radius = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
			DebugLog.debug("current radius:" + radius);
			canvas.drawRoundRect(rect, radius, radius, paint);// 绘制圆角矩形
		}
	}

}
