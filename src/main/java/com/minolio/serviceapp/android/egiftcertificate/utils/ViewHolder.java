/*
 * Caches child views per parent view in a SparseArray kept in the parent's tag, so repeated
 * lookups skip findViewById.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View view, int id) {
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		// The tag must be unset or already this cache; any other tag object causes a
		// ClassCastException.
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View result = holder.get(id);
		// A null result is stored but still looks missing, so absent ids are searched again each
		// call.
		if (result == null) {
			result = view.findViewById(id);
			holder.put(id, result);
		}
		return (T) result;
	}
}
