/*
 * Feeds the image picker from MediaStore. onCreateLoader builds a cursor query for all images or
 * for one folder. onLoadFinished turns the cursor into the fragment's image list, groups the
 * images by parent directory into the fragment's folders, and pushes both to the grid and folder
 * adapters. Folders are gathered only until imageCaptured is set after the first non-empty load,
 * so later folder-filtered loads replace just the image list.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	private MultiImageSelectorFragment fragment;

	private final String[] projection = { MediaStore.Images.ImageColumns.DATA,
			MediaStore.Images.ImageColumns.DISPLAY_NAME,
			MediaStore.Images.ImageColumns.DATE_ADDED,
			"" };

	MediaLoaderCallbacks(MultiImageSelectorFragment fragment) {
		this.fragment = fragment;
	}

	public final void onLoadFinished(Loader loader, Object data) {
		List imageitemLists;
		Cursor cursor = (Cursor) data;
		if (cursor != null) {
			// The list is replaced for every non-null cursor, but an empty cursor leaves the
			// adapters showing their previous contents.
			this.fragment.images = new ArrayList();
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					String path = cursor.getString(cursor
							.getColumnIndexOrThrow(this.projection[0]));
					String name = cursor.getString(cursor
							.getColumnIndexOrThrow(this.projection[1]));
					long dateAdded = cursor.getLong(cursor
							.getColumnIndexOrThrow(this.projection[2]));
					ImageItem imageItem = new ImageItem(path, name, dateAdded);
					this.fragment.images.add(imageItem);

					// Rows with a null path, and every row once folders have been built, still go
					// into images but skip grouping.
					if (this.fragment.imageCaptured || path == null)
						continue;

					File file = new File(path);
					if (file != null && file.exists()) {
						File pf = file.getParentFile();

						ImageFolder imgFolder = new ImageFolder();
						imgFolder.name = pf.getName();
						imgFolder.path =pf.getAbsolutePath();
						// A folder's cover is the first row seen for it; with the DATE_ADDED DESC
						// order, that is its newest image.
						imgFolder.cover = imageItem;

						// Matching goes through ImageFolder.equals via contains and indexOf; a
						// match only gains the image and keeps its first cover.
						if (!this.fragment.folders.contains(imgFolder)) {
							imageitemLists = new ArrayList();
							imageitemLists.add(imageItem);
							imgFolder.images = imageitemLists;
							this.fragment.folders.add(imgFolder);
						} else {
							ImageFolder impopFolder = this.fragment.folders
									.get(this.fragment.folders
											.indexOf(imgFolder));
							impopFolder.images.add(imageItem);
						}
					}
					else {
						DebugLog.debug("不存在该图片:" + path);
					}

				} while (cursor.moveToNext());

				 
				this.fragment.gridAdapter.setImages(this.fragment.images);
				if (this.fragment.selectedPaths != null
						&& this.fragment.selectedPaths.size() > 0) {
					// Marks the earlier chosen paths again, so selections survive a reload.
					this.fragment.gridAdapter.selectPaths(this.fragment.selectedPaths);
				}
				this.fragment.folderAdapter.setFolders(this.fragment.folders);
				
				this.fragment.imageCaptured = true;
			}
		}
		return;
	}

	public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// Id 0 loads all external images, newest first by DATE_ADDED.
		if (id == 0) {
			return new CursorLoader(this.fragment.getActivity(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					null, null, String.valueOf(projection[2]).concat(" DESC"));
		}
		// The folder path is wrapped in % on both sides, so any DATA path containing it matches,
		// including images in its subfolders; any other id yields no loader.
		if (id == 1) {
			String[] columns = projection;
			// 文件夹路径作为参数传入，避免拼接进 SQL
			String selection = String.valueOf(columns[0]).concat(" like ?");
			return new CursorLoader(this.fragment.getActivity(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					selection, new String[] { "%" + bundle.getString("path") + "%" },
					String.valueOf(columns[2]).concat(" DESC"));
		}

		return null;
	}

	public final void onLoaderReset(Loader loader) {
	}
}
