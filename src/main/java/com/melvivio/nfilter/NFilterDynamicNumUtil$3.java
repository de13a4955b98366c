package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtil$3 implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtil$3(NFilterDynamicNumUtil util)
  {
    this.util = util;
  }

  @Override
  public final void onClick(View view)
  {
    // Next button; its nonzero code sends focus only, no input data.
    NFilterDynamicNumUtil.access$18600(this.util, 660169175562888022L);
  }
}
