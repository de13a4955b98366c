/*
 * A RelativeLayout that, from any of its three constructors, fills itself with a plain Button and
 * an ImageView, each sized to match the parent.
 */
package com.melvivio.nfilter.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NFilterKeyButton extends RelativeLayout {
	private Context context;

	/**
	 * NFilterKeyButton 생성자
	 * 
	 * @param context
	 */
	public NFilterKeyButton(Context context) {
		super(context);

		// The context must be stored before initViews runs, since initViews builds both child
		// views from it.
		this.context = context;

		initViews();
	}

	public NFilterKeyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	public NFilterKeyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	private void initViews() {
		// Layout의 LayoutParams
		RelativeLayout.LayoutParams param01 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		Button buttonNormal = new Button(context);
		buttonNormal.setLayoutParams(param01);

		ImageView ivSize = new ImageView(context);
		ivSize.setLayoutParams(param01);

		// The image view is added last, so it is drawn over the button in the same area.
		addView(buttonNormal);
		addView(ivSize);
	}
}
