package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtilBackspaceLongClickListener implements View.OnLongClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilBackspaceLongClickListener(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    // A long press restarts the repeating backspace message; NFilterDynamicNumUtilBackspaceTouchListener stops it when the finger lifts.
    this.util.mHandler.removeMessages(this.util.BACKSPACE_LONG_PRESS);
    this.util.mHandler.sendEmptyMessage(this.util.BACKSPACE_LONG_PRESS);
    return true;
  }
}
