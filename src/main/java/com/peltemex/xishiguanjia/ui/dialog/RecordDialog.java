/*
 * Records a voice clip while a small dialog is open and hands the resulting file path and length
 * to an ItemSelectionListener. create builds the dialog, gives it a handler for the volume
 * animation and shows it. onCreateView then starts a VoiceRecorder2 for the current user and keeps
 * the path it returns. Done stops the recorder and either passes the file on or deletes it when
 * the length is under 2. Cancel and onDestroyView stop the recorder without a result.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.utils.VoiceRecorder2;

import java.io.File;
import java.io.IOException;

/**
 * 提示框
 */
@SuppressLint("ValidFragment")
public class RecordDialog extends DialogFragment implements View.OnClickListener {
    static int[] volumeIcons = {R.drawable.ic_record_sign1, R.drawable.ic_record_sign2, R.drawable.ic_record_sign3, R.drawable.ic_record_sign4};

    private TextView cancelButton;
    private TextView okButton;
    /**
     * Static and reassigned each time a view is created, so it holds the image of the most
     * recently created dialog.
     */
    static ImageView volumeImage;
    /**
     * Starts true and is set false by the first show call, so the instance is added only once. ok
     * and cancel dismiss the dialog themselves only after that has happened.
     */
    private boolean canShow = true;
    private ItemSelectionListener listener;
    private String filePath = null;
    private Handler handler;
    private VoiceRecorder2 recorder;

    /**
     * Non-cancelable, so back and outside taps do not close it mid-recording. The handler must be
     * set before show because onCreateView passes it to the recorder.
     */
    public static RecordDialog create(BaseFragmentActivity activity) {
        RecordDialog dialog = new RecordDialog();
        dialog.setCancelable(false);
        dialog.handler = new RecordAnimationHandler();
        dialog.show(activity.getSupportFragmentManager(), RecordDialog.class.getName());
        return dialog;
    }


    public final void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_record, container, false);
        cancelButton = (TextView) v.findViewById(R.id.dialog_record_cancel_textview);
        okButton = (TextView) v.findViewById(R.id.dialog_record_done_textview);
        volumeImage = (ImageView) v.findViewById(R.id.dialog_record_volume_imageview);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // When recreated from saved state, the dialog closes instead of starting a second
        // recording, because the recorder and filePath are not saved.
        if (savedInstanceState != null) {
            dismiss();
            return v;
        }
        recorder = new VoiceRecorder2(handler);
        // If starting fails, recorder is cleared so later cleanup skips it. A warning toast is
        // shown and the dialog closes.
        try {
            filePath = recorder.startRecording(BaseApplication.getCurrentUserName());
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
            FileCache.showWarningToast(getActivity(), R.string.record_audio_error);
            dismiss();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        // Stops any recording still running when the view goes away. ok and cancel already null
        // the recorder, so this does nothing after them.
        if (recorder != null) {
            recorder.cancelRecording();
            recorder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_record_cancel_textview:
                cancel();
                break;
            case R.id.dialog_record_done_textview:
                ok();
                break;
            default:
        }
    }

    private void cancel() {
        if (recorder != null) {
            recorder.cancelRecording();
            recorder = null;
        }
        Toast.makeText(getActivity(), "取消录音！", Toast.LENGTH_SHORT).show();

        if (StringUtils.isNotBlank(filePath)) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        if (!canShow) {
            this.getDialog().dismiss();
        }
    }

    private void ok() {
        int time = getDuration();
        // For example, a stop result of 1 shows the too-short toast and deletes the file, while 5
        // sends the path and 5 to the listener. getDuration returns -1 when there is no recorder
        // or stopRecording throws, which also takes the too-short branch.
        if (time < 2) {
            Toast.makeText(getActivity(), "时间太短！", Toast.LENGTH_SHORT).show();
            if (StringUtils.isNotBlank(filePath)) {
                File file = new File(filePath);
                if (file != null && file.exists() && !file.isDirectory()) {
                    file.delete();
                }
            }
        } else {
            if (listener != null) {
                listener.onItemSelected(filePath, time);
            }
        }
        if (!canShow) {
            this.getDialog().dismiss();
        }
    }

    private int getDuration() {
        int life = -1;
        if (recorder != null) {
            try {
                life = recorder.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder = null;
            return life;
        }
        return life;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getDialog() != null) {
            // Sets 300 by 220 dp, converted to pixels, in onResume once the dialog window exists.
            int width = com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(300);
            int height = com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(220);
            this.getDialog().getWindow().setLayout(width, height);
        }
    }

    /**
     * Adds the fragment through a transaction that is also put on the back stack.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (canShow) {
            canShow = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
