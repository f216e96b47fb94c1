package com.veldario.registro.app.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

/**
 * Binds EditarCliente's fields and its two clicks, in the form ButterKnife 5 looks up.
 */
public class EditarCliente$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EditarCliente target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nombre_layout, "field 'nombreLayout'");
        target.nombreLayout = (TextInputLayout) view;
        view = finder.findRequiredView(source, R.id.nombre, "field 'nombre'");
        target.nombre = (EditText) view;
        view = finder.findRequiredView(source, R.id.ruc, "field 'ruc'");
        target.ruc = (EditText) view;
        view = finder.findRequiredView(source, R.id.telefono, "field 'telefono'");
        target.telefono = (EditText) view;
        view = finder.findRequiredView(source, R.id.direccion, "field 'direccion'");
        target.direccion = (EditText) view;
        view = finder.findRequiredView(source, R.id.notas, "field 'notas'");
        target.notas = (EditText) view;
        view = finder.findRequiredView(source, R.id.posenreparto, "field 'posenreparto'");
        target.posenreparto = (EditText) view;
        view = finder.findRequiredView(source, R.id.foto, "field 'foto'");
        target.foto = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tomar_foto, "method 'tomarFoto'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.tomarFoto();
            }
        });
        view = finder.findRequiredView(source, R.id.confirmar, "method 'guardar'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.guardar();
            }
        });
    }

    public static void reset(EditarCliente target) {
        target.nombreLayout = null;
        target.nombre = null;
        target.ruc = null;
        target.telefono = null;
        target.direccion = null;
        target.notas = null;
        target.posenreparto = null;
        target.foto = null;
    }
}
