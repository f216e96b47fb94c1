/*
 * Fills the three view fields of an ItemsAdapter.ItemViewHolder from views found by id in source
 * (der into right, izq into left, bg into bg), each as a required lookup whose message names the
 * field; reset sets all three back to null.
 */
package com.veldario.registro.app.activities.EntreFechas;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class ItemsAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ItemsAdapter.ItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.der, "field 'right'");
    target.right = (TextView) view;
    view = finder.findRequiredView(source, R.id.izq, "field 'left'");
    target.left = (TextView) view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = view;
  }

  public static void reset(ItemsAdapter.ItemViewHolder target) {
    target.right = null;
    target.left = null;
    target.bg = null;
  }
}
