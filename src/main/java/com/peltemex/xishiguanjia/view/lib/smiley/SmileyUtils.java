/*
 * Static helpers for the smiley feature. One group asks for the keyboard on a view and reads the
 * screen, status bar and visible window heights that SmileyPicker uses to size itself. The other
 * turns bracketed codes in a message into image spans. One parseSmileys overload handles classic
 * images plus animated GIF emoji redrawn through a TextView; the other handles classic images
 * only. The instance fields and getHeaders, which copy a header array into BasicHeader objects,
 * stand apart from the rest.
 */
package com.peltemex.xishiguanjia.view.lib.smiley;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.gif.GifDecoder;
import com.peltemex.xishiguanjia.gif.GifSpan;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class SmileyUtils {

	public Header[] headers = null;
	public String   name    = null;
	public String   value   = null;
	/**
	 * 显示键盘
	 */
	public static void focusAndShowKeyboard(View view) {
		
	    view.requestFocus();
	    // Posting runs the show request on a later pass of the view's message queue, after the
	    // focus request.
	    view.post(new ShowKeyboardTask(view));
	}
	
	
	public static int getScreenHeight(Activity mActivity){
		Display display=mActivity.getWindowManager().getDefaultDisplay();   
		DisplayMetrics metrics=new DisplayMetrics();   
		display.getMetrics(metrics);   
		int screenHeight=metrics.heightPixels;
		return screenHeight;
	}
	
	public static int getStatusBarHeight(Activity mActivity){
		Rect rect = new Rect();
		// The top of the visible frame is the space taken above the app's content, normally the
		// status bar.
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top; 
	}

	public static int getVisibleHeight(Activity mActivity){
		Rect rect = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The height of the window area left visible, which shrinks while the keyboard is shown.
		return rect.height(); 
	}
	
    /**
     * smileyEnd is where the next '[' search starts and endSearchFrom is the lowest place a ']'
     * may be taken. A code found in the classic table becomes an ImageSpan of its asset bitmap. A
     * code found in the emoji table becomes a GifSpan read from the .gif file of the same base
     * path under gif/.
     */
    public static SpannableString parseSmileys
			(Context context, TextView view, String message){
		int endSearchFrom = 0;
		SpannableString s = new SpannableString(message);
		int smileyEnd = 0;
		int index = 0;
		char smileyStartChar = '[';
		char smileyEndChar = ']';
		//查找方括号包围的表情代码并替换为图片
		while(index < message.length()){
			// Needs a '[' at or after smileyEnd and a ']' at or after both endSearchFrom and that
			// '['. For "[a][b]", the first pass takes 0..2 as "[a]", and the next searches from 2
			// and 3 and takes "[b]".
			if(message.indexOf(smileyStartChar, smileyEnd) != -1
					&&
					message.indexOf(smileyEndChar, Math.max(endSearchFrom, message.indexOf(smileyStartChar, smileyEnd))) != -1){
				int smileyBegin = message.indexOf(smileyStartChar, smileyEnd);
				smileyEnd = message.indexOf(smileyEndChar, Math.max(endSearchFrom, smileyBegin));
				String imageName = message.substring
						(smileyBegin, smileyEnd + 1);
				Map<String, String> map = ClassicSmileyTable.getInstance().getMap();
				if(map.containsKey(imageName)){
					Bitmap bitmap = CommonUtils.loadAssetBitmap(context, map.get(imageName));
					s.setSpan(new ImageSpan(context, bitmap), smileyBegin, smileyEnd+1, 
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					endSearchFrom = smileyEnd + 1;
					index = smileyEnd;
					continue;
				}
				map = EmojiSmileyTable.getInstance().getMap();
				if(map.containsKey(imageName)){
					String path = map.get(imageName);
					String section = StringUtils.substringBeforeLast(path, ".");
					// For example a mapped path a/b.png becomes gif/a/b.gif.
					section += ".gif";
					try{
						InputStream is = context.getAssets().open("gif/" + section);
						s.setSpan(new GifSpan
							(new GifDecoder(is, new TextInvalidator(view))), 
							smileyBegin, smileyEnd+1, 
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						is.close();
					}catch(Exception e){
						e.printStackTrace();
					}
						
					// For emoji codes this moves the next '[' search one past the ']'; unknown
					// codes leave it on the ']'.
					smileyEnd++;
				}
				endSearchFrom = smileyEnd + 1;
				index = smileyEnd;
			}else{
				// No complete code remains from here: both search points step forward by one until
				// index passes the end and the loop stops.
				smileyEnd++;
				endSearchFrom++;
				index = endSearchFrom;
			}
		}
		
		return s;
	}

	/**
	 * Same scan as the overload above but without the emoji and GIF lookup, so it needs no
	 * TextView.
	 */
	public static SpannableString parseSmileys
			(Context context, String message){
		int endSearchFrom = 0;
		SpannableString s = new SpannableString(message);
		int smileyEnd = 0;
		int index = 0;
		char smileyStartChar = '[';
		char smileyEndChar = ']';
		//仅替换经典表情
		while(index < message.length()){
			if(message.indexOf(smileyStartChar, smileyEnd) != -1
					&&
					// the ']' is looked for after the '[', so a stray ']' before it is left as text
					message.indexOf(smileyEndChar, Math.max(endSearchFrom, message.indexOf(smileyStartChar, smileyEnd))) != -1){
				int smileyBegin = message.indexOf(smileyStartChar, smileyEnd);
				smileyEnd = message.indexOf(smileyEndChar, Math.max(endSearchFrom, smileyBegin));
				String imageName = message.substring
						(smileyBegin, smileyEnd + 1);
				Map<String, String> map = ClassicSmileyTable.getInstance().getMap();
				if(map.containsKey(imageName)){
					Bitmap bitmap = CommonUtils.loadAssetBitmap(context, map.get(imageName));
					s.setSpan(new ImageSpan(context, bitmap), smileyBegin, smileyEnd+1, 
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					endSearchFrom = smileyEnd + 1;
					index = smileyEnd;
					continue;
				}
				// Unknown bracketed text stays plain, and the scan resumes from its ']'.
				endSearchFrom = smileyEnd + 1;
				index = smileyEnd;
			}else{
				smileyEnd++;
				endSearchFrom++;
				index = endSearchFrom;
			}
		}
		
		return s;
	}
	
	/**
	 * Returns null, not an empty list, when headers is null or empty.
	 */
	public ArrayList<BasicHeader> getHeaders(){
		ArrayList<BasicHeader> array = null;
		if(this.headers != null && this.headers.length != 0){
			array = new ArrayList<BasicHeader>();
			for(Header h : headers){
				array.add(new BasicHeader(h.getName(), h.getValue()));
			}
		}
		
		return array;
	}
	

}
