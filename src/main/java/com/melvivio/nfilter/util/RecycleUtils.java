/*
 * Releases the drawables and bitmaps of a view tree depth first, so its images can be freed before
 * the views themselves go away.
 */
package com.melvivio.nfilter.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class RecycleUtils {

	/**
	 * Walks the view tree from root, drops every background and image drawable, recycles bitmaps
	 * and removes the children, so a closing keypad leaves no key image behind.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) {
			return;
		}
		Drawable background = root.getBackground();
		// The background is detached from the view before its bitmap is recycled, so the view no
		// longer refers to it.
		root.setBackgroundDrawable(null);
		recycleDrawable(background);

		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			int count = group.getChildCount();
			// count is read once before the loop, and children are removed only after it, so every
			// index stays valid while the subtree is walked.
			for (int i = 0; i < count; i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView throws UnsupportedOperationException from removeAllViews, so its
			// children are left attached.
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}

		if (root instanceof ImageView) {
			ImageView image = (ImageView) root;
			Drawable drawable = image.getDrawable();
			image.setImageDrawable(null);
			recycleDrawable(drawable);
		}
	}

	private static void recycleDrawable(Drawable drawable) {
		if (drawable == null) {
			return;
		}
		// Clearing the callback drops the drawable's reference back to the view it was drawn in.
		drawable.setCallback(null);
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			// A bitmap that is missing or already recycled is skipped.
			if (bitmapDrawable.getBitmap() != null && !bitmapDrawable.getBitmap().isRecycled()) {
				bitmapDrawable.getBitmap().recycle();
			}
		}
	}
}
