/*
 * Forwards a tap on the next button to the keypad's listeners with a fixed focus value, without
 * touching entered input.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtilNextClickListener implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilNextClickListener(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    NFilterDynamicNumUtil.notifyListenersOf(this.util, 660169175562888022L);
  }
}
