/*
 * Touch listener for the backspace key that cancels any queued BACKSPACE_LONG_PRESS message on the
 * util's handler when the finger lifts or the gesture is cancelled.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

final class NFilterDynamicNumUtilBackspaceTouchListener implements View.OnTouchListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilBackspaceTouchListener(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // Down and move events leave queued messages alone, so the repeat a long click starts keeps
    // running while the key is held.
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      this.util.mHandler.removeMessages(this.util.BACKSPACE_LONG_PRESS);
    }
    // Left unconsumed so click and long click still fire.
    return false;
  }
}
