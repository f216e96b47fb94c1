/*
 * Attaches a sale row's views to its holder: inject finds the product label, price label and
 * background view inside source, which is one inflated row, and stores them on target. reset nulls
 * the same three fields. bg is kept as a plain View, with no cast to a widget type.
 */
package com.veldario.registro.app.activities.NuevaVenta;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class VentaAdapter$VentaViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldario.registro.app.activities.NuevaVenta.VentaAdapter.VentaViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nombre_producto, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.precio_producto, "field 'precio'");
    target.precio = (TextView) view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (View) view;
  }

  public static void reset(com.veldario.registro.app.activities.NuevaVenta.VentaAdapter.VentaViewHolder target) {
    target.name = null;
    target.precio = null;
    target.bg = null;
  }
}
