/*
 * Screen that creates a product or edits an existing one, chosen by whether the intent carries a
 * product id. onCreate either loads the product through ProductosDAO or builds an empty enabled
 * one. confirmar validates the name and price, checks that the name is unused, and inserts or
 * updates inside a transaction. The delete menu item disables the product and drops its special
 * prices. producto is the shared state, and a null id marks a product not yet stored.
 */
package com.veldario.registro.app.activities;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.LogUtils;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.math.BigDecimal;

public class CrearEditarProducto extends BaseActivity {
    @InjectView(R.id.nombre_producto)
    EditText nombreProd;
    @InjectView(R.id.precio)
    EditText precio;
    @InjectView(R.id.nombre_producto_layout)
    TextInputLayout nombreProdLayout;
    @InjectView(R.id.precio_layout)
    TextInputLayout precioLayout;

    @InjectView(R.id.cant_huevos)
    TextView cant_huevos;

    Producto producto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_editar_producto);
        ButterKnife.inject(this);

        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constants.CrearEditarProductoActivity.ID_PRODUCTO)) {
            int prodId = getIntent().getExtras().getInt(Constants.CrearEditarProductoActivity.ID_PRODUCTO);

            AdminSQLiteOpenHelper dbh = getDBHelper();
            SQLiteDatabase bd = dbh.getDb();
            producto = ProductosDAO.getProducto(bd, prodId);
            dbh.close();

            nombreProd.setText(producto.getNombre());
            precio.setText(String.valueOf(producto.getPrecio()));

            setTitle(getString(R.string.title_activity_ver_producto));

        } else {
            producto = new Producto();
            // A new product starts with zero eggs and enabled, so insertProducto gets those values
            // even though the form never edits them.
            producto.setCantHuevos(0);
            producto.setHabilitado(true);
            setTitle(getString(R.string.title_activity_crear_producto));

        }

    }


    @OnClick(R.id.confirmar)
    public void confirmar() {
        // Every check runs rather than stopping at the first, so all field errors show together,
        // and vError keeps the last failing view to receive focus. Example: an empty name and
        // price "x" mark both fields, then a taken name moves focus back to the name.
        View vError = null;

        if (TextUtils.isEmpty(nombreProd.getText().toString())) {
            vError = nombreProd;
            nombreProductoNoPuedeVacio();
        }

        if (TextUtils.isEmpty(precio.getText())) {
            vError = precio;
            precioNoPuedeVacio();
        } else if (!Utils.esNumero(precio.getText().toString())) {
            vError = precio;
            precioLayout.setErrorEnabled(true);
            precioLayout.setError(getString(R.string.numero_no_valido));
        }

        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();

        // The name query runs even when earlier checks failed, passing producto's id (null for a
        // new product) with the typed name.
        if(!ProductosDAO.nombreSinUso(bd, producto.getId(), nombreProd.getText().toString())) {
            yaExisteProductoConDichoNombre();
            vError = nombreProd;
        }

        if(vError != null){
            vError.requestFocus();
            bd.close();
            dbh.close();
        } else {

            producto.setNombre(nombreProd.getText().toString());
            producto.setPrecio(new BigDecimal(precio.getText().toString()));
            producto.setHabilitado(true);

            // Insert or update is chosen by a null id. finish runs only after
            // setTransactionSuccessful, so on an exception the error is shown, endTransaction
            // rolls back and the form stays open for another try.
            bd.beginTransaction();
            try {
                if (producto.getId() == null) {
                    ProductosDAO.insertProducto(bd, producto);
                } else {
                    ProductosDAO.update(bd, producto);
                }
                bd.setTransactionSuccessful();
                finish();
            } catch (Exception e) {
                mostrarError(e.getMessage());
            } finally {
                bd.endTransaction();
                bd.close();
                dbh.close();
            }
        }

        // This runs on every call, including when validation failed; producto then still holds its
        // previous name, or null for a new product.
        LogUtils.reportLogToFirebase(LogUtils.LOG_TIPO_NOMBRE_PRODUCTO, producto.getNombre());
    }

    public void precioNoPuedeVacio() {
        precioLayout.setErrorEnabled(true);
        precioLayout.setError(this.getResources().getString(R.string.campo_no_vacio));
    }

    public void nombreProductoNoPuedeVacio() {
        nombreProdLayout.setErrorEnabled(true);
        nombreProdLayout.setError(this.getResources().getString(R.string.campo_no_vacio));
    }

    public void yaExisteProductoConDichoNombre() {
        nombreProdLayout.setErrorEnabled(true);
        nombreProdLayout.setError(this.getResources().getString(R.string.ya_existe_producto_con_nombre));
    }


    /**
     * The product is re-read from the database, so unsaved form edits are not written. It is then
     * marked disabled, updated and stripped of special prices in one transaction. A product with
     * no id skips the database, and the screen finishes in every case, even after an error.
     */
    public void eliminarProducto() {
        if (producto.getId() != null) {
            AdminSQLiteOpenHelper dbh = getDBHelper();
            SQLiteDatabase bd = dbh.getDb();
            bd.beginTransaction();
            try {
                producto = ProductosDAO.getProducto(bd, producto.getId());
                producto.setHabilitado(false);


                ProductosDAO.update(bd, producto);
                ProductosDAO.eliminarPreciosEspeciales(bd, producto.getId());
                bd.setTransactionSuccessful();
            } catch (Exception e) {
                mostrarError(e.getMessage());
            } finally {
                bd.endTransaction();
                bd.close();
                dbh.close();

            }
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_eliminar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Only the delete item is handled here; Home and any other item fall through to
        // BaseActivity.
        if (item.getItemId() == R.id.action_eliminar) {
            eliminarProducto();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
