/*
 * Binds CrearEditarProducto's annotated views and wires its confirm button. inject finds each
 * required id in the source, casts the view to the field's declared type and assigns it to target,
 * then attaches a listener that calls confirmar. reset sets the same five fields back to null. The
 * listener holds target through the final parameter and no field stores the confirm button, so
 * reset leaves that click wiring in place.
 */
package com.veldario.registro.app.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class CrearEditarProducto$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CrearEditarProducto target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nombre_producto_layout, "field 'nombreProdLayout'");
        target.nombreProdLayout = (TextInputLayout) view;
        view = finder.findRequiredView(source, R.id.precio_layout, "field 'precioLayout'");
        target.precioLayout = (TextInputLayout) view;
        view = finder.findRequiredView(source, R.id.nombre_producto, "field 'nombreProd'");
        target.nombreProd = (EditText) view;
        view = finder.findRequiredView(source, R.id.precio, "field 'precio'");
        target.precio = (EditText) view;
        view = finder.findRequiredView(source, R.id.cant_huevos, "field 'cant_huevos'");
        target.cant_huevos = (TextView) view;
        view = finder.findRequiredView(source, R.id.confirmar, "method 'confirmar'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.confirmar();
            }
        });
    }

    public static void reset(CrearEditarProducto target) {
        target.nombreProdLayout = null;
        target.precioLayout = null;
        target.nombreProd = null;
        target.precio = null;
        target.cant_huevos = null;
    }
}
