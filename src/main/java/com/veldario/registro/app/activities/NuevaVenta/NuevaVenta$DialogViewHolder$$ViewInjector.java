/*
 * Fills the confirmation dialog's holder: inject finds the summary text, total text and icon
 * inside source, which is the inflated dialog layout, and casts each into a field of target. reset
 * sets all three fields back to null. Every lookup is required, so the dialog layout must contain
 * all three ids.
 */
package com.veldario.registro.app.activities.NuevaVenta;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class NuevaVenta$DialogViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldario.registro.app.activities.NuevaVenta.NuevaVenta.DialogViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suma, "field 'suma'");
    target.suma = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.imagen, "field 'imagen'");
    target.imagen = (ImageView) view;
  }

  public static void reset(com.veldario.registro.app.activities.NuevaVenta.NuevaVenta.DialogViewHolder target) {
    target.suma = null;
    target.total = null;
    target.imagen = null;
  }
}
