/*
 * Click listener for the backspace key that calls remove on the shared NFilterDynamicNumUtil on
 * every click.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicNumUtilBackspaceClickListener implements View.OnClickListener
{
  private NFilterDynamicNumUtil util;

  NFilterDynamicNumUtilBackspaceClickListener(NFilterDynamicNumUtil util)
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
