/*
 * Binds CompraIndividual's annotated fields to views found in a source and wires the add button to
 * agregarCompra. inject looks up each id with findRequiredView, casts the view to the field's
 * declared type and stores it on the target. reset nulls those same seven fields so the views can
 * be released. The click listener captures target through the final parameter, so it keeps calling
 * agregarCompra on that activity even after reset.
 */
package com.veldario.registro.app.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class CompraIndividual$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CompraIndividual target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sugerencias, "field 'sugerencias'");
        target.sugerencias = view;
        view = finder.findRequiredView(source, R.id.cp_producto, "field 'tProducto'");
        target.tProducto = (TextView) view;
        view = finder.findRequiredView(source, R.id.cp_precioL, "field 'tPrecioL'");
        target.tPrecioL = (TextView) view;
        view = finder.findRequiredView(source, R.id.cp_precio, "field 'etPrecio'");
        target.etPrecio = (EditText) view;
        view = finder.findRequiredView(source, R.id.cp_cantidad, "field 'etCantidad'");
        target.etCantidad = (EditText) view;
        view = finder.findRequiredView(source, R.id.cp_precio_layout, "field 'etPrecioLayout'");
        target.etPrecioLayout = (TextInputLayout) view;
        view = finder.findRequiredView(source, R.id.cp_cantidad_layout, "field 'etCantidadLayout'");
        target.etCantidadLayout = (TextInputLayout) view;
        // The add button is looked up only to attach the listener; no field holds it, which is why
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ci_add, "method 'agregarCompra'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.agregarCompra();
            }
        });
    }

    public static void reset(CompraIndividual target) {
        target.sugerencias = null;
        target.tProducto = null;
        target.tPrecioL = null;
        target.etPrecio = null;
        target.etCantidad = null;
        target.etPrecioLayout = null;
        target.etCantidadLayout = null;
    }
}
