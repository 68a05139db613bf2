/*
 * Gathers static helpers that the app's screens and services call directly. They cover tip
 * bubbles, a signed form post, file and external-storage work, image decoding and loading,
 * preference getters and setters, JSON and Gson conversion, batched exception-log storage,
 * encryption and id helpers, and small RxJava error helpers. Most methods stand alone, but a few
 * share state. The loading-dialog methods keep the dialog and its context in static fields,
 * getChannel caches its answer, and logDisplayMetrics fills the screen fields that dpToPxScaled
 * reads. postForm is the only instance method; it calls buildSignedParams, which in turn uses
 * gzipBase64 and computeSign.
 */
package com.peltemex.xishiguanjia.tip.help;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.utils.StringUtils;
import com.umeng.analytics.TrafficData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.contact.ContactGroup;
import com.peltemex.xishiguanjia.contact.ContactItem;
import com.peltemex.xishiguanjia.database.DaoMaster;
import com.peltemex.xishiguanjia.database.DaoSession;
import com.peltemex.xishiguanjia.ui.BrowserWebActivity;
import com.peltemex.xishiguanjia.ui.dialog.CenteredDialog;
import com.peltemex.xishiguanjia.utils.ActionCallback;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.mob.tools.MobLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import net.bither.util.NativeUtil;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.AnonymousSaslClientFactory;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.annotations.Experimental;
import rx.exceptions.CompositeException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;
import rx.plugins.RxJavaPlugins;

/**
 * Holds only static state and, apart from postForm, only static methods, so callers use it without
 * creating an instance; the static fields below are shared by every caller in the process.
 */
@SuppressLint("SimpleDateFormat")
public class CommonUtils {

	/**
	 * Context given to the latest showLoading; canShowDialog checks it before the dialog is shown,
	 * dismissed or queried, so a finishing activity is not asked to host the dialog.
	 */
	private static Context dialogContext;
	public static String defaultText;
	/**
	 * Screen width and height in pixels and the density factor, filled by logDisplayMetrics; they
	 * stay 0 until it runs, and dpToPxScaled reads screenDensity.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;
	/**
	 * Channel found by getChannel, kept for the life of the process; once it is non-empty it is
	 * returned without reading preferences or scanning the APK.
	 */
	private static String cachedChannel;
	/**
	 * The one loading dialog; showLoading replaces it and dismissLoading sets it to null whether
	 * or not it could be dismissed.
	 */
	private static CenteredDialog loadingDialog;
	/**
	 * Total compressed byte count of the latest deflateBytes call; being static, concurrent calls
	 * overwrite each other's count.
	 */
	public static int deflatedLength;
	/**
	 * Writable database opened by the latest openDatabase call, replaced on each call.
	 */
	public static SQLiteDatabase database;

	/**
	 * Shows a bubble above the anchor at once with the description and extra text. A null resource
	 * id or close id leaves the content's own value in place. Both fades run 600 ms with
	 * fillAfter, so the bubble keeps its final alpha instead of snapping back when the animation
	 * ends.
	 */
	public static TipBubble showAlphaPopup(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, boolean expanded, Integer closelyId) {
		TipBubble tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = extra;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.TOP;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		tipBubble.show(anchor);
		return tipBubble;
	}

	/**
	 * Built like showAlphaPopup but with extra always cleared, and with the listener copied into
	 * the config only when it is non-null, so a null listener leaves whatever clickListener a new
	 * TipConfig starts with.
	 */
	public static TipBubble showPopupWithClick(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, Integer closelyId, View.OnClickListener listener) {
		TipBubble tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = null;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.TOP;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		// 注册点击事件
		if (listener != null) {
			animationList.clickListener = listener;
		}

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		tipBubble.show(anchor);
		return tipBubble;
	}

	/**
	 * Top bubble shown immediately with extra cleared; yOffset is applied only when positive, so 0
	 * or a negative value leaves the bubble's own offset.
	 */
	public static TipBubble showPopupWithOffset(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, boolean expanded, Integer closelyId, int yOffset) {
		TipBubble tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = null;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.TOP;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		if (yOffset > 0) {
			tipBubble.setOffsetY(yOffset);
		}
		tipBubble.show(anchor);

		return tipBubble;
	}

	/**
	 * Bubble below the anchor with extra cleared, shown at once with the same 600 ms fades as the
	 * top variants.
	 */
	public static TipBubble showPopupBottom(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, boolean expanded, Integer closelyId, int yOffset) {
		TipBubble tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = null;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.BOTTOM;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;

		tipBubble.show(anchor);
		return tipBubble;
	}

