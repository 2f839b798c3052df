/*
 * Vertical RecyclerView divider whose drawable is resolved through ContextCompat from the given
 * drawable resource id.
 */
package com.evnevik.mvp.widgets;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

public class DividerDecoration extends DividerItemDecoration {

  public DividerDecoration(Context context, int divider) {
    super(context, DividerItemDecoration.VERTICAL);
    setDrawable(ContextCompat.getDrawable(context, divider));
  }
}
