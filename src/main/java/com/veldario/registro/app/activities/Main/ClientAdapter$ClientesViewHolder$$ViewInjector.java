/*
 * Binds and unbinds the view fields of ClientAdapter.ClientesViewHolder: inject looks up the name
 * text and the avatar image by id inside the row view and casts each into its field, and reset
 * sets both fields back to null.
 */
package com.veldario.registro.app.activities.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldario.registro.R;

public class ClientAdapter$ClientesViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClientAdapter.ClientesViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nombre_cliente, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.imagen_avatar, "field 'imagen'");
    target.imagen = (ImageView) view;
  }

  public static void reset(ClientAdapter.ClientesViewHolder target) {
    target.name = null;
    target.imagen = null;
  }
}
