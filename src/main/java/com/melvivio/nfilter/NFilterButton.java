/*
 * Image button that routes accessibility through hover: a hover enter takes accessibility focus,
 * gaining focus sends a hover-enter event, and only that event is filled with default content, and
 * only while HeadSetIntentReceiver.isHeadsetPlug() is true.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.HeadSetIntentReceiver;

public class NFilterButton extends ImageButton {

	public NFilterButton(Context context){
		super(context);
	}
	
	public NFilterButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		return;
	}
	
	public NFilterButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		return;
	}
	
	public boolean onHoverEvent(MotionEvent event) {
		
		boolean ret = false;
		if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
			// Focus is requested before super handles the hover, so the view is already
			// accessibility-focused when default hover processing runs.
			performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
		}
		ret = super.onHoverEvent(event);
		return ret;
	}
	
	public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
		// Other event types match neither branch and stay unpopulated.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
			if(HeadSetIntentReceiver.isHeadsetPlug()){
			super.onPopulateAccessibilityEvent(event);}
		}
		else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
			// The re-sent hover-enter event comes back through this method, so focus announcements
			// also pass the headset check.
			sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
		}
	}
	
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		// Left empty so the default event initialization is skipped
	}
	
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
	}
}
