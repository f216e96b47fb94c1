/*
 * Binds the views of the EntreFechas screen to its fields and wires the two date areas to its
 * picker methods. inject finds each id in source through the finder and casts it where the field
 * type needs it. It then gives vDesde and vHasta click listeners that call adesde and ahasta on
 * target. reset clears only the four view fields.
 */
package com.veldario.registro.app.activities.EntreFechas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class EntreFechas$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EntreFechas target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desde, "field 'desde'");
    target.desde = (TextView) view;
    view = finder.findRequiredView(source, R.id.hasta, "field 'hasta'");
    target.hasta = (TextView) view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.loading_view = view;
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.my_recycler_view, "field 'mRecyclerView'");
    // vDesde and vHasta are not stored in fields, so only their listeners keep a reference to
    // target.
    view = finder.findRequiredView(source, R.id.vDesde, "method 'adesde'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.adesde();
        }
      });
    view = finder.findRequiredView(source, R.id.vHasta, "method 'ahasta'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.ahasta();
        }
      });
  }

  /**
   * The click listeners stay attached to their views; only the field references are cleared here.
   */
  public static void reset(EntreFechas target) {
    target.desde = null;
    target.hasta = null;
    target.loading_view = null;
    target.mRecyclerView = null;
  }
}
