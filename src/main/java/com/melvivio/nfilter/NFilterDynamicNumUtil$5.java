package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtil$5 implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtil$5(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    // Backspace: drops the last entered key.
    this.util.remove();
  }
}
