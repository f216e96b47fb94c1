/*
 * Binds and unbinds the three view fields of ProductoAdapter.ProductoViewHolder: inject finds the
 * product name text, the price text and the bg container by id inside the row view, casting the
 * two text views; reset sets all three to null.
 */
package com.veldario.registro.app.activities.Main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class ProductoAdapter$ProductoViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductoAdapter.ProductoViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nombre_producto, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.precio_producto, "field 'precio'");
    target.precio = (TextView) view;
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = view;
  }

  public static void reset(ProductoAdapter.ProductoViewHolder target) {
    target.name = null;
    target.precio = null;
    target.bg = null;
  }
}
