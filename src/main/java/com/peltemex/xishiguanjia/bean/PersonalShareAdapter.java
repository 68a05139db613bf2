/*
 * Binds a JSONArray of share posts to list rows, and draws position 0 as a different header row.
 * getView reads each row's JSONObject through CommonUtils and inflates one of two layouts. The
 * header has an avatar that opens PersonalInfomationActivity and a signature line. A post row has
 * an avatar, a name, a location marker, an HTML headline with the memo, the first image and its
 * comments. Each built view is tagged with a ViewHolder holding the position and object it was
 * built for, and setMsgs swaps the array that getCount and getView read.
 */
package com.peltemex.xishiguanjia.bean;

import android.content.Context;
import android.content.Intent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalShareAdapter extends BaseAdapter {
	protected static final String TAG = "ChattingAdapter";
	/**
	 * Headline for a post: the first %s takes nickName and the second takes updateTime, shown in
	 * bold, and Html.fromHtml turns it into spans in getView.
	 */
	public static final String TEXT_FORMAT = "<font color='#1479ad'>%s</font> 发布了晒单 <font color='#1479ad'><b>%s</b></font>";
	public static final String TEXT_ADDFRD_FORMAT_WITHFROM = "<font color='#1479ad'>%s</font> 与 <font color='#1479ad'>%s</font> 成为了好友";
	public static final String TEXT_ADDFRD_NOFROM = "与 <font color='#1479ad'><b>%s</b></font> 成为了好友";

	/**
	 * One JSONObject per row; it may be null, which getCount reports as zero rows.
	 */
	private JSONArray msgs;
	Context context;

	public PersonalShareAdapter(Context context, JSONArray msgs) {
		this.context = context;
		this.msgs = msgs;
	}

	@Override
	public int getCount() {
		return msgs == null ? 0 : msgs.length();
	}

	@Override
	public Object getItem(int position) {
		return CommonUtils.getJsonObject(msgs, position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final JSONObject obj = CommonUtils.getJsonObject(msgs, position);
		ViewHolder holder;
		// A recycled view is reused only if it was built for this same position and item; otherwise
		// the row is inflated and bound again. Every returned view gets a ViewHolder tag, which this
		// cast relies on.
		if (convertView == null || ((ViewHolder) (convertView.getTag())).position != position
				|| ((ViewHolder) (convertView.getTag())).obj != obj) {
			// The holder records the object by reference, so an equal but newly parsed JSONObject
			// at the same position still forces a rebuild.
			holder = new ViewHolder();
			holder.obj = obj;
			// Position 0 is always the profile header with the cell_chat_t2u layout; every other
			// position uses cell_chat_u2t.
			if (position == 0) {
				holder.position = position;
				convertView = LayoutInflater.from(context).inflate(R.layout.cell_chat_t2u, null);
				ImageView locationIcon = (ImageView) convertView.findViewById(R.id.layout_location_icon);
				locationIcon.setImageResource(R.drawable.location_icon);
				CircleImageView ivHead = (CircleImageView) convertView.findViewById(R.id.iv_userhead);
				// userId is read once and captured by the listener, so a tap opens
				// PersonalInfomationActivity for the user this header was built with.
				final Long userId= CommonUtils.getJsonLong(obj, "userId");
				ivHead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(context,PersonalInfomationActivity.class);
						i.putExtra("userId", userId);
						context.startActivity(i);
					}
				});
				// Image paths in the JSON are relative, and each one is appended to the same
				// server base before loading.
				BaseApplication.getInstance().displayImage(ivHead, "https://server.example" + CommonUtils.getJsonString(obj, "head"));
				TextView tv = (TextView) convertView.findViewById(R.id.name);
				String str = CommonUtils.getJsonString(obj, "signature");
				// The literal text "null" is treated like an empty signature, and both fall back
				// to the default signature string.
				if(TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)){
					str =context.getString(R.string.text_signature_default);
				}
				tv.setText(str);
			} else {
				String imgbig = (CommonUtils.getJsonString(obj, "imgbig"));
				boolean imgFlag = TextUtils.isEmpty(imgbig);
				holder.position = position;
				convertView = LayoutInflater.from(context).inflate(R.layout.cell_chat_u2t, null);
				ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_share_userhead);
				if (CommonUtils.isShowBigAvatar()) {
					BaseApplication.getInstance().displayImage(ivHead, "https://server.example" + CommonUtils.getJsonString(obj, "headOri"));
				} else {
					BaseApplication.getInstance().displayImage(ivHead, "https://server.example" + CommonUtils.getJsonString(obj, "head"));
				}
				
				TextView tv = (TextView) convertView.findViewById(R.id.share_name);
				tv.setText(CommonUtils.getJsonString(obj, "nickName"));
				ImageView locationFlag = (ImageView) convertView.findViewById(R.id.flag_latitude_longitude);
				ImageView noLocationFlag = (ImageView) convertView.findViewById(R.id.flag_nolatitude_nolongitude);
				final View timeline = convertView.findViewById(R.id.time_shaft);
				
				ImageView locationIcon = (ImageView) convertView.findViewById(R.id.share_location_icon);
				LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout_cell_content);
				// A non-empty location shows the located marker and the cell location icon;
				// otherwise only the no-location marker is visible.
				if (!TextUtils.isEmpty(CommonUtils.getJsonString(obj, "location"))) {//有定位
					noLocationFlag.setVisibility(View.GONE);
					locationFlag.setVisibility(View.VISIBLE);
					locationIcon.setImageResource(R.drawable.cell_location_icon);
				}else{
					locationFlag.setVisibility(View.GONE);
					noLocationFlag.setVisibility(View.VISIBLE);
				}
				
				// The post body is inflated on every bind and added to layout_cell_content; the
				// row is freshly inflated on each rebuild, so the body is never added twice.
				View cachContent = LayoutInflater.from(context).inflate(R.layout.cell_shaidan_text, null);
				TextView desc = (TextView) cachContent.findViewById(R.id.text_desc);
				ImageView bigImage = (ImageView) cachContent.findViewById(R.id.chat_contemt_img);
				Spanned userAddFrdstr = Html.fromHtml(String.format(TEXT_FORMAT,
						CommonUtils.getJsonString(obj, "nickName"), CommonUtils.getJsonString(obj, "updateTime")));
				// The memo, passed through SmileyUtils.parseSmileys, is appended right after the
				// headline spans with no separator.
				SpannableStringBuilder texts = new SpannableStringBuilder();
				texts.append(userAddFrdstr);
				texts.append(SmileyUtils.parseSmileys(context, CommonUtils.getJsonString(obj, "memo")));
				desc.setText(texts);
				
				String[] bigUrls = null;
				// imgbig holds comma-separated paths and only the first is shown; for example
				// "a.jpg,b.jpg" loads a.jpg, and an empty imgbig hides the image view.
				if (!TextUtils.isEmpty(imgbig)) {
					if (CommonUtils.isFlag()) {
						final String[] big = TextUtils.split(imgbig, ",");
						if (big != null && big.length > 0) {
							bigUrls = big;
						}
					} else {
						final String[] big = TextUtils.split(imgbig, ",");
						if (big != null && big.length > 0) {
							bigUrls = big;
						}
					}
				}
				
				String bigUrl =null;
				if(bigUrls != null && bigUrls.length>0)
					bigUrl = bigUrls[0];
				
				if (bigUrl != null) {
					BaseApplication.getInstance().displayImage(bigImage, "https://server.example" + bigUrl);
				} else {
					bigImage.setVisibility(View.GONE);
				}

				layout.addView(cachContent);
				
				LinearLayout comments = (LinearLayout)cachContent.findViewById(R.id.layout_comments);
				// Comment rows are drawn only when xzbShareComments is present; an entry that
				// fails to parse is logged and skipped without stopping the loop.
				JSONArray datas = CommonUtils.getJsonArray(obj, "xzbShareComments");
				if(datas != null){
					for(int i=0;i<datas.length();i++){
						JSONObject o = null;
						try {
							o = datas.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(o != null){
							View commentView = LayoutInflater.from(context).inflate(R.layout.cell_timeline_comment, null);
							ImageView iv = (ImageView)commentView.findViewById(R.id.chat_userhead);
							TextView comment = (TextView)commentView.findViewById(R.id.chat_content);
							TextView time = (TextView)commentView.findViewById(R.id.chat_time);
							BaseApplication.getInstance().displayImage(iv, "https://server.example" + CommonUtils.getJsonString(o, "head"));
							// Each line is nickname, a colon, then memo, such as "nick:hello",
							// parsed for smileys as one string.
							comment.setText(SmileyUtils.parseSmileys(context, CommonUtils.getJsonString(o, "nickname")+":"+CommonUtils.getJsonString(o, "memo")));
							time.setText(CommonUtils.getJsonString(o, "createTime"));
							comments.addView(commentView);
						}
					}
					// The extra row follows replayCount, not the number of rows drawn: with 5 it
					// shows 5, and with 3 or fewer it is left out. It sits inside the datas check,
					// so a post without xzbShareComments never gets it.
					int replayCount = CommonUtils.getJsonInt(obj, "replayCount");
					if(replayCount > 3){
						View moreView = LayoutInflater.from(context).inflate(R.layout.cell_timeline_comment_more, null);
						TextView more = (TextView)moreView.findViewById(R.id.text_more);
						more.setText(String.format(context.getString(R.string.text_more_comment),""+replayCount));
						comments.addView(moreView);
					}
				}
			}
			convertView.setTag(holder);
		}

		return convertView;
	}

	/**
	 * Only replaces the reference and does not refresh the list, so the adapter must be notified
	 * afterwards for the rows to change.
	 */
	public void setMsgs(JSONArray msgs) {
		this.msgs = msgs;
	}

	static class ViewHolder {
		TextView time;
		TextView status;
		TextView text;
		int position = -1;
		JSONObject obj;
	}


}
