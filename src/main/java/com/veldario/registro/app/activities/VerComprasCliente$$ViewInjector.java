/*
 * Binds the expandable list and the loading and loaded containers of VerComprasCliente to its
 * fields; findRequiredView fails if an id is absent. reset sets the same three fields back to
 * null.
 */
package com.veldario.registro.app.activities;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class VerComprasCliente$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VerComprasCliente target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'listaCom'");
    target.listaCom = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.loading_view = view;
    view = finder.findRequiredView(source, R.id.loaded_view, "field 'loaded_view'");
    target.loaded_view = view;
  }

  /**
   * Clears only the fields; the views themselves are untouched.
   */
  public static void reset(VerComprasCliente target) {
    target.listaCom = null;
    target.loading_view = null;
    target.loaded_view = null;
  }
}
