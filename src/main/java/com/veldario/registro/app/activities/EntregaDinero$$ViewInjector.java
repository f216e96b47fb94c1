package com.veldario.registro.app.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veldario.registro.R;

/**
 * Binds EntregaDinero's amount field and its confirm click, in the form ButterKnife 5 looks up.
 */
public class EntregaDinero$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EntregaDinero target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.monto_layout, "field 'montoLayout'");
        target.montoLayout = (TextInputLayout) view;
        view = finder.findRequiredView(source, R.id.monto, "field 'monto'");
        target.monto = (EditText) view;
        view = finder.findRequiredView(source, R.id.confirmar, "method 'confirmar'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.confirmar();
            }
        });
    }

    public static void reset(EntregaDinero target) {
        target.montoLayout = null;
        target.monto = null;
    }
}
