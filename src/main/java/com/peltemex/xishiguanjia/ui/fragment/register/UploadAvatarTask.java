/*
 * Uploads one chosen image in the background and shows it as the avatar on success. execute takes
 * the local path as its first string argument. uploadImage keeps that path in imagePath so
 * onPostExecute can load the same file with Glide. onPostExecute also stores the returned hash in
 * the fragment's avatarPath, which the profile submission later sends. A blank hash, from a failed
 * upload or an exception, shows only a failure toast.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.view.View;

import com.bumptech.glide.Glide;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 上传头像异步任务加载类
 */
final class UploadAvatarTask extends BaseAsyncTask {
	/**
	 * 所属的用户信息注册Fragment
	 */
	private RegisterUserInfoStepFragment fragment;
	/**
	 * Local path of the image being uploaded; set on the worker thread and read in onPostExecute.
	 */
	private String imagePath;
	
	private UploadAvatarTask( final RegisterUserInfoStepFragment fragment ) {
		this.imagePath = null;
		this.fragment = fragment;
	}
	
	UploadAvatarTask( final RegisterUserInfoStepFragment fragment , final byte unused ) {
		this( fragment );
	}
	
	@Override
	protected final Object doInBackground( final Object[] arg0 ) {
		return this.uploadImage( (String[])arg0 );
	}
	
	@Override
	protected final void onPostExecute( final Object result ) {
		final String hash = (String)result;
		super.onPostExecute( hash );
		if ( StringUtils.isBlank( hash ) ) {
			FileCache.showShortToast( this.fragment.getActivity().getApplicationContext() , this.fragment.getString( R.string.txt_new_post_activity_task_http_upload_failed_hint ) );
		} else {
			// While the fragment is hidden, its previous avatar and avatarPath stay as they were
			// and the new hash is dropped.
			if ( !this.fragment.isHidden() ) {
				Glide.with( this.fragment.getActivity() ).load( this.imagePath ).into( this.fragment.avatarImage );
				this.fragment.avatarPath = hash;
				this.fragment.avatarEditIcon.setVisibility( View.GONE );
				this.fragment.hintText.setVisibility( View.GONE );
			}
		}
		CommonUtils.dismissLoading();
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		CommonUtils.showLoadingRes( this.fragment.getActivity() , R.string.txt_post_activity_post_image_progress_text , false );
	}
	
	private String uploadImage( final String[] array ) {
		this.imagePath = array[0];
		String hash = null;
		try {
			// Exceptions are swallowed and leave hash null, so onPostExecute reports a failure.
			hash = UploadUtils.uploadSingleImage( 11 , this.imagePath , true );
		}
		catch ( final Exception exp ) {
		}
		return hash;
	}
}
