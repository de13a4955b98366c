/*
 * Lays the keypad out again with a fresh permutation from closeKeypad, which clears the entered
 * digits and notifies listeners.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtilShuffleClickListener implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilShuffleClickListener(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    NFilterDynamicNumUtil.applyKeyPadOf(this.util, util.closeKeypad());
  }
}
