/*
 * Binds the seven views of a ModificarPrecioEspecial screen and wires its two buttons. inject
 * looks up each view by its layout id in source through the finder, and casts it where the field
 * type is narrower than View. It installs click listeners that call eliminarPE and modificarPE on
 * the target. reset sets every field back to null but does not remove the listeners from the
 * views.
 */
package com.veldario.registro.app.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class ModificarPrecioEspecial$$ViewInjector {
    /**
     * target is declared final so the anonymous click listeners below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final com.veldario.registro.app.activities.ModificarPrecioEspecial target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mp_precio_layout, "field 'precioEspecialLayout'");
        target.precioEspecialLayout = (TextInputLayout) view;
        view = finder.findRequiredView(source, R.id.mp_precio, "field 'etPrecioE'");
        target.etPrecioE = (EditText) view;
        view = finder.findRequiredView(source, R.id.textView1, "field 'tPrecioL'");
        target.tPrecioL = (TextView) view;
        view = finder.findRequiredView(source, R.id.textView2, "field 't1'");
        target.t1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.sugerencia2, "field 'sugerencia2'");
        target.sugerencia2 = view;
        // This view is both stored in a field and given a listener, as the description passed to
        // the finder states.
        view = finder.findRequiredView(source, R.id.eliminar, "field 'eliminar' and method 'eliminarPE'");
        target.eliminar = view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.eliminarPE();
                    }
                });
        view = finder.findRequiredView(source, R.id.aceptar, "field 'aceptar' and method 'modificarPE'");
        target.aceptar = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view through because modificarPE takes a View, while
                        // eliminarPE takes no argument.
                        target.modificarPE(p0);
                    }
                });
    }

    public static void reset(com.veldario.registro.app.activities.ModificarPrecioEspecial target) {
        target.precioEspecialLayout = null;
        target.etPrecioE = null;
        target.tPrecioL = null;
        target.t1 = null;
        target.sugerencia2 = null;
        target.eliminar = null;
        target.aceptar = null;
    }
}
