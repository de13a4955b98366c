package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtil$2 implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtil$2(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    // Previous button; its nonzero code sends focus only, no input data.
    NFilterDynamicNumUtil.access$18600(this.util, 7265331176354107495L);
  }
}
