/*
 * Forwards a tap on the done button to the keypad's listeners with a fixed focus value, so they
 * receive only the field name, type and focus.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtilDoneClickListener implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilDoneClickListener(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    NFilterDynamicNumUtil.notifyListenersOf(this.util, -5743565934200411539L);
  }
}
