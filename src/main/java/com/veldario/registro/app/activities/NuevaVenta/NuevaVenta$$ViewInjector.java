/*
 * Binds the sale screen's views. inject looks up the recycler list, the total label and the two
 * confirm buttons in source, stores the first two on target, and sets each button's click to call
 * ventaFiada or ventaContado. reset clears only the two stored fields, so the click listeners stay
 * on their views. Every lookup is of a required view, so inject must run after the screen's layout
 * is set.
 */
package com.veldario.registro.app.activities.NuevaVenta;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class NuevaVenta$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldario.registro.app.activities.NuevaVenta.NuevaVenta target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.nv_precioTotal, "field 'tPrecioT'");
    target.tPrecioT = (TextView) view;
    view = finder.findRequiredView(source, R.id.nv_confirmar, "method 'ventaFiada'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.ventaFiada();
        }
      });
    // The clicked view p0 is ignored; the two buttons differ only in the method they call.
    view = finder.findRequiredView(source, R.id.confirmarydinero, "method 'ventaContado'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.ventaContado();
        }
      });
  }

  public static void reset(com.veldario.registro.app.activities.NuevaVenta.NuevaVenta target) {
    target.mRecyclerView = null;
    target.tPrecioT = null;
  }
}
