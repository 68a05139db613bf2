/*
 * Lets the user write a comment on a share or a supply/demand post, or a reply to an existing
 * comment, with a smiley picker under the text box. The arguments carry a HashMap under data:
 * isShareComment picks the target id and endpoint, and a viewUserId entry switches to reply mode.
 * Sending checks the text, shows a progress dialog, packs the fields into a SerializableMap and
 * binds to SendCommentService with params and url extras; CommentServiceConnection handles the
 * bound service. onCreateView must run before onActivityCreated, which writes the reply prefix
 * into contentEdit.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.SerializableMap;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.service.SendCommentService;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.lib.NormalEditText;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyPicker;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;

import java.util.HashMap;

public class SendCommentFragment extends BaseFragment {


	/**
	 * Replaced on each send; this is the connection passed to bindService.
	 */
	ServiceConnection serviceConnection;
	private NormalEditText contentEdit;
	private HashMap args;
	private boolean isShareComment;
	SmileyPicker smileyPicker = null;
	RelativeLayout smileyContainer = null;

	/**
	 * Shows the picker and fixes the container at the soft keyboard's height with weight 0, so it
	 * takes the keyboard's place instead of stretching.
	 */
	static void showSmiley(SendCommentFragment fragment, boolean isKeyboard) {
		fragment.smileyPicker.show(fragment.getActivity(), isKeyboard);
		int keyboardHeight = com.peltemex.xishiguanjia.tip.help.CommonUtils.getSoftKeyboardHeight();
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) fragment.smileyContainer.getLayoutParams();
		llp.height = keyboardHeight;
		llp.weight = 0.0f;
	}

	/**
	 * For supply/demand comments only, removes the activity's current fragment, shows the
	 * SquareDetailFragment tagged with its class name using the push_bottom animations, and
	 * records it as the current fragment. For share comments it does nothing.
	 */
	final void backToDetail() {
		if (!isShareComment) {
			BaseFragmentActivity activity = (BaseFragmentActivity) this.getActivity();
			SquareDetailFragment squareDetailFragment = (SquareDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(SquareDetailFragment.class.getName());
			activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out).remove(activity.currentFragment).show(squareDetailFragment).commit();
			activity.currentFragment = squareDetailFragment;
		}

	}

	public final void expandInput() {
		LinearLayout.LayoutParams llp = ((LinearLayout.LayoutParams)smileyContainer.getLayoutParams());
		// Weight 1 lets the container take the remaining space again, after showSmiley or
		// toggleSmiley set it to 0.
		llp.weight = 1.0f;
	}

	/**
	 * Acts only while the picker is shown. It freezes the container height at the picker's top,
	 * hides the picker, brings up the keyboard on contentEdit, and runs HideSmileyRunnable 200 ms
	 * later.
	 */
	public final void toggleSmiley(boolean isKeyboard) {
		if (smileyPicker.isShown()) {
			LinearLayout.LayoutParams llp = ((LinearLayout.LayoutParams)smileyContainer.getLayoutParams());
			llp.height = smileyPicker.getTop();
			llp.weight = 0.0f;
			smileyPicker.hide(this.getActivity());
			SmileyUtils.focusAndShowKeyboard(contentEdit);
			//尝试隐藏表情widget
			int delayMillis = 200;
			contentEdit.postDelayed(new HideSmileyRunnable(this), delayMillis);

		}
	}


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		this.args = (HashMap) args.getSerializable("data");
		// If isShareComment is absent or false, this is a supply/demand comment; the Boolean cast
		// requires the stored value to be a Boolean.
		isShareComment = this.args.containsKey("isShareComment") && (Boolean)this.args.get("isShareComment");
		ActionBar ab = ((ActionBarActivity)getActivity()).getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		// In reply mode the text starts as "@nickname " and the hint adds the original memo; for
		// example, nickname x and memo y give the text "@x " and the hint "@x y".
		if (this.args.containsKey("viewUserId")) {
			ab.setTitle(R.string.reply_comment_title);
			contentEdit.setText("@" + StringUtils.obj2String(this.args.get("nickname")) + " " );
			contentEdit.setHint("@" + StringUtils.obj2String(this.args.get("nickname")) + " " + StringUtils.obj2String(this.args.get("memo")));
		} else {
			ab.setTitle(R.string.send_comment_title);
		}
		ab.setSubtitle(StringUtils.obj2String(this.args.get("nickname")));
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.send_menu, menu);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_comment, container, false);

		contentEdit = (NormalEditText) view.findViewById(R.id.content);
		contentEdit.setOnClickListener(new ContentClickListener(this));

		this.smileyContainer = (RelativeLayout) view.findViewById(R.id.smiley_container);
		this.smileyPicker = (SmileyPicker) view.findViewById(R.id.smiley_picker);
		smileyPicker.attach(getActivity(), (LinearLayout) view.findViewById(R.id.smiley_table), contentEdit);

		SendClickListener sendClickListener = new SendClickListener(this);

		View sendBtn = view.findViewById(R.id.smiley_add_img);


		sendBtn.setOnClickListener(sendClickListener);

		return view;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The keyboard is hidden for any item, and every item, handled or not, returns true.
		CommonUtils.hideSoftInput(getActivity());
		switch (item.getItemId()) {
			case android.R.id.home:
				backToDetail();
				break;
			case R.id.save: {
				String message = contentEdit.getText().toString();
				// An empty message shows a toast and sends nothing, but the item is still
				// consumed.
				if (TextUtils.isEmpty(message)) {
					FileCache.showShortToast(getActivity(), getString(R.string.tip_message_comment_empty));
					return true;
				}
				new ProgressDialogListener(this);
				CommonProgressDialogFragment fragment = CommonProgressDialogFragment.newMessageInstance(getResources().getString(R.string.hint_progress_dialog));
				// The progress dialog is added with its class name as tag before the service is
				// bound.
				getActivity().getSupportFragmentManager().beginTransaction().add(fragment, CommonProgressDialogFragment.class.getName()).commit();
				Intent intent = new Intent(getActivity(), com.peltemex.xishiguanjia.service.SendCommentService.class);

				SerializableMap param = new SerializableMap();

				// isShareComment picks both the id sent here (shareId or supplydemandId) and the
				// url extra below.
				if (isShareComment) {
					param.put("shareId", StringUtils.obj2String(args.get("shareId")));
				} else {
					param.put("supplydemandId", StringUtils.obj2String(args.get("supplydemandId")));
				}
				param.put("memo", message);
				param.put("isShareComment", isShareComment);
				// In reply mode the args' id becomes replyCommentId and the args' viewUserId
				// becomes replyUserId; the params' own viewUserId is always set to the current
				// user's id.
				if (this.args.containsKey("viewUserId")) {
					param.put("isReply", 1);
					param.put("replyCommentId", StringUtils.obj2Long(args.get("id")));
					param.put("replyUserId", StringUtils.obj2Long(args.get("viewUserId")));
				} else {
					param.put("isReply", 0);
				}
				param.put("viewUserId", BaseApplication.getInstance().getCurrentUser().getId());



				intent.putExtra("params", param);
				if (isShareComment) {
					intent.putExtra("url", "https://app.example/xzbShareComment/csave");
				} else {
					intent.putExtra("url", "https://app.example/xzbSupplydemandComment/saveSupplydemandComment");
				}



				serviceConnection = new CommentServiceConnection(this);
				// BIND_AUTO_CREATE creates the service if it is not running; the params and url
				// extras reach it through this intent.
				getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
				break;
			}
		}
		return true;
	}
}
