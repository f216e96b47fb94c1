/*
 * Binds the five view fields of ProductoFragment from its inflated layout. inject finds each view
 * by id with findRequiredView, so every id must be present in the layout, and casts the list and
 * the empty-message text to their types. reset nulls all five.
 */
package com.veldario.registro.app.activities.Main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class ProductoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    // The loading, loaded and vacio panels are plain View fields, so they are stored without a
    // cast.
    target.loading_view = view;
    view = finder.findRequiredView(source, R.id.loaded_view, "field 'loaded_view'");
    target.loaded_view = view;
    view = finder.findRequiredView(source, R.id.vacio, "field 'vacio'");
    target.vacio = view;
    view = finder.findRequiredView(source, R.id.textView6, "field 'textvacio'");
    target.textvacio = (TextView) view;
  }

  public static void reset(ProductoFragment target) {
    target.mRecyclerView = null;
    target.loading_view = null;
    target.loaded_view = null;
    target.vacio = null;
    target.textvacio = null;
  }
}
