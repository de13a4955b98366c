/*
 * Forwards a tap on the previous button to the keypad's listeners with a fixed focus value,
 * without touching entered input.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtilPreviousClickListener implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilPreviousClickListener(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    NFilterDynamicNumUtil.notifyListenersOf(this.util, 7265331176354107495L);
  }
}