	/**
	 * Bottom counterpart of showPopupWithClick that keeps the extra text; the listener is copied
	 * into the config only when non-null.
	 */
	public static TipBubble showPopupBottomWithClick(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, Integer closelyId, View.OnClickListener listener) {
		TipBubble tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = extra;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);
		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.BOTTOM;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		// 注册点击事件
		if (listener != null) {
			animationList.clickListener = listener;
		}

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		tipBubble.show(anchor);
		return tipBubble;
	}

	/**
	 * Shows prepared bubbles one after another through a TipQueue. The builder gets the bubbles, a
	 * shared 200 ms fade config whose clicks go to a QueueClickListener, and the order value. A
	 * fresh bubble created on the activity then drives the queue. Null or empty input returns
	 * without showing anything.
	 */
	public static void showQueuedPopups(Activity activity, int order,
			TipBubble... tipBubbles) {

		if (tipBubbles == null || tipBubbles.length <= 0)
			return;
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(200);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(200);
		exitAnimation.setFillAfter(true);

		TipQueueBuilder queue = new TipQueueBuilder();
		queue.bubbles = tipBubbles;

		// animation list
		TipConfig animationList = new TipConfig();
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		// click listener
		animationList.clickListener = new QueueClickListener();

		queue.config = animationList;
		queue.listener = null;
		queue.order = order;
		TipQueue popups = queue.build();

		TipBubble tip = TipBubble.create(activity);
		tip.setQueue(popups);
		tip.showQueue();

	}

	/**
	 * Returns null without building anything when activity or anchor is null. Unlike the show
	 * variants it ends with attachTo rather than show, and its click listener is constructed with
	 * the bubble it belongs to.
	 */
	public static TipBubble showPopupChecked(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, Integer closelyId) {
		TipBubble tipBubble = null;
		if (null == activity || null == anchor) {
			return tipBubble;
		}

		tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = null;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.TOP;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		// The listener is created after the bubble exists so that it can be handed that bubble.
		animationList.clickListener = new TopTipClickListener(
				tipBubble);

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		tipBubble.attachTo(anchor);
		return tipBubble;
	}

	/**
	 * Null-checked bottom counterpart of showPopupChecked; it keeps extra, binds a
	 * BottomTipClickListener to the bubble and ends with attachTo.
	 */
	public static TipBubble showPopupBottomChecked(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, Integer closelyId) {
		TipBubble tipBubble = null;
		if (null == activity || null == anchor) {
			return tipBubble;
		}

		tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = description;
		descriptionContent.extra = extra;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.BOTTOM;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		animationList.clickListener = new BottomTipClickListener(
				tipBubble);

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		tipBubble.attachTo(anchor);
		return tipBubble;
	}

	/**
	 * Null-checked top bubble whose description is set to null, so only the extra text and icons
	 * are given to it; a positive offsetY is applied before attachTo, and zero or negative values
	 * are ignored.
	 */
	public static TipBubble showPopupTop(Activity activity, String description,
			String extra, View anchor, Integer ResourceId, Integer closelyId,
			int offsetY) {
		TipBubble tipBubble = null;
		if (null == activity || null == anchor) {
			return tipBubble;
		}

		tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = null;
		descriptionContent.extra = extra;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.TOP;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		animationList.clickListener = new TopOffsetTipClickListener(
				tipBubble);

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;
		if (offsetY > 0) {
			tipBubble.setOffsetY(offsetY);
		}

		tipBubble.attachTo(anchor);

		return tipBubble;
	}

	/**
	 * Bottom counterpart of showPopupTop: description cleared, extra kept, a positive offsetY
	 * applied before attachTo, and a listener bound to the bubble.
	 */
	public static TipBubble showPopupBottomTimed(Activity activity,
			String description, String extra, View anchor,
			Integer ResourceId, Integer closelyId, int offsetY) {
		TipBubble tipBubble = null;
		if (null == activity || null == anchor) {
			return tipBubble;
		}

		tipBubble = TipBubble.create(activity);
		TipContent descriptionContent = new TipContent();
		descriptionContent.description = null;
		descriptionContent.extra = extra;
		if (ResourceId != null) {
			descriptionContent.resourceId = ResourceId;
		}
		if (closelyId != null) {
			descriptionContent.closeId = closelyId;
		}

		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);

		AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0.0f);
		exitAnimation.setDuration(600);
		exitAnimation.setFillAfter(true);

		TipConfig animationList = new TipConfig();
		animationList.position = TipPosition.BOTTOM;
		animationList.showAnimation = animation;
		animationList.hideAnimation = exitAnimation;

		animationList.clickListener = new BottomOffsetTipClickListener(
				tipBubble);

		tipBubble.style = new TipStyle();
		tipBubble.config = animationList;
		tipBubble.content = descriptionContent;

		if (offsetY > 0) {
			tipBubble.setOffsetY(offsetY);
		}

		tipBubble.attachTo(anchor);

		return tipBubble;
	}

	/**
	 * 用表单方式提交数据
	 */
	public HttpResponse postForm(String url, String serviceId, String data,
			String version, boolean isCompress) {
		// Posts the signed form fields to url and returns the raw response. It returns null when
		// data is null, signing gives no fields, or any exception occurs; the message is logged. A
		// new client is built per call with 5000 ms connection and socket timeouts, so a stalled
		// connect or read throws and becomes a null result.
		HttpResponse res = null;
		if (data == null) {
			return res;
		}
		HttpPost request = null;

		try {
			request = new HttpPost(url);
			List<BasicNameValuePair> params = buildSignedParams(serviceId,
					data, version, isCompress);
			if (params == null) {
				return res;
			}
			// Fields are URL-encoded as UTF-8 so non-ASCII values survive the form encoding.
			request.setEntity(new UrlEncodedFormEntity(params,
					"UTF-8"));
			BasicHttpParams httpParameters = new BasicHttpParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					5000);
			HttpConnectionParams.setSoTimeout(httpParameters,
					5000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			res = client.execute(request);
		} catch (Exception e) {
			Log.i("", e.getMessage());
		}

		return res;
	}

	/**
	 * 构建表单参数域
	 */
	private static List<BasicNameValuePair> buildSignedParams(String serviceId,
			String data, String version, boolean isCompress) {
		// Encodes data, then builds the fields serviceId, version, data and sign in that order. A
		// blank serviceId or version is left out of both the field list and the signed text. With
		// serviceId "s1" and version "2", the signed text is
		// "serviceId=s1&version=2&data=<encoded>", and computeSign's result on it becomes the sign
		// field. Returns null for null data, a blank encoding or any exception.
		List<BasicNameValuePair> params = null;
		if (data == null) {
			return params;
		}
		try {
			String base64Data = null;
			if (isCompress) { // 是否需要 GZip 压缩
				// gzipBase64 prefixes a 4-byte length header before encoding; the plain branch
				// encodes the text's bytes directly.
				base64Data = gzipBase64(data);
			} else {
				// URL_SAFE alone only swaps the alphabet; without NO_WRAP the encoder still
				// inserts line breaks, and those breaks become part of both the data field and the
				// signed text.
				base64Data = Base64.encodeToString(data.getBytes(),
						Base64.URL_SAFE);
			}
			if (isBlank(base64Data)) {
				return params;
			}

			List<BasicNameValuePair> signedParams = new ArrayList<BasicNameValuePair>();

			StringBuilder waitSignData = new StringBuilder();
			if (!isBlank(serviceId)) {
				signedParams.add(new BasicNameValuePair("serviceId", serviceId));
				waitSignData.append("serviceId=" + serviceId + "&");
			}
			if (!isBlank(version)) {
				signedParams.add(new BasicNameValuePair("version", version));
				waitSignData.append("version=" + version + "&");
			}

			signedParams.add(new BasicNameValuePair("data", base64Data));
			// data is appended last with no trailing '&', so the signed text always ends with the
			// encoded payload.
			waitSignData.append("data=" + base64Data + "");
			// 签名
			String sign = computeSign(waitSignData.toString());
			signedParams.add(new BasicNameValuePair("sign", sign));
			Log.i("", waitSignData.toString() + signedParams.toString());
			params = signedParams;
		} catch (Exception e) {
			Log.i("", e.getMessage());
		}

		return params;
	}

	/**
	 * True only when an active network exists, reports connected, and is of Wi-Fi type; a
	 * connected mobile network or no network gives false.
	 */
	public static boolean isWifiConnected(Context context) {

		ConnectivityManager conn = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conn.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断字符串是否为 null、空串或只含空白字符
	 */
	public static boolean isBlank(String cs) {
		// Examples: null, "" and "  \t" give true; " a " gives false because the scan stops at the
		// first non-whitespace character.
		int strLen;
		if (cs == null || (strLen = cs.length()) == 0) {
			return true;
		}
		for (int i = 0; i < strLen; i++) {
			if ((Character.isWhitespace(cs.charAt(i)) == false)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 对字符串做摘要，把前 16 个字节格式化后拼接返回
	 */
	public static String computeSign(String digestStr) {
		// Returns null for blank input and for any exception, including a digest shorter than the
		// 16 bytes the loop indexes. The text is fed to the digest as UTF-8, so the same string
		// produces the same result on every device.
		MessageDigest digest;
		try {
			if (isBlank(digestStr)) {
				return null;
			}
			digest = MessageDigest.getInstance("");
			digest.update(digestStr.getBytes("UTF-8"));
			byte[] bytes = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				sb.append(String.format("", bytes[i]));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns null when the file does not exist; otherwise it returns the lines joined with their
	 * line breaks removed, so "a\nb" reads back as "ab". An IOException is printed, and whatever
	 * was read before it is returned.
	 */
	public static String readFileText(String fileName) {
		File f = new File(fileName);
		if (!f.exists()) {
			return null;
		}
		StringBuilder inSB = new StringBuilder();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(fileName), "UTF-8"));
			String line = "";
			while ((line = reader.readLine()) != null) {
				inSB.append(line);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inSB.toString();
	}

	/**
	 * Replaces the file's whole content (append is false) and creates the file when it is missing.
	 * Errors while opening or writing are logged and swallowed; only a failure in close reaches
	 * the caller as IOException.
	 */
	public static void writeFileText(String filePath, String data)
			throws IOException {
		File configFile = new File(filePath);
		FileWriter fw = null;
		try {
			fw = new FileWriter(configFile, false);
			fw.write(data);
		} catch (Exception e) {
			Log.d("ConfigNameEnum.CONFIGS.getValue()", e.getLocalizedMessage());
		} finally {
			if (fw != null) {
				fw.close();
			}
		}

	}

	/**
	 * Produces URL-safe base64 of a 4-byte little-endian header followed by the gzip stream. The
	 * header holds data.length(), which is the char count, not the UTF-8 byte count. So "abc"
	 * gives header bytes 03 00 00 00, while text with multi-byte characters gets a header smaller
	 * than its byte length. Any exception is logged and yields "", which buildSignedParams treats
	 * as blank.
	 */
	public static String gzipBase64(String data) {
		String ret = "";
		try {

			byte[] dataBytes = data.getBytes("UTF-8");
			ByteBuffer buf = ByteBuffer.allocate(4);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			byte[] headerBytes = buf.putInt(data.length()).array();
			ByteArrayOutputStream bos = new ByteArrayOutputStream(
					data.length());
			GZIPOutputStream go = new GZIPOutputStream(bos);
			go.write(dataBytes);
			// The gzip stream is closed before bos is read so its trailer is written; reading
			// earlier would give a truncated archive.
			go.close();
			bos.close();
			byte[] zipBytes = new byte[bos.toByteArray().length
					+ headerBytes.length];
			// 将 Int 的头置于最前部
			System.arraycopy(headerBytes, 0, zipBytes, 0, headerBytes.length);
			System.arraycopy(bos.toByteArray(), 0, zipBytes, headerBytes.length,
					bos.toByteArray().length);
			ret = Base64.encodeToString(zipBytes, Base64.URL_SAFE);
		} catch (Exception e) {
			Log.i("", e.getMessage());
		}
		return ret;
	}

	/**
	 * 检测sd卡是否可用
	 * */
	public static boolean isExternalStorageReady() {

		// True for a mounted or read-only mounted state with a non-null storage directory, false
		// otherwise; a read-only card counts as ready, so code that writes should use
		// isSdcardWritable.
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();

		if (null == state || state.length() <= 0) {
			mExternalStorageAvailable = true;
		}

		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;

		} else {
			mExternalStorageAvailable = false;

		}

		// A null directory overrides the state check, so both conditions must hold.
		if (null == Environment.getExternalStorageDirectory()) {
			mExternalStorageAvailable = false;
		}

		return mExternalStorageAvailable;
	}

	/**
	 * 获取取消支付消息
	 */
	public static String getCanceledPayMessage() {
		// Looks up the payment SDK's canceled status by its own code, then formats that status's
		// code and memo with an empty result through formatPayResult.
		com.alipay.sdk.app.ResultStatus resultStatus = com.alipay.sdk.app.ResultStatus
				.fromCode(com.alipay.sdk.app.ResultStatus.CANCELED.getCode());
		return formatPayResult(resultStatus.getCode(), resultStatus.getMemo(), "");
	}

	/**
	 * 获取参数不正确消息
	 */
	public static String getParamsErrorMessage() {
		// Same as getCanceledPayMessage for the parameter-error status.
		com.alipay.sdk.app.ResultStatus resultStatus = com.alipay.sdk.app.ResultStatus
				.fromCode(com.alipay.sdk.app.ResultStatus.PARAMS_ERROR.getCode());
		return formatPayResult(resultStatus.getCode(), resultStatus.getMemo(), "");
	}

	/**
	 * Wraps each value in braces and joins the parts with semicolons, so (7, "x", "") gives
	 * "resultStatus={7};memo={x};result={}". A null memo or result appears as the text null.
	 */
	public static String formatPayResult(int resultStatus, String memo,
			String result) {
		StringBuilder sb = new StringBuilder();
		sb.append("resultStatus={");
		sb.append(resultStatus);
		sb.append("};memo={");
		sb.append(memo);
		sb.append("};result={");
		sb.append(result);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Starts an ACTION_VIEW intent for the parsed URL; when no installed app handles it, the
	 * ActivityNotFoundException is swallowed and nothing happens.
	 */
	public static void openUrlInBrowser(Activity activity, String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// 没有可以打开链接的应用时忽略
		}
	}

	/**
	 * Digests content and writes each byte as two lowercase hex digits, high nibble first, so byte
	 * 0x0A becomes "0a"; the buffer is sized at twice the digest length. An unknown algorithm
	 * leaves the result as "".
	 */
	public static String digestToHex(byte[] content) {
		String result = "";
		try {
			MessageDigest instance = MessageDigest
					.getInstance("");
			instance.update(content);
			byte[] digest = instance.digest();

			StringBuffer hexString = new StringBuffer(digest.length << 1);
			for (int i = 0; i < digest.length; i++) {

				hexString.append(Character.forDigit((digest[i] & 0xF0) >> 4, 16));

				hexString.append(Character.forDigit((digest[i] & 0x0F), 16));
			}
			result = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
		}

		return result;
	}

	/**
	 * 使用rsa对数据进行加密
	 * 
	 * @param content
	 *            需要加密的数据
	 * @param key
	 *            公钥
	 * @return 加密后的数据
	 */
	public static String rsaEncrypt(String content, String key) {
		// Decodes key as a base64 X.509 public key, then encrypts the UTF-8 bytes in chunks of the
		// cipher's block size, one doFinal per chunk. The outputs are concatenated and
		// base64-encoded without line breaks. With block size B, an input of 2.5B bytes goes out
		// as chunks of B, B and 0.5B. Any failure returns null.
		ByteArrayOutputStream out = null;
		try {
			// 获得公钥
			byte[] publicKey = Base64.decode(key, Base64.DEFAULT);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey keyPublic = keyFactory.generatePublic(keySpec);

			Cipher cipher = Cipher
					.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, keyPublic);

			// 数据超过块大小时需要分段加密，否则 rsa 加密时会抛异常。
			byte[] data = content.getBytes("UTF-8");

			int inputLen = data.length;
			int blockLen = cipher.getBlockSize();

			out = new ByteArrayOutputStream();

			// The last chunk takes only the bytes left, so no chunk reads past the end of the
			// input.
			for (int offset = 0; offset < inputLen; offset += blockLen) {
				int len = inputLen - offset < blockLen ? inputLen - offset
						: blockLen;
				out.write(cipher.doFinal(data, offset, len));
			}

			data = out.toByteArray();
			return new String(Base64.encode(data, Base64.NO_WRAP));
		} catch (Exception e) {

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		return null;
	}

	/**
	 * 将字符串的参数部分分割成字符串数组
	 * 
	 * @param data
	 *            要分割的数据。格式如： method('param1', 'param2')
	 * @return 分割后的字符串数组
	 */
	public static String[] splitArgs(String data) {
		// Takes the text between the first '(' and the last ')', splits it on commas, and trims
		// each piece and strips its single and double quotes. So "method('a', \"b\")" gives ["a",
		// "b"]. Returns null when either bracket is missing. Commas inside quoted arguments still
		// split, and "m()" gives a single empty string.
		int pos1 = data.indexOf('(') + 1;
		int pos2 = data.lastIndexOf(')');
		String[] ret = null;
		if (pos1 == 0 || pos2 == -1) {
			return ret;
		}

		ret = data.substring(pos1, pos2).split(",");

		if (ret != null) {
			for (int i = 0; i < ret.length; i++) {
				if (!TextUtils.isEmpty(ret[i])) {
					ret[i] = ret[i].trim();
					ret[i] = ret[i].replaceAll("'", "");
					ret[i] = ret[i].replaceAll("\"", "");
				}
			}
		}
		return ret;
	}

	/**
	 * 合并两个 json，同名键以后者为准
	 * 
	 * @param src
	 *            先合并的数据
	 * @param dst
	 *            后合并的数据
	 * @return json
	 */
	public static JSONObject mergeJson(JSONObject src, JSONObject dst) {
		// Copies every key of src and then every key of dst into a new object, so {a:1,b:2} with
		// {b:3} gives {a:1,b:3}. A null argument is skipped and neither input object is modified.
		// A JSONException stops the copy and returns what was merged so far.
		JSONObject mergeResult = new JSONObject();
		try {
			JSONObject[] datas = { src, dst };
			for (JSONObject data : datas) {
				if (data != null) {
					Iterator<?> itKey = data.keys();
					while (itKey.hasNext()) {
						String key = (String) itKey.next();
						Object value = data.get(key);
						mergeResult.put(key, value);
					}
				}
			}
		} catch (JSONException e) {

		}
		return mergeResult;
	}

	/**
	 * 获取具有 alpha 属性的颜色
	 * 
	 * @param alpha
	 *            透明度
	 * @param baseColor
	 *            基础颜色
	 * @return 透明色
	 */
	public static int colorWithAlpha(float alpha, int baseColor) {
		// Clamps alpha*255 to 0..255, truncating, and puts it in the top byte over the base
		// color's RGB, discarding the base alpha. Alpha 0.5 gives 127 (0x7F), so base 0xFF336699
		// becomes 0x7F336699. Adding works like OR because the two parts share no bits.
		int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
		int rgb = 0x00ffffff & baseColor;
		return a + rgb;
	}

	/**
	 * Reads each contact whose has_phone_number is above zero into a group with its display name
	 * and id. It then runs a second query per contact for its phone rows and adds each number as
	 * an item. Contacts without phones are skipped. Reading ContactsContract requires the contacts
	 * read permission.
	 */
	public static List<ContactGroup> loadContacts(Context context) {
		List<ContactGroup> data = new ArrayList<ContactGroup>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
				null);
		while (cursor.moveToNext()) {
			ContactGroup group = new ContactGroup();
			boolean hasPhone = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("has_phone_number"))) > 0;
			if (hasPhone) {
				String name = cursor.getString(cursor
						.getColumnIndex("display_name"));
				String id = cursor.getString(cursor
						.getColumnIndex(""));
				group.setId(id);
				group.setName(name);
				// 默认标示为已添加
				group.setStatus("add");
				Cursor pCur = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						"contact_id = " + id, null, null);
				while (pCur.moveToNext()) {
					String phone = pCur.getString(pCur
							.getColumnIndex("data1"));
					String phoneId = pCur.getString(pCur
							.getColumnIndex(""));
					ContactItem contactItem = new ContactItem();
					contactItem.setId(phoneId);
					contactItem.setPhone(phone);
					group.getItems().add(contactItem);
				}
				pCur.close();
				data.add(group);
			}
		}
		cursor.close();
		return data;
	}

	/**
	 * 打开/创建数据库
	 * 
	 * @param context
	 *            上下文
	 * @return session
	 */
	public static DaoSession openDatabase(Context context) {
		// Each call builds a new open helper and stores its writable database in the static
		// database field, replacing any earlier one. It returns a new DAO session over that
		// database; getWritableDatabase creates or upgrades the file as the helper defines.
		DaoMaster.XsgjOpenHelper helper = new DaoMaster.XsgjOpenHelper(context,
				"", null);
		database = helper.getWritableDatabase();
		DaoMaster daoMaster = new DaoMaster(database);
		DaoSession daoSession = daoMaster.newSession();
		return daoSession;
	}

	/**
	 * Unsubscribes each given subscription, skipping nulls and ones already unsubscribed; a null
	 * or empty array does nothing.
	 */
	public static void unsubscribeAll(Subscription... subscribers) {
		if (subscribers != null && subscribers.length > 0) {
			for (Subscription sub : subscribers) {
				if (sub != null && !sub.isUnsubscribed()) {
					sub.unsubscribe();
				}
			}
		}
	}

	// 获取渠道包，没有则返指定值
	public static String getChannel(Context context, String defValue) {
		// Finds the channel in three steps. First the static cache; then preferences, but only
		// when the saved version code equals the installed one; then a scan of the APK entries,
		// whose result is saved with the current version code. An app upgrade therefore forces a
		// fresh APK scan. defValue is returned only when every step gives an empty channel, and a
		// version code of -1 skips the preference step.
		String channelStr = null;
		// 如果已经缓存了，直接返回
		if (!TextUtils.isEmpty(cachedChannel)) {
			return cachedChannel;
		}
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// get version code
		int versionCode = getVersionCode(context);
		if (versionCode == -1) {
			channelStr = "";
		} else {
			// check version code to clear cached channel info
			int savedVersionCode = sp.getInt("",
					-1);
			if (savedVersionCode == -1) {
				// If savedVersionCode is disappeared, return empty channel info
				channelStr = "";
			} else if (versionCode == savedVersionCode) {
				// version code not changed, try to get it from shared prefs
				channelStr = sp.getString("", "");
			} else {
				// If version code changed, return empty channel info
				channelStr = "";
			}
		}
		// An empty value is cached here too, but the isEmpty checks mean it does not stop the APK
		// scan on the next call.
		cachedChannel = channelStr;
		if (!TextUtils.isEmpty(cachedChannel)) {
			return cachedChannel;
		}

		cachedChannel = readChannelFromApk(context,
				"");
		if (!TextUtils.isEmpty(cachedChannel)) {
			// save newly found channel info
			String channel = cachedChannel;
			sp = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("", channel);
			editor.putInt("",
					getVersionCode(context));
			// commit writes synchronously, so the stored channel and version code are on disk
			// before this returns.
			editor.commit();
			return cachedChannel;
		}

		return defValue;
	}

	/**
	 * Opens the installed APK at sourceDir as a zip and takes the first entry whose name starts
	 * with the prefix. The channel is the text after that name's first underscore, so an entry
	 * "x_abc_d" gives "abc_d". No match, no underscore, or nothing after it gives "" (for "x_",
	 * the split drops the trailing empty piece). I/O errors are printed and leave the channel
	 * empty.
	 */
	private static String readChannelFromApk(Context context, String key) {
		// get application info
		ApplicationInfo info = context.getApplicationInfo();
		String sourcePath = info.sourceDir;
		String prefix = "" + key;

		// open the zip file
		ZipFile apkZip = null;
		String channel = "";
		try {
			apkZip = new ZipFile(sourcePath);
			Enumeration<?> entries = apkZip.entries();

			String name = null;
			while (entries.hasMoreElements()) {
				name = ((ZipEntry) entries.nextElement()).getName();
				if (name.startsWith(prefix)) {
					// The first match wins; later entries with the same prefix are not examined.
					channel = name;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (apkZip != null) {
				try {
					apkZip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] split = channel.split("_");
		if (split == null || split.length < 2) {
			return "";
		}
		channel = channel.substring(split[0].length() + 1);
		return channel;
	}

	/**
	 * Returns -1 when the package manager cannot find this package; getChannel uses -1 to skip its
	 * preference step.
	 */
	private static int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Dismisses any dialog from an earlier call first, records context for canShowDialog, then
	 * creates the centered dialog, sets the message in its progress_msg view and shows it.
	 * Touching outside does not cancel it; the back key does only when cancelable is true. When
	 * the context is a finishing activity, nothing is shown.
	 */
	public static void showLoading(Context context, String message,
			boolean cancelable) {
		dismissLoading();
		dialogContext = context;
		if (canShowDialog()) {
			loadingDialog = CenteredDialog.create(context);
			TextView loadingMessage = (TextView) loadingDialog
					.findViewById(R.id.progress_msg);
			loadingMessage.setText(message);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(cancelable);
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}
	}

	/**
	 * Resolves the string resource with the given context and delegates to showLoading.
	 */
	public static void showLoadingRes(Context context, int messageId,
			boolean cancelable) {
		showLoading(context, context.getString(messageId), cancelable);
	}

	/**
	 * Dismisses only when the recorded context can still host the dialog and the dialog is
	 * showing, but clears the reference in every case, so isLoadingShowing then reports false.
	 */
	public static void dismissLoading() {
		if (canShowDialog() && loadingDialog != null
				&& loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * True only while the recorded context is usable and the dialog exists and is showing.
	 */
	public static boolean isLoadingShowing() {
		return canShowDialog() && loadingDialog != null
				&& loadingDialog.isShowing();
	}

	/**
	 * False when no context has been recorded or the recorded activity is finishing; a context
	 * that is not an activity always passes.
	 */
	private static boolean canShowDialog() {
		if (dialogContext == null) {
			return false;
		}
		if (dialogContext instanceof Activity
				&& ((Activity) dialogContext).isFinishing()) {
			return false;
		}
		return true;
	}

	// 获取 SD 路径
	public static String getSdcardPath() {
		// Returns the external storage root only when its state is MEDIA_MOUNTED (read-write);
		// otherwise null.
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getPath();// 获取跟目录
		}

		return sdDir;
	}

	/**
	 * Copies source into the save folder under external storage, creating parent folders through
	 * createFile, then asks the media scanner helper to index the copy. An existing file with the
	 * same name is overwritten. Returns false when storage is not writable or the copy throws
	 * IOException, true otherwise.
	 */
	public static boolean copyFileToSave(String source, String name) {

		if (!isSdcardWritable()) {
			return false;
		}

		File s = new File(source);
		String target = CommonUtils.getSdcardPath() + "/xishiguanjia/save/"
				+ File.separator + name;
		try {
			createFile(target);
			copyStream(s, new File(target));

			// 通知相册
			com.peltemex.xishiguanjia.utils.CommonUtils.scanMediaFile(target);

		} catch (IOException e) {
			return false;
		}

		return true;
	}

	/**
	 * Returns an existing file untouched; otherwise it creates missing parent folders and then an
	 * empty file. Returns null when storage is not writable, the path is empty, or createNewFile
	 * throws or reports that nothing was created.
	 */
	public static File createFile(String filePathName) {

		if (!isSdcardWritable()) {
			DebugLog.error("sdcard unavailiable");
			return null;
		}

		if (TextUtils.isEmpty(filePathName)) {
			return null;
		}

		File file = null;

		file = new File(filePathName);
		if (file.exists()) {
			return file;
		}

		File dir = file.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}

		try {
			if (file.createNewFile()) {
				return file;
			}
		} catch (IOException e) {
			DebugLog.debug(e.getMessage());
		}

		return null;
	}

	/**
	 * Readable starts from the storage directory's canRead, and writable starts true. A read-only
	 * mount turns readable on and writable off; an unmounted card turns both off. Other states,
	 * such as a removed card, rely on canRead alone.
	 */
	public static boolean isSdcardWritable() {
		// 检查是否可读
		boolean mExternalStorageReadable;
		// 检查是否可写
		boolean mExternalStorageWriteable;

		String state = Environment.getExternalStorageState();

		mExternalStorageReadable = Environment.getExternalStorageDirectory()
				.canRead();

		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageReadable = true;
		}

		mExternalStorageWriteable = true;
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageWriteable = false;
		}

		if (Environment.MEDIA_UNMOUNTED.equals(state)) {
			mExternalStorageWriteable = false;
			mExternalStorageReadable = false;
		}

		return mExternalStorageReadable && mExternalStorageWriteable;
	}

	/**
	 * Copies in 5 KiB chunks until read returns -1 and flushes before closing. Both streams are
	 * closed in finally even when the copy throws, and the IOException still reaches the caller.
	 */
	private static void copyStream(File src, File target) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {

			in = new BufferedInputStream(new FileInputStream(src));
			out = new BufferedOutputStream(new FileOutputStream(target));

			byte[] buff = new byte[5 * 1024];
			int len = -1;
			while ((len = in.read(buff)) != -1) {
				out.write(buff, 0, len);
			}

			out.flush();
		} finally {
			if (in != null) {
				in.close();
			}

			if (out != null) {
				out.close();
			}
		}
	}

	// 新建要上传图片路径
	public static String newUploadPath(String fileType) {
		// Creates the upload folder when needed and returns a name made of the current time in
		// milliseconds plus fileType, such as <millis>.jpg; two calls in the same millisecond
		// return the same path. Returns "" when storage is not writable.
		if (!isSdcardWritable()) {
			return "";
		}
		String uploadPath = CommonUtils.getSdcardPath() + "/xishiguanjia"
				+ "/upload/";
		File dir = new File(uploadPath);
		if (!dir.exists()) {
			dir.mkdirs(); // 创建文件夹
		}
		return uploadPath + System.currentTimeMillis() + "." + fileType;
	}

	/**
	 * Deletes the cache folder and everything under it, and reports true whatever the deletion
	 * did.
	 */
	public static boolean clearCache() {
		String cachePath = getSdcardPath() + "/xishiguanjia" + "/cache/";
		File cacheDir = new File(cachePath);
		deleteRecursive(cacheDir);
		return true;
	}

	/**
	 * Deletes children first, because a folder can only be removed once it is empty, recursing
	 * into subfolders; it then returns whether the folder itself was deleted. When listFiles gives
	 * null, it returns true without deleting.
	 */
	private static boolean deleteRecursive(File file) {
		if (file.exists()) {
			File[] allFiles = file.listFiles();
			if (null == allFiles) {
				return true;
			}
			for (int index = 0; index < allFiles.length; index++) {
				File f = allFiles[index];
				if (f.isDirectory()) {
					deleteRecursive(f);
				} else {
					f.delete();
				}
			}
		}
		return file.delete();
	}

	/**
	 * Returns the favicon folder path with a trailing separator, creating the folder if absent, or
	 * "" when external storage is not mounted.
	 */
	public static String getFaviconDir() {

		String dir = "";
		if (!TextUtils.isEmpty(CommonUtils.getSdcardPath())) {
			dir = CommonUtils.getSdcardPath() + File.separator
					+ "xishiguanjia" + File.separator
					+ "favicon" + File.separator;
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return dir;
	}

	/**
	 * Builds the voice file path under the external storage root without checking that storage is
	 * mounted or that the folder exists.
	 */
	public static String getVoicePath(String fileName) {
		String path = CommonUtils.getSdcardPath() + "/xishiguanjia" + "/voice/"
				+ fileName;
		return path;
	}

	/**
	 * 获取保存文件的文件夹，不可用时返回应用缓存目录
	 * */
	public static File getCacheDirFor(Context context,
			String dirName) {
		// External storage is used only when it is mounted and the app holds
		// WRITE_EXTERNAL_STORAGE; the folder is created there if needed, and a failed mkdirs also
		// leads to the private cache directory.
		File file = null;
		if ("mounted".equals(Environment.getExternalStorageState())
				&& context
						.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
			file = new File(Environment.getExternalStorageDirectory(),
					dirName);
		}
		if (file == null
				|| ((!file.exists()) && (!file.mkdirs()))) {
			file = context.getCacheDir();
		}
		return file;
	}

	/**
	 * Parses json into the type captured by the TypeToken, using a Gson built with the given date
	 * format. Blank json returns null, and a parse failure is printed and also returns null, so
	 * callers cannot tell the two cases apart.
	 */
	public static <T> T fromJsonToken(String json, TypeToken<T> type,
			String strFormat) {
		T t = null;
		if (StringUtils.isBlank(json))
			return t;
		GsonBuilder builder = new GsonBuilder();
		if (StringUtils.isBlank(strFormat))
			strFormat = "";

		builder.setDateFormat(strFormat);
		Gson convertGson = builder.create();
		try {
			t = convertGson.fromJson(json, type.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	/**
	 * Same as fromJsonToken for a plain Type; the result is cast to T without a check, so a wrong
	 * target type only fails where the caller uses the value.
	 */
	public static <T> T fromJson(String json, Type type, String strFormat) {
		T t = null;
		if (StringUtils.isBlank(json)) {
			return t;
		}
		GsonBuilder builder = new GsonBuilder();
		if (StringUtils.isBlank(strFormat)) {
			strFormat = "";
		}
		builder.setDateFormat(strFormat);
		Gson convertGson = builder.create();
		try {
			t = convertGson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	/**
	 * A null source gives "{}". When serialization throws, a collection, iterator, enumeration or
	 * array gives "[]" and anything else gives "{}". builder must not be null, since create is
	 * called on it.
	 */
	public static String toJson(Object src, Type type, GsonBuilder builder) {
		if (src == null) {
			return "{}";
		}
		Gson gson = builder.create();
		String result = "{}";
		try {
			result = (type == null) ? gson.toJson(src) : gson.toJson(src, type);
		} catch (Exception e) {
			if (src instanceof Collection || src instanceof Iterator
					|| src instanceof Enumeration || src.getClass().isArray()) {
				result = "[]";
			}
		}
		return result;
	}

	/**
	 * Decodes in two passes. The first only reads the image size into options; calcSampleSize
	 * picks a sampling step from it; the second decodes at that step. RGB_565 uses 2 bytes per
	 * pixel instead of 4 and drops transparency. A decode exception returns null.
	 */
	public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth,
			int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		// Calculate inSampleSize
		options.inSampleSize = calcSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPreferQualityOverSpeed = true;

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} catch (Exception e) {
		}

		return bitmap;
	}

	/**
	 * Starts at 1. When the image exceeds the request on either side, it takes the larger of the
	 * floored height and width ratios, then rounds up to a power of two when at most 8, or to a
	 * multiple of 8 above that. For a 4000x3000 image and a 1080x1920 request: floor(3000/1920)=1
	 * and floor(4000/1080)=3, so the max is 3, rounded up to 4.
	 */
	private static int calcSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int wOverflow = options.outWidth - reqWidth;
		final int hOverflow = options.outHeight - reqHeight;
		int ratio = 1;

		if (wOverflow > 0 || hOverflow > 0) {
			final int hInSampleSize = hOverflow > 0 && reqHeight != 0 ? (int) (Math
					.floor((double) options.outHeight / reqHeight))
					: 1;
			final int wInSampleSize = wOverflow > 0 && reqWidth != 0 ? (int) (Math
					.floor((double) options.outWidth / reqWidth))
					: 0;
			ratio = Math.max(hInSampleSize, wInSampleSize);
		}

		// If gt 8 make it match the actual decoder logic.
		if (ratio > 8) {
			ratio = (ratio + 7) / 8 << 3;
		} else {
			int i = 1;
			while (i < ratio) {
				i = i << 1;
			}
			ratio = i;
		}
		return ratio;
	}

	/**
	 * Returns null when the file is missing. It returns the original path when external storage is
	 * not writable or the file is at most 409600 bytes (400 KiB). Larger files are decoded with a
	 * sampling step chosen for the screen size. The native compressor then writes them to a new
	 * upload path with the same extension, at quality 90, or 100 when the upload quality setting
	 * is "1", and that new path is returned.
	 */
	public static String compressImage(File imageFile) {
		String filePath = null;
		if (null == imageFile || !imageFile.exists()) {
			return filePath;
		}

		// 未插入sd卡
		if (!CommonUtils.isSdcardWritable()) {
			filePath = imageFile.getAbsolutePath();
			return filePath;
		}

		if (imageFile.length() <= 409600L) {
			filePath = imageFile.getAbsolutePath();
		} else {
			filePath = CommonUtils.newUploadPath(StringUtils.substringAfterLast(
					imageFile.getAbsolutePath(), "."));

			// 如果图片文件夹不存在,则需要新建
			File upload = new File(filePath);
			if (!upload.getParentFile().exists()) {
				upload.getParentFile().mkdirs();
			}

			try {
				Bitmap bitmap = decodeSampledBitmap(
						imageFile.getAbsolutePath(),
						com.peltemex.xishiguanjia.utils.CommonUtils.getScreenWidth(),
						com.peltemex.xishiguanjia.utils.CommonUtils.getScreenHeight());
				int quality = 90;
				if ("1".equals(getUploadPicQuality())) {
					quality = 100;
				}
				NativeUtil.compressBitmap(bitmap, quality, filePath, true);
				// The bitmap is recycled right after the native write, so it must not be used past
				// this point.
				bitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return filePath;
	}

	/**
	 * 根据图片的url路径获得Bitmap缓存的路径
	 */
	public static String getThumbPath(String thumbRemoteUrl) {
		// Takes the text after the last '/' of the URL as the file name (the whole string when
		// there is no '/'), and joins it to the image folder path.
		String thumbFileName = thumbRemoteUrl.substring(
				thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + ""
				+ thumbFileName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}

	/**
	 * Decodes an asset and scales it to a square whose side is the list image size converted to
	 * pixels. The unscaled bitmap is recycled only when scaling produced a new object, so the
	 * returned bitmap is not recycled here. I/O errors are logged and give null.
	 */
	public static Bitmap loadAssetBitmap(Context context, String filePath) {
		AssetManager am = BaseApplication.getInstance().getAssets();
		Bitmap result = null;
		try {
			result = BitmapFactory.decodeStream(am.open(filePath));
			if (result != null) {
				Bitmap tmp = Bitmap.createScaledBitmap(
						result,
						com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(context.getResources().getInteger(
								R.integer.MAX_IMAGE_IN_LIST_SIZE)),
						com.peltemex.xishiguanjia.utils.CommonUtils.dipToPx(context.getResources().getInteger(
								R.integer.MAX_IMAGE_IN_LIST_SIZE)), true);
				if (result != tmp) {
					result.recycle();
					result = tmp;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.error("" + e.getMessage());
		}
		return result;
	}

	/**
	 * A missing or file scheme uses the URI's path directly. A content scheme queries the _data
	 * column and returns its first row's value. Other schemes, or a missing row or column, give
	 * null.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		String path = null;

		if (null == uri) {
			return path;
		}

		String scheme = uri.getScheme();
		if (scheme == null) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			path = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { "_data" }, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex("_data");
					if (index >= 0) {
						path = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}

		return path;
	}

	/**
	 * Resource counterpart of decodeSampledBitmap, using the same two passes and calcSampleSize
	 * but keeping the decoder's default pixel format.
	 */
	public static Bitmap decodeResourceSampled(Resources resources, int resId,
			int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);

		// Calculate inSampleSize
		options.inSampleSize = calcSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(resources, resId, options);
	}

	/**
	 * Hides the soft keyboard through the view's window token, only when the input method manager
	 * reports itself active.
	 */
	public static void hideKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
					0);
		}

	}

	/**
	 * SHOW_FORCED asks the input method to stay up until it is hidden explicitly.
	 */
	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Formats with comma grouping and no decimals, rounding half-even: 1234567.5 gives
	 * "1,234,568"; null gives "0".
	 */
	public static String formatInteger(BigDecimal value) {
		if (null == value) {
			return "0";
		}

		DecimalFormat format = new DecimalFormat("##,###,###");
		return format.format(value);
	}

	/**
	 * Two fixed decimals with grouping: 1234.5 gives "1,234.50", and 0.5 gives "0.50" because of
	 * the 0 before the point.
	 */
	public static String formatTwoDecimals(BigDecimal value) {
		if (null == value) {
			return "0";
		}

		DecimalFormat format = new DecimalFormat("##,###,##0.00");
		return format.format(value);
	}

	/**
	 * One fixed decimal with grouping: 1234.56 gives "1,234.6"; null gives "0".
	 */
	public static String formatOneDecimal(BigDecimal value) {
		if (null == value) {
			return "0";
		}

		DecimalFormat format = new DecimalFormat("##,###,##0.0");
		return format.format(value);
	}

	/**
	 * Removes "%" and divides by 100 when it is present, so "12.5%" gives 0.125; text without "%"
	 * is parsed as it is. Non-numeric text throws NumberFormatException, and null reaches the
	 * BigDecimal constructor and throws.
	 */
	public static String percentToDecimal(String percent) {

		BigDecimal ret = BigDecimal.ZERO;

		if (null != percent && percent.contains("%")) {
			percent = StringUtils.replace(percent, "%", "");
			ret = new BigDecimal(percent).divide(new BigDecimal(100));
		} else {
			ret = new BigDecimal(percent);
		}

		return StringUtils.obj2String(ret);
	}

	/**
	 * Runs callback only while the flag stored under the key is unset. The flag is stored before
	 * the call, so a callback that throws still counts as done, and its exception is dropped. A
	 * blank key, an already set flag, or a null callback does nothing, and a null callback leaves
	 * the flag unset.
	 */
	public static void runOnce(String once, ActionCallback callback) {
		if (StringUtils.isBlank(once)) {
			return;
		}

		if (getBoolPref(BaseApplication.getInstance(), once, false)) {
			return;
		}

		if (callback == null) {
			return;
		}

		putBoolPref(BaseApplication.getInstance(), once, true);
		try {
			callback.onAction();
		} catch (Exception e) {

		}
	}

	/**
	 * Starts a call intent from the application context, which needs FLAG_ACTIVITY_NEW_TASK
	 * because that context is not an activity. Blank numbers return early, and any failure, such
	 * as a missing call permission, shows a toast for 3500 ms instead.
	 */
	public static void callPhone(String phone) {
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(phone.trim())) {
			return;
		}
		try {
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("" + phone));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BaseApplication.getInstance().startActivity(intent);
		} catch (Exception e) {
			FileCache.showToast(BaseApplication.getInstance(),
					BaseApplication.getInstance().getString(R.string.call_phone_miss),
					3500);
		}

	}

	/**
	 * Checks only that the text has 11 characters and starts with "1"; the other characters are
	 * not checked to be digits.
	 */
	public static boolean isMobileNumber(String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		}
		if (number.length() == 11 && number.startsWith("1")) {
			return true;
		}
		return false;
	}

	/**
	 * These accessors wrap the key-based preference helpers at the end of the class with fixed
	 * keys and defaults.
	 */
	public static String getUserName() {
		return getStringPref(BaseApplication.getInstance(), "USER_NAME", "");
	}

	public static void setUserName(String name) {
		putStringPref(BaseApplication.getInstance(), "USER_NAME", name);
	}

	public static String getUserPassword() {
		return getStringPref(BaseApplication.getInstance(), "USER_PASSWORD",
				"");
	}

	public static void setUserPassword(String password) {
		putStringPref(BaseApplication.getInstance(), "USER_PASSWORD", password);
	}

	/**
	 * Defaults to true, so a fresh install reads as a first run until setFirstRun stores false.
	 */
	public static boolean isFirstRun() {
		return getBoolPref(BaseApplication.getInstance(), "is_first",
				true);
	}

	public static void setFirstRun(boolean firstRun) {
		putBoolPref(BaseApplication.getInstance(), "is_first", false);
	}

	public static boolean isUnifyOrder() {
		return getBoolPref(BaseApplication.getInstance(), "unify_order",
				true);
	}

	public static void setUnifyOrder(boolean is) {
		putBoolPref(BaseApplication.getInstance(), "unify_order", false);
	}

	public static void setOrderReserveBond(boolean is) {
		putBoolPref(BaseApplication.getInstance(), "order_reserve_bond",
				false);
	}

	public static boolean isOrderReserveBond() {
		return getBoolPref(BaseApplication.getInstance(), "order_reserve_bond",
				true);
	}

	public static boolean isChooseBond() {
		return getBoolPref(BaseApplication.getInstance(), "choose_bond", true);
	}

	public static void setChooseBond(boolean is) {
		putBoolPref(BaseApplication.getInstance(), "choose_bond", false);
	}

	/**
	 * Defaults to false, so hardware acceleration stays on until the setting is stored.
	 */
	public static boolean isHardwareAccelDisabled() {
		return getBoolPref(BaseApplication.getInstance(), "DISABLE_HARDWARE_ACCELERATED",
				false);
	}

	public static void setHardwareAccelDisabled(boolean forceNoHardware) {
		putBoolPref(BaseApplication.getInstance(), "DISABLE_HARDWARE_ACCELERATED",
				forceNoHardware);
	}

	/**
	 * Writes straight to the default preferences with a synchronous commit; getSoftKeyboardHeight
	 * reads the same key, defaulting to 400.
	 */
	public static void setSoftKeyboardHeight(int height) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(BaseApplication.getInstance());
		preferences.edit()
				.putInt("default_softkeyboard_height", height).commit();
	}

	public static int getSoftKeyboardHeight() {
		return getIntPref(BaseApplication.getInstance(), "default_softkeyboard_height",
				400);
	}

	/**
	 * Defaults to "2"; compressImage switches to quality 100 only for "1".
	 */
	public static String getUploadPicQuality() {
		return getStringPref(BaseApplication.getInstance(),
				"upload_pic_quality", "2");
	}

	/**
	 * Moves a camera photo from the fixed capture file to a name of its own, so that the next photo
	 * does not replace it; the fixed path is kept if the move fails.
	 */
	public static String keepCameraPhoto(String path) {
		// The new name is the current milliseconds, an underscore and the old name, in the same
		// folder; with a clock reading of 123, cam.jpg becomes 123_cam.jpg.
		File taken = new File(path);
		File kept = new File(taken.getParent(), System.currentTimeMillis() + "_" + taken.getName());
		return taken.renameTo(kept) ? kept.getAbsolutePath() : path;
	}

	public static void setUploadPicQuality(String quality) {
		putStringPref(BaseApplication.getInstance(), "upload_pic_quality",
				quality);
	}

	/**
	 * 设置flag
	 */
	public static void setFlag(boolean flag) {
		putBoolPref(BaseApplication.getInstance(), "", flag);
	}
	
	/**
	 * 判断是否已经设置过
	 */
	public static boolean isFlag() {
		return getBoolPref(BaseApplication.getInstance(), "",
				false);
	}

	public static boolean isShowBigAvatar() {
		return getBoolPref(BaseApplication.getInstance(), "show_big_avatar", true);
	}

	public static String getRingtone() {
		return getStringPref(BaseApplication.getInstance(), "ringtone", "");
	}

	public static boolean isClickToCloseGallery() {
		return getBoolPref(BaseApplication.getInstance(),
				"enable_click_to_close_gallery", true);
	}

	public static void setClickToCloseGallery(boolean flag) {
		putBoolPref(BaseApplication.getInstance(),
				"enable_click_to_close_gallery", flag);
	}

	public static boolean isInternalBrowserEnabled() {
		return getBoolPref(BaseApplication.getInstance(),
				"enable_internal_web_browser", true);
	}

	public static void setInternalBrowserEnabled(boolean flag) {
		putBoolPref(BaseApplication.getInstance(),
				"enable_internal_web_browser", flag);
	}

	// 消息通知：默认值：true
	public static boolean isNotificationEnabled() {
		return getBoolPref(BaseApplication.getInstance(),
				"shared_key_setting_notification", true);
	}

	public static boolean isSoundEnabled() {
		return getBoolPref(BaseApplication.getInstance(),
				"shared_key_setting_sound", true);
	}

	public static void setSoundEnabled(boolean flag) {
		putBoolPref(BaseApplication.getInstance(),
				"shared_key_setting_sound", flag);
	}

	// 首页：
	public static String getMainPage() {
		// Start page index stored as text; defaults to "0".
		return getStringPref(BaseApplication.getInstance(), "main_page", "0");
	}

	public static void setMainPage(String idx) {
		putStringPref(BaseApplication.getInstance(), "main_page", idx);
	}

	// 消息通知：消息通知持续时间
	public static String getNotificationDay() {
		return getStringPref(BaseApplication.getInstance(), "notification_day", "7");
	}

	public static void setNotificationDay(String day) {
		putStringPref(BaseApplication.getInstance(), "notification_day", day);
	}

	public static boolean isVibrateEnabled() {
		return getBoolPref(BaseApplication.getInstance(), "vibrate", true);
	}

	public static void setVibrateEnabled(boolean flag) {
		putBoolPref(BaseApplication.getInstance(), "vibrate", flag);
	}

	public static boolean isFlagCleared() {
		return getBoolPref(BaseApplication.getInstance(),
				"", false);
	}

	// 最后一次评分应用时间
	public static void saveLastGradeTime() {
		// Stores the current wall-clock time in milliseconds; getLastGradeTime reads 0 until this
		// has run once.
		putLongPref(BaseApplication.getInstance(),
				"LAST_GRADE_APP_TIME", Calendar.getInstance()
						.getTimeInMillis());
	}

	// 最后一次评分应用时间
	public static Long getLastGradeTime() {
		return getLongPref(BaseApplication.getInstance(),
				"LAST_GRADE_APP_TIME", 0L);
	}

	// 是否已经上传过应用信息
	public static boolean isAppInfoSent() {
		return getBoolPref(BaseApplication.getInstance(),
				"IS_SEND_APP_INFO", false);
	}

	// 标记已经上传过应用信息
	public static void markAppInfoSent(boolean flag) {
		putBoolPref(BaseApplication.getInstance(),
				"IS_SEND_APP_INFO", true);
	}

	// 最后一次检查应用更新时间
	public static Long getLastUpdateTime() {
		// 0 until setLastUpdateTime has stored a time.
		return getLongPref(BaseApplication.getInstance(),
				"LAST_UPDATE_APP_TIME", 0L);
	}

	// 记录上次检查应用更新时间
	public static void setLastUpdateTime(Long millis) {
		putLongPref(BaseApplication.getInstance(),
				"LAST_UPDATE_APP_TIME", millis);
	}

	// 记录最后一次显示应用通知的时间
	public static void setLastNotificationTime(Long millis) {
		putLongPref(BaseApplication.getInstance(),
				"LAST_SHOW_APP_NOTIFICATION_TIME", millis);
	}

	// 应用是否第一次安装
	public static void markFirstInstall(boolean first) {
		putBoolPref(BaseApplication.getInstance(), "IS_FIRST_INSTALL",
				false);
	}

	// 应用是否第一次安装
	public static Boolean isFirstInstall() {
		return getBoolPref(BaseApplication.getInstance(), "IS_FIRST_INSTALL",
				true);
	}

	/**
	 * Each key-based helper fetches the default shared preferences for the given context; the put
	 * helpers commit synchronously and return only after the write.
	 */
	public static String getStringPref(Context ctxt, String key,
			String defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		return prefs.getString(key, defaultValue);
	}

	public static void putStringPref(Context ctxt, String key, String value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		prefs.edit().putString(key, value).commit();
	}

	public static boolean getBoolPref(Context ctxt, String key,
			boolean defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		return prefs.getBoolean(key, defaultValue);
	}

	public static void putBoolPref(Context ctxt, String key, boolean value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		prefs.edit().putBoolean(key, value).commit();
	}

	public static int getIntPref(Context ctxt, String key, int defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		return prefs.getInt(key, defaultValue);
	}

	public static void putLongPref(Context ctxt, String key, long value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		prefs.edit().putLong(key, value).commit();
	}

	public static long getLongPref(Context ctxt, String key, long defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ctxt);
		return prefs.getLong(key, 0L);
	}

	/**
	 * Resolves theme_color from the current activity's theme and recycles the typed array; 430 is
	 * returned when the theme has no color for it. A current activity must exist, since it
	 * supplies the styled attributes.
	 */
	public static int getThemeColor(int color) {
		TypedArray ta = BaseApplication
				.getInstance()
				.getCurrentActivity()
				.obtainStyledAttributes(
						new int[] { R.attr.theme_color });
		int result = ta.getColor(0, 430);
		ta.recycle();
		return result;
	}

	// 判断一个URL是不是视频
	public static boolean isVideoUrl(String url) {
		if (!TextUtils.isEmpty(url)
				&& (url.contains("") || url
						.contains("tudou.com") || url.contains(""))) {
			return true;
		}
		return false;
	}

	// 解析一个视频url，得到两段id；不是视频url时数组元素为空
	public static String[] parseVideoUrl(String url) {
		// Returns null for an empty URL, otherwise a new two-element array filled by whichever
		// branch matches.
		String[] ret = null;
		if (TextUtils.isEmpty(url)) {
			return ret;
		}

		ret = new String[2];
		if (url.contains("")) {
			String id = StringUtils.substringAfterLast(url, "");
			String vid = StringUtils.substringBefore(id, "");

			String pid = StringUtils.substringAfter(url,
					"");
			String ep = StringUtils.substringBeforeLast(pid, "");
			ret[0] = vid;
			ret[1] = ep;
		} else if (url.contains("tudou.com")) {
			String id = StringUtils.substringAfterLast(url, ",");
			String vid = StringUtils.substringBefore(id, "");

			String ep = StringUtils.substringBeforeLast(url, ",");
			ret[0] = vid;
			ret[1] = ep;
		}
		return ret;
	}

	/**
	 * Opens the URI in BrowserWebActivity when the internal browser setting is on (default true).
	 * Otherwise it sends ACTION_VIEW tagged with the app's package as the browser application id.
	 */
	public static void openUri(Context context, Uri uri) {
		if (isInternalBrowserEnabled()) {
			Intent intent = new Intent(context, BrowserWebActivity.class);
			intent.putExtra("url", uri.toString());
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.putExtra("com.android.browser.application_id",
					context.getPackageName());
			context.startActivity(intent);
		}
	}

	/**
	 * 视频跳转
	 * 
	 * @param context
	 * @param linkId
	 *            视频id（vid|pid, 或者直接是url）
	 * @param url
	 *            视频服务器地址（将用于被短标）
	 * @param title
	 * @param isSelf
	 *            是否是自己
	 * @param videoId
	 *            如果是自己的视频，则传这个ID
	 */
	public static void openVideoPage(Context context, String linkId,
			String url, String title, boolean isSelf, long videoId, boolean isTeam) {

		// Builds the embed URL from linkId and url and opens it in BrowserWebActivity. The intent
		// carries the server path, ownership flags, video id, title, and a loadType of 0 or 1
		// chosen from the site that linkId belongs to.
		String shortUrl = com.peltemex.xishiguanjia.utils.CommonUtils.getVideoEmbedUrl(linkId, url);

		Intent intent = new Intent(context, BrowserWebActivity.class);
		intent.putExtra("url", shortUrl);
		intent.putExtra("videoPath", url);
		intent.putExtra("isSelf", isSelf);
		intent.putExtra("videoId", videoId);
		intent.putExtra("isTeam", isTeam);
		intent.putExtra("loadType", StringUtils.equalsIgnoreCase(
				com.peltemex.xishiguanjia.utils.CommonUtils.getVideoSite(linkId), "") ? 0 : 1);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	/**
	 * Loads url into pic with no fade and the default video picture shown meanwhile; an empty url
	 * or a null view returns early. Glide ties the request to the lifecycle it derives from the
	 * context.
	 */
	public static void loadImageGlide(Context context, ImageView pic, String url) {
		if (TextUtils.isEmpty(url) || pic == null) {
			return;
		}
		url = "" + url;
		Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.video_defaultpic)
				.into(pic);
	}

	/**
	 * Activity-scoped variant with the broken-image placeholder.
	 */
	public static void loadImageActivity(Activity activity, ImageView pic,
			String url) {
		if (TextUtils.isEmpty(url) || pic == null) {
			return;
		}
		url = "" + url;
		Glide.with(activity).load(url).dontAnimate().placeholder(R.drawable.default_img_broken)
				.into(pic);
	}

	/**
	 * FragmentActivity-scoped variant with the default video placeholder and no fade.
	 */
	public static void loadImageFragmentActivity(FragmentActivity activity,
			ImageView pic, String url) {
		if (TextUtils.isEmpty(url) || pic == null) {
			return;
		}
		url = "" + url;
		Glide.with(activity).load(url).dontAnimate()
				.placeholder(R.drawable.video_defaultpic).into(pic);
	}

	/**
	 * Keeps Glide's default animation, unlike the variants that call dontAnimate.
	 */
	public static void loadImageNoPlaceholder(FragmentActivity activity,
			ImageView pic, String url) {
		if (TextUtils.isEmpty(url) || pic == null) {
			return;
		}
		url = "" + url;
		Glide.with(activity).load(url)
				.placeholder(R.drawable.video_defaultpic).into(pic);
	}

	/**
	 * Also returns early for a null or detached fragment, since Glide binds the request to the
	 * fragment's lifecycle; the caller chooses the placeholder.
	 */
	public static void loadImageFragment(Fragment fragment, ImageView pic,
			String url, int placerId) {
		if (TextUtils.isEmpty(url) || pic == null || fragment == null
				|| fragment.isDetached()) {
			return;
		}
		url = "" + url;
		Glide.with(fragment).load(url).dontAnimate()
				.placeholder(placerId).into(pic);
	}

	public static void loadImagePlain(Activity activity, ImageView pic,
			String url) {
		if (TextUtils.isEmpty(url) || pic == null) {
			return;
		}
		Glide.with(activity).load(url).dontAnimate()
				.placeholder(R.drawable.video_defaultpic).into(pic);
	}

	/**
	 * Shows pic_default both while loading and on error; a null view returns early.
	 */
	public static void loadImageWeak(Activity activity, ImageView imageView,
			String url) {

		if (null == imageView) {
			return;
		}
		Activity weakActivity = new WeakReference<Activity>(activity).get();

		url = "" + url;
		Glide
				.with(weakActivity).load(url).dontAnimate()
				.placeholder(R.drawable.pic_default).error(R.drawable.pic_default)
				.into(imageView);
	}

	/**
	 * Asks Glide to fetch url into its disk cache at screen size and blocks the calling thread
	 * until the file is ready. An interruption or a failed download is printed and gives null.
	 */
	public static File downloadImageFile(Context context, String url) {
		final FutureTarget<File> future = Glide.with(context).load(url)
				.downloadOnly(com.peltemex.xishiguanjia.utils.CommonUtils.getScreenWidth(), com.peltemex.xishiguanjia.utils.CommonUtils.getScreenHeight());
		try {
			return future.get();
		} catch (final InterruptedException e) {
			e.printStackTrace();
		} catch (final ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same blocking download as downloadImageFile for a file path turned into the load string
	 * first.
	 */
	public static File downloadImageFileSync(Context context,
			String filePath) {
		final FutureTarget<File> future = Glide.with(context)
				.load("" + filePath)
				.downloadOnly(com.peltemex.xishiguanjia.utils.CommonUtils.getScreenWidth(), com.peltemex.xishiguanjia.utils.CommonUtils.getScreenHeight());
		try {
			return future.get();
		} catch (final InterruptedException e) {
			e.printStackTrace();
		} catch (final ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null for a blank path; otherwise the path is appended unencoded as the filePath
	 * query value of the image service address.
	 */
	public static String buildImageUrl(String filePath) {
		if (StringUtils.isBlank(filePath)) {
			return null;
		}
		return "http://images.example:10018/ImageServlet?filePath=" + filePath;
	}

	/**
	 * Converts with the context's display metrics and truncates: 10 dp at density 2.0 gives 20 px,
	 * and 1.3 dp at 1.5 gives 1 px.
	 */
	public static int dpToPx(final Context context, float dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		return px;
	}

	/**
	 * 保存一个异常信息
	 */
	public static synchronized long insertException(Context context, long time,
			String message, int level, String md5) {
		// Stores one exception row with its time, message, level and md5. It returns -1 without
		// writing for an empty message, and otherwise the helper's insert result. Like the other
		// exception-table methods it is synchronized on the class, so inserts, deletes and batch
		// queries do not interleave.
		if (TextUtils.isEmpty(message)) {
			return -1;
		}
		com.mob.tools.log.ExceptionDBHelper eh = com.mob.tools.log.ExceptionDBHelper
				.getInstance(context);
		ContentValues v = new ContentValues();
		v.put("exception_time", time);
		v.put("exception_msg", message.toString());
		v.put("exception_level", level);
		v.put("exception_md5", md5);
		return eh.insert(
				"table_exception", v);
	}

	/**
	 * 删除已经发送到后台的异常信息
	 */
	public static synchronized long deleteExceptions(Context context,
			ArrayList<String> es) {
		// Deletes the rows whose md5 is in es, using a quoted list. Each value is wrapped in
		// quotes and followed by a comma, then the last comma is cut, so ["a","b"] gives 'a','b'.
		// Returns 0 for a null or empty list without touching the table; otherwise it returns the
		// deleted row count.
		if (es == null || es.isEmpty()) {
			return 0;
		}

		StringBuilder idsStr = new StringBuilder();
		for (int i = 0; i < es.size(); i++) {
			idsStr.append("'");
			idsStr.append(es.get(i));
			idsStr.append("'");
			idsStr.append(",");
		}
		String s = idsStr.toString();
		s = s.substring(0, idsStr.length() - 1);
		final int count = com.mob.tools.log.ExceptionDBHelper
				.getInstance(context).delete(
						"table_exception",
						"exception_md5 in ( " + s + " )",
						null);
		MobLog.getInstance().i("delete COUNT == %s", count);
		return count;
	}

	/**
	 * 获取满足查询要求的异常日志
	 */
	private static synchronized ArrayList<com.mob.tools.log.ExceptionBatch> queryExceptionRecords(
			Context context, String selection, String[] select) {
		// Groups rows by md5, summing their counts, and packs the results into batches of 50. Each
		// row adds its md5 to the batch, plus a map of type, time, base64 message and count. 120
		// distinct md5 values give batches of 50, 50 and 20; no rows give an empty list.
		ArrayList<com.mob.tools.log.ExceptionBatch> insts = new ArrayList<com.mob.tools.log.ExceptionBatch>();
		com.mob.tools.log.ExceptionBatch ulBackInstances = new com.mob.tools.log.ExceptionBatch();
		String sql = "";
		if (!TextUtils.isEmpty(selection) && select != null
				&& select.length > 0) {
			sql = " select exception_md5, exception_level, exception_time, exception_msg, sum(exception_counts) from table_exception where "
					+ selection
					+ " group by exception_md5 having max(_id)";
		} else {
			sql = " select exception_md5, exception_level, exception_time, exception_msg, sum(exception_counts) from table_exception group by exception_md5 having max(_id)";
		}

		Cursor cursor = com.mob.tools.log.ExceptionDBHelper
				.getInstance(context).rawQuery(sql, select);
		while (null != cursor && cursor.moveToNext()) {
			ulBackInstances.md5s.add(cursor.getString(0));
			HashMap<String, Object> hmExceptionMsg = new HashMap<String, Object>();
			hmExceptionMsg.put("type", cursor.getInt(1));
			hmExceptionMsg.put("errat", cursor.getLong(2));
			String _cursor = cursor.getString(3);
			// NO_WRAP keeps the encoded message free of line breaks.
			String encodeStr = Base64.encodeToString(_cursor.getBytes(),
					Base64.NO_WRAP);
			hmExceptionMsg.put("msg", encodeStr);
			hmExceptionMsg.put("times", cursor.getInt(4));
			ulBackInstances.records.add(hmExceptionMsg);

			// 每50条异常构成一组，如有剩余不满50条）进行单独处理
			if (50 == ulBackInstances.md5s.size()) {
				// A full batch is stored and a new one started, so no batch holds more than 50
				// entries.
				insts.add(ulBackInstances);
				ulBackInstances = new com.mob.tools.log.ExceptionBatch();
			}
		}
		cursor.close();
		if (0 != ulBackInstances.md5s.size()) {
			insts.add(ulBackInstances);
		}
		return insts;
	}

	/**
	 * 查询异常日志且包含过滤条件
	 */
	public static synchronized ArrayList<com.mob.tools.log.ExceptionBatch> getExceptionRecords(
			Context context, String[] level) {
		// Filters by level only when the array has entries, passing it as the query arguments; an
		// empty table skips the query and returns an empty list.
		ArrayList<com.mob.tools.log.ExceptionBatch> insts = null;
		String selection = null;

		if (null != level && level.length > 0) {
			selection = "exception_level = ?";
		} else {
			level = null;
		}

		final com.mob.tools.log.ExceptionDBHelper eh = com.mob.tools.log.ExceptionDBHelper.getInstance(context);
		if (eh.count("table_exception") > 0) {
			insts = queryExceptionRecords(context, selection, level);

		} else {
			insts = new ArrayList<com.mob.tools.log.ExceptionBatch>();
		}

		return insts;
	}
	
	  
	 /**
	  * Derives a 128-bit key from key's bytes through generateAesKey, then encrypts data in CBC
	  * mode with PKCS5 padding and a zero-filled IV one block long. It returns uppercase hex, or
	  * null when any step throws. aesDecrypt reverses it only when generateAesKey yields the same
	  * key bytes for the same seed.
	  */
	 public static String aesEncrypt(String key, String data) {
         byte[] ret = null;
         try {
                 byte[] raw = generateAesKey(key.getBytes());
                 byte[] input = data.getBytes();
                 SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
                 Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                 IvParameterSpec ivSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]);
                 cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                 ret = cipher.doFinal(input);
         } catch (final Exception e) {
                 e.printStackTrace();
         }
         return ret == null ? null : bytesToHex(ret);

	}

	/**
	 * Parses hex two characters at a time, giving length/2 bytes, so an odd trailing character is
	 * ignored. It decrypts with the same key derivation, mode and IV as aesEncrypt and decodes the
	 * bytes with the default charset. Any failure, including bad padding from a wrong key, returns
	 * null.
	 */
	public static String aesDecrypt(String key, String hex) {
		String result = null;
		try {
			byte[] raw = generateAesKey(key.getBytes());
			int len = hex.length() / 2;
			byte[] encrypted = new byte[len];
			for (int i = 0; i < len; i++) {
				// Integer.valueOf("FF", 16) is 255, and byteValue wraps it to -1, which has the
				// same bits.
				encrypted[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
			}
			SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
			byte[] decrypted = cipher.doFinal(encrypted);
			result = new String(decrypted);
		} catch (Exception e) {
		}
		return result;
	}
	  
	/**
	 * Two uppercase hex digits per byte, high nibble first; the mask after the shift keeps
	 * negative bytes correct, so -1 gives "FF". Null gives "".
	 */
	public static String bytesToHex(byte[] bytes) {
		if (null == bytes) {
			return "";
		}
		final StringBuffer sb = new StringBuffer(bytes.length * 2);
		for ( final byte b : bytes) {
			sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0F)).append(
					"0123456789ABCDEF".charAt(b & 0x0F));
		}
		return sb.toString();
	}

	/**
	 * Seeds a SecureRandom from a named provider with seed before the key generator draws from it,
	 * so the 128-bit key depends on the seed. A missing algorithm or provider throws to the
	 * caller, which turns it into a null result.
	 */
	private static byte[] generateAesKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        sr = SecureRandom.getInstance("", "Crypto");
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
	}

	/**
	 * 生成随机标识
	 * 
	 * @return
	 */
	public static String generateRandomId() {
		// Packs four big-endian ints into 16 bytes: seconds since the epoch, the low 32 bits of
		// nanoTime, and two random ints. It then base64-encodes them without wrapping into 24
		// characters ending in "==". Uniqueness rests on the time parts and the 64 random bits.
		int randomKey = 0;
		// 16 bytes
		byte[] _id = new byte[16];
		// 4 bytes: time
		final int timestamp = (int) (System.currentTimeMillis() / 1000L);
		final byte[] timestampBytes = intToBytes(timestamp);
		// 4 bytes: nano time
		final int hrt = (int) System.nanoTime();
		final byte[] hrtBytes = intToBytes(hrt);
		// 4 + 4 bytes: random
		randomKey = new java.util.Random().nextInt();
		byte[] randKey = intToBytes(randomKey);
		int autoDate = new java.util.Random().nextInt();
		byte[] date = intToBytes(autoDate);

		System.arraycopy(timestampBytes, 0, _id, 0, 4);
		System.arraycopy(hrtBytes, 0, _id, 4, 4);
		System.arraycopy(randKey, 0, _id, 8, 4);
		System.arraycopy(date, 0, _id, 12, 4);
		return Base64.encodeToString(_id, Base64.NO_WRAP);
	}

	/**
	 * Big-endian: 0x01020304 gives {1, 2, 3, 4}. For a negative n, Java's remainder keeps the low
	 * 8 bits right after the byte cast, and >>= copies the sign bit, so -1 gives four 0xFF bytes.
	 */
	public static byte[] intToBytes(int n) {
		byte[] b = new byte[4];
		int base = 256;
		b[3] = (byte) (n % base);
		n >>= 8;
		b[2] = (byte) (n % base);
		n >>= 8;
		b[1] = (byte) (n % base);
		n >>= 8;
		b[0] = (byte) (n % base);

		return b;
	}

	/**
	 * Reads the telephony device id. A null context, a missing service, an exception, or an empty
	 * id falls back to a fresh generateRandomId value, so the result can change between calls on
	 * devices without an id.
	 */
	public static String getDeviceId(Context context) {
		String deviceId = null;
		if (null != context) {
			try {
				TelephonyManager mTelephonyMgr = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// 设备ID
				deviceId = mTelephonyMgr != null ? mTelephonyMgr.getDeviceId()
						: null;
			} catch (Exception exception) {
			}
		}
		return isEmptyString(deviceId) ? generateRandomId() : deviceId;
	}

	/**
	 * Same fallback rule as getDeviceId, applied to the subscriber id.
	 */
	public static String getSubscriberId(Context context) {
		String subscriberId = null;
		if (null != context) {
			try {
				TelephonyManager mTelephonyMgr = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				subscriberId = mTelephonyMgr != null ? mTelephonyMgr
						.getSubscriberId() : null;

			} catch (Exception exception) {
			}
		}
		return isEmptyString(subscriberId) ? generateRandomId() : subscriberId;
	}

	// 判断字符串是否是空字符串
	public static boolean isEmptyString(String value) {
		return null == value || value.length() <= 0;
	}
	
	/**
	 * Computes the same 31-based polynomial as String.hashCode, with int overflow: "ab" gives
	 * 31*97+98 = 3105, and "" gives 0; null throws.
	 */
	public static int javaStringHash(String string) {
        int hash = 0;
        if (string.length() > 0) {
            char chars[] = string.toCharArray();
            for (char aChar : chars) {
                hash = 31 * hash + aChar;
            }
        }
        return hash;
    }
	
	/**
	 * Returns getDeviceId's value, which already falls back to a random id, so the result is not
	 * stable across calls on devices without a telephony id.
	 */
	public static String getDeviceIdentifier(Context context) {
		String uuid = "ffffffffffffffffffffffff";
		String devicesInfo = getDeviceId(context);
		if (null != devicesInfo  && !isEmptyString(devicesInfo)){
			uuid = devicesInfo;
		}
		return uuid;
	}
	
    /**
     * 用内置的 SASL 工厂创建客户端；工厂不支持第一个机制时返回 null。
     */
    public static SaslClient createSaslClient(String[] mechanisms,
        String authorizationId, String protocol, String serverName,
        Map<String, ?> props, CallbackHandler cbh) {

    	// The hashtable round trip hands back the same single factory. Only mechanisms[0] is
    	// compared, because the inner loop runs once, so an empty array throws
    	// ArrayIndexOutOfBoundsException whenever the factory lists any names.
    	Hashtable<AnonymousSaslClientFactory, Object> contexts = new Hashtable<AnonymousSaslClientFactory, Object>();
    	AnonymousSaslClientFactory factory =  new AnonymousSaslClientFactory();
    	contexts.put(factory, new Object());
    	factory = contexts.keys().nextElement();
        String[] mechanismNames = factory.getMechanismNames(null);

        boolean found = false;

        // check that factory can produce one of 'mechanisms'
        if (mechanismNames != null) {
            loop:
            for (int i = 0; i < mechanismNames.length; i++) {
                for (int j = 0; j <= 0; j++) {
                    if (mechanismNames[i].equals(mechanisms[j])) {
                        found = true;
                        break loop;
                    }
                }
            }
        }

        SaslClient answer = null;

        if (found) {
            answer = factory.createSaslClient(
                mechanisms, authorizationId, protocol, serverName, props, cbh);
        }

        return answer;
    }

    /**
     * Fills the static screen fields from the default display, and a null context leaves them
     * unchanged; it must run before dpToPxScaled gives useful values.
     */
    public static void logDisplayMetrics(Context context) {
        if (context != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;
        }
    }

    /**
     * Adds 0.5 before truncating, rounding to the nearest pixel: 10 dp at density 1.5 gives 15,
     * and 0.4 dp at 2.0 gives 1.3, so 1. Until logDisplayMetrics runs the density is 0 and every
     * result is 0.
     */
    public static int dpToPxScaled(float dpValue) {
        return (int) (dpValue * screenDensity + 0.5F);
    }
    
    
    /**
     * Rethrows OnErrorNotImplementedException, OnErrorFailedException, StackOverflowError and
     * other VirtualMachineErrors, ThreadDeath and LinkageError. Every other throwable returns
     * normally, so the caller can pass it on to an observer.
     */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) t;
        } else if (t instanceof OnErrorFailedException) {
            throw (OnErrorFailedException) t;
        } else if (t instanceof StackOverflowError) {
            throw (StackOverflowError)t;
        } else if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError)t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath)t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError)t;
        }
    }

  
    /**
     * Walks to the deepest cause of a and attaches b there with initCause. It gives up after 25
     * steps without attaching, and stops early when the next cause has already been seen. An
     * initCause failure, such as when a cause was already set, is ignored.
     */
    public static void addCause(Throwable a, Throwable b) {
        Set<Throwable> seen = new HashSet<Throwable>();
        int count = 0;
        while (a.getCause() != null) {
            if (count++ >= 25) {
                // 因果链过深，放弃追加
                return;
            }
            a = a.getCause();
            if (seen.contains(a.getCause())) {
                break;
            }
            seen.add(a.getCause());
        }
        try {
            a.initCause(b);
        }
        catch (Throwable e) {
        }
    }

    /**
     * Follows getCause to the last throwable in the chain; after 25 steps it returns a new
     * RuntimeException instead, which also bounds a cyclic chain.
     */
    public static Throwable getRootCause(Throwable e) {
        int count = 0;
        while (e.getCause() != null) {
            if (count++ >= 25) {
                e = new RuntimeException("Stack too deep to get final cause");
                break;
            }
            e = e.getCause();
        }
        return e;
    }

    /**
     * Does nothing for null or empty input. A single error is rethrown as itself when it is a
     * RuntimeException or Error, and wrapped in a RuntimeException otherwise. Two or more errors
     * become one CompositeException.
     */
    @Experimental
    public static void throwCollected(List<? extends Throwable> errors) {
        if (errors == null || (errors != null && errors.isEmpty())) {
            return;
        }
        if (errors.size() == 1) {
            Throwable t = errors.get(0);
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else if (t instanceof Error) {
                throw (Error)t;
            }
            throw new RuntimeException(t);
        } else {
            throw new CompositeException(errors);
        }
    }
    
    /**
     * Fatal errors are rethrown before the observer sees them; others reach onError with value
     * attached as the last cause, so the failing item appears in the trace.
     */
    @Experimental
    public static void reportErrorWithValue(Throwable e, Observer<?> o, Object value) {
    	throwIfFatal(e);
        o.onError(OnErrorThrowable.addValueAsLastCause(e, value));
    }
    
    /**
     * Same fatal filtering as reportErrorWithValue, then onError with the error unchanged.
     */
    @Experimental
    public static void reportError(Throwable e, Observer<?> o) {
    	throwIfFatal(e);
    	o.onError(e);
    }
    
    /**
     * Adds requestAmount to requested in a compare-and-set retry loop and returns the value from
     * before the add. A sum that overflows to negative is capped at Long.MAX_VALUE: Long.MAX_VALUE
     * - 1 plus 5 stores Long.MAX_VALUE. A failed compareAndSet means another thread changed the
     * value, so the loop rereads and tries again.
     */
    public static long addCapped(final AtomicLong requested, final long requestAmount) {
        while (true) {
            long current = requested.get();
            long next = current + requestAmount;
            if (next < 0) {
                next = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(current, next)) {
                return current;
            }
        }
    }
    
    /**
     * Hands e to the registered RxJava plugin error handler. If the handler itself throws, that
     * throwable is printed to standard error, and nothing propagates to the caller.
     */
    public static void handleRxError(Throwable e) {
        try {
            RxJavaPlugins.getInstance().getErrorHandler().handleError(e);
        } catch (Throwable throwable) {
            System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => " + throwable.getMessage());
            throwable.printStackTrace();
        }
    }
    
    
    /**
     * Smallest power of two not below value, for value from 1 up to 2^30: 5 gives 1 << (32 - 29) =
     * 8, 8 gives 8, and 1 gives 1 << 0 = 1.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * value & (value - 1) clears the lowest set bit, so the result is 0 only for a single set bit
     * or for 0 itself: 8 gives true, 6 gives false, and 0 also gives true.
     */
    public static boolean isPowerOfTwo(int value) {
        return (value & value - 1) == 0;
    }
    
    /**
     * Deflating a String
     * @param input The string to deflate
     * @param charset The charset of the string
     * @return The deflated bytes
     * @throws IOException
     */
    public static byte[] deflateString(String input, String charset) throws IOException {
        // Gives null for null or empty text; otherwise the text's bytes in charset go to
        // deflateBytes. An unknown charset throws UnsupportedEncodingException, which is an
        // IOException.
        return TextUtils.isEmpty(input) ? null : deflateBytes(input.getBytes(charset));
    }

    /**
     * Compresses with a default Deflater, draining 8 KiB at a time until finished, and sums each
     * chunk's length into the static deflatedLength. Null or empty input gives null and leaves
     * deflatedLength untouched. end releases the deflater's native memory once the loop completes.
     */
    public static byte[] deflateBytes(byte[] input) throws IOException {
        Deflater compresser = null;
        byte[] output = null;
        if (input != null && input.length > 0) {
            compresser = new Deflater();
            compresser.setInput(input);
            compresser.finish();
            byte[] buf = new byte[8192];
            deflatedLength = 0;
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();
                while (!compresser.finished()) {
                    int len = compresser.deflate(buf);
                    deflatedLength += len;
                    bos.write(buf, 0, len);
                }
                compresser.end();
            } finally {
                if (bos != null) {
                    bos.close();
                }
            }
            output = bos.toByteArray();
        }
        return output;
    }
    
    
    /**
     * Get the bit value.
     * 
     * @param b The byte with bit mask
     * @param pos The position of bits
     * Note: LSB is 0 and MSB is 7
     * @return The bit value
     */
    public static boolean getBit(byte b, int pos) {
        // With b = 0b0000_0101 this gives true for pos 0 and 2, and false for pos 1.
        return (b & (1 << pos)) != 0;
    }
    
    /**
     * Set the bit value.
     * 
     * @param b The byte with bit mask
     * @param pos The position of bits
     * @param v The bit value
     * @return The byte with a new bit mask
     */
    public static byte setBit(byte b, int pos, boolean v) {
        // Sets with OR and clears with AND of the inverted mask: setBit(0b0101, 1, true) gives
        // 0b0111, and setBit(0b0101, 0, false) gives 0b0100.
        return v ? (byte)(b | (1 << pos)) : (byte)(b & ~(1 << pos));
    }
    
    /**
     * Get a SharedPreferences instance
     * @param context 
     * @param name The name of the SharedPreferences
     * @return  SharedPreferences instance
     */
    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Get configration of preference
     * @param context
     * @return general SharedPreferences instance
     */
    public static SharedPreferences getGeneralPrefs(Context context) {
        return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
    }
    
    /**
     * Reads this app's received and sent byte totals from TrafficStats through reflection and
     * reports how much each grew since the totals stored on the previous call. Each call that
     * reads positive totals stores them, but with nothing stored before, it returns null. With
     * stored 1000 up and 5000 down, and current 1500 up and 8000 down, it reports 500 upload and
     * 3000 download. Any reflection or read failure returns null.
     */
    public static TrafficData getTrafficStats(Context context) {
         TrafficData trafficData = null;
        try {
            trafficData = new TrafficData();
            Class<?> TrafficStatsClass = Class.forName("android.net.TrafficStats");
            Method getUidRxBytesMethod = TrafficStatsClass.getMethod(
                    "getUidRxBytes", new Class<?>[] {
                        int.class
                    });
            Method getUidTxBytesMethod = TrafficStatsClass.getMethod(
                    "getUidTxBytes", new Class<?>[] {
                        int.class
                    });
            int uid = context.getApplicationInfo().uid;
            long[] traffic = new long[2];
            if (uid == -1) {
                traffic = null;
            } else {
                traffic[0] = (Long)getUidRxBytesMethod.invoke(null,
                        new Object[] {uid});
                traffic[1] = (Long)getUidTxBytesMethod.invoke(null,
                        new Object[] {uid});
            }
            if (traffic[0] > 0 && traffic[1] > 0) {
                SharedPreferences pres = getGeneralPrefs(context);
                long uptr = pres.getLong("uptr", -1);
                long downtr = pres.getLong("", -1);
                pres.edit().putLong("uptr", traffic[1])
                        .putLong("", traffic[0]).commit();
                if (uptr > 0 && downtr > 0) {
                    traffic[0] = traffic[0] - downtr;
                    traffic[1] = traffic[1] - uptr;
                    // Zero growth in either direction counts as no data and returns null; the
                    // deltas are narrowed to int.
                    if (traffic[0] > 0 && traffic[1] > 0) {
                        trafficData.download = (int)traffic[0];
                        trafficData.setDownloadIsSet(true);
                        trafficData.upload = (int)traffic[1];
                        trafficData.setUploadIsSet(true);
                    }else {
                        trafficData = null;
                    }
                } else {
                    trafficData = null;
                }
            } else {
                trafficData = null;
            }
        } catch (Exception e) {
            Log.d("MobclickAgent", "sdk less than 2.2 has get no traffic");
            trafficData = null;
        }
        return trafficData;
    }
    
    /**
     * From Jelly Bean on, runs action on the next animation frame; earlier versions approximate
     * that with a 16 ms delay, about one frame at 60 Hz.
     */
    public static void postCompat(View view,Runnable action){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            view.postOnAnimation(action);
        }
        else
        {
            view.postDelayed(action,16);
        }
    }
    
    /**
     * Returns bits 8 to 15 of value on every SDK level: 0x1234 gives 0x12.
     */
    public static int getShiftedByte(int value) {
    	int returnValue;
	     if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	    	 returnValue = (value>>8)&0xFF;
	     } else {
	    	 returnValue = (value>>8)&0xFF;
	     }
	     return returnValue;
    }

	/**
	 * Formats with grouping and at most two decimals, dropping trailing zeros: 2.50 gives "2.5",
	 * 1234 gives "1,234".
	 */
	public static String formatDecimal(BigDecimal value) {
		// Null gives "0", matching the other BigDecimal formatters.
		if (null == value) {
			return "0";
		}

		DecimalFormat format = new DecimalFormat("##,###,##0.##");
		return format.format(value);
	}

	/** Parses json text; null when it is blank or not a JSON object. */
	public static JSONObject parseJson(String json) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The named value as text; "" when it is absent or null. */
	public static String getJsonString(JSONObject json, String name) {
		// isNull is checked first because optString would render a JSON null as the text "null".
		if (json == null || json.isNull(name)) {
			return "";
		}
		return json.optString(name, "");
	}

	/** The named value as an int; 0 when it is absent or not a number. */
	public static int getJsonInt(JSONObject json, String name) {
		// optInt also converts numeric strings, so a value of "12" gives 12.
		return json == null ? 0 : json.optInt(name, 0);
	}

	/** The named value as a Long; null when it is absent, null or not a number. */
	public static Long getJsonLong(JSONObject json, String name) {
		if (json == null || json.isNull(name)) {
			return null;
		}
		return StringUtils.obj2Long(json.opt(name));
	}

	/** The named value as a boolean ("true" counts too); false when it is absent. */
	public static boolean getJsonBoolean(JSONObject json, String name) {
		return json != null && json.optBoolean(name, false);
	}

	/** The named array; null when it is absent or not an array. */
	public static JSONArray getJsonArray(JSONObject json, String name) {
		return json == null ? null : json.optJSONArray(name);
	}

	/** The object at index; null when the index is out of range or holds no object. */
	public static JSONObject getJsonObject(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	/**
	 * Each object of the array as a Map of its names to values; nested objects become Maps,
	 * nested arrays Lists and JSON null null.
	 */
	public static List<Map> jsonArrayToList(JSONArray array) {
		// Elements that are not objects are skipped, so [{"a":1}, 2] gives a one-element list.
		List<Map> list = new ArrayList<Map>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				list.add((Map) jsonValue(item));
			}
		}
		return list;
	}

	/**
	 * Recurses through objects and arrays, keeping strings, numbers and booleans as they are and
	 * turning JSONObject.NULL into null; map key order follows HashMap, not the JSON text.
	 */
	private static Object jsonValue(Object value) {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> names = object.keys();
			while (names.hasNext()) {
				String name = names.next();
				map.put(name, jsonValue(object.opt(name)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(jsonValue(array.opt(i)));
			}
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}

	/** The drawable that the current activity's theme gives the attribute. */
	public static Drawable getThemeDrawable(int attr) {
		// A current activity must exist, since its theme supplies the drawable; the typed array is
		// recycled after the drawable is read.
		TypedArray ta = BaseApplication.getInstance().getCurrentActivity()
				.obtainStyledAttributes(new int[] { attr });
		Drawable result = ta.getDrawable(0);
		ta.recycle();
		return result;
	}

	/**
	 * The local copy of the image at url that HttpUtils.downLoad saved in the cache folder;
	 * null when there is none yet.
	 */
	public static String getCachedFilePath(String url) {
		// The cached name is the md5 of url plus ".0", inside the folder that getCacheDirFor
		// picks. A zero-length file counts as absent, and so does a blank url.
		if (StringUtils.isBlank(url)) {
			return null;
		}
		File cacheDir = getCacheDirFor(BaseApplication.getInstance(), "/xishiguanjia/cache/");
		if (cacheDir == null) {
			return null;
		}
		File file = new File(cacheDir.getAbsolutePath() + File.separator
				+ com.peltemex.xishiguanjia.utils.CommonUtils.md5(url) + ".0");
		return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
	}

	/** The team album's display mode setting; 1 shows its action button in blue. */
	public static int getTeamAlbumMode() {
		return getIntPref(BaseApplication.getInstance(), "team_album_mode", 0);
	}

	/** The video list's choose mode setting; 1 shows its toggle as chosen. */
	public static int getVideoChooseMode() {
		return getIntPref(BaseApplication.getInstance(), "video_choose_mode", 0);
	}

	/**
	 * Commits synchronously, like the other preference setters; getTeamAlbumMode reads the same
	 * key with a default of 0.
	 */
	public static void setTeamAlbumMode(int mode) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
				.putInt("team_album_mode", mode).commit();
	}

	/**
	 * Commits synchronously; getVideoChooseMode reads the same key with a default of 0.
	 */
	public static void setVideoChooseMode(int mode) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
				.putInt("video_choose_mode", mode).commit();
	}
}
