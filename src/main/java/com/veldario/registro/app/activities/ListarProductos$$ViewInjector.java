/*
 * Binds the two views of a ListarProductos screen: inject looks up each required view in source by
 * its layout id and stores it in the target's fields, casting the list to ListView.
 */
package com.veldario.registro.app.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class ListarProductos$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.veldario.registro.app.activities.ListarProductos target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listvacia, "field 'listvacia'");
        target.listvacia = view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listaProductos'");
        target.listaProductos = (ListView) view;
    }

    /**
     * Clears both bound fields to null so the target no longer holds the views.
     */
    public static void reset(com.veldario.registro.app.activities.ListarProductos target) {
        target.listvacia = null;
        target.listaProductos = null;
    }
}
