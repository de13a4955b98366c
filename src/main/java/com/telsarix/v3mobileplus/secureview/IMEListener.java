/*
 * Detects the soft keyboard showing or hiding by tracking the visible height of an activity's
 * window. set registers a layout listener that compares each height with the previous one and
 * calls onEvent; unset removes it.
 */
package com.telsarix.v3mobileplus.secureview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

public abstract class IMEListener
{
    abstract void onEvent(boolean isIMEshowing);
    
    /**
     * Changes smaller than this are ignored but still become the new baseline.
     */
    private static final int KEYBOARD_MIN_PX = 150;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    
    void set(final Activity activity)
    {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect displayFrame = new Rect();
            // Zero before the first layout, which then only sets the baseline.
            private int lastDecorViewHeight = activity.getWindow().getDecorView().getHeight() == 0 ? 0 : visibleHeight();

            private int visibleHeight() {
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
                return displayFrame.height();
            }

            public void onGlobalLayout() {
                int currentDecorViewHeight = visibleHeight();
                if (lastDecorViewHeight == 0) {
                    lastDecorViewHeight = currentDecorViewHeight;
                    return;
                }
                // With baseline 1800, a drop to 1000 fires true, 1000 back to 1800 fires false,
                // 1800 to 1700 fires nothing.
                if ((lastDecorViewHeight > currentDecorViewHeight + KEYBOARD_MIN_PX)){
                    onEvent(true);
                }
                else if((lastDecorViewHeight + KEYBOARD_MIN_PX < currentDecorViewHeight)){
                    onEvent(false);
                }

                lastDecorViewHeight = currentDecorViewHeight;
            }
            
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
    
    void unset(final Activity activity)
    {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
