package com.veldario.registro.app.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

/**
 * Binds ListarPreciosEspeciales' list, its empty view and the add click, in the form ButterKnife 5
 * looks up.
 */
public class ListarPreciosEspeciales$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ListarPreciosEspeciales target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) view;
        view = finder.findRequiredView(source, R.id.listvacia, "field 'listvacia'");
        target.listvacia = view;
        view = finder.findRequiredView(source, R.id.agregar, "method 'agregar'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.agregar();
            }
        });
    }

    public static void reset(ListarPreciosEspeciales target) {
        target.listView = null;
        target.listvacia = null;
    }
}
