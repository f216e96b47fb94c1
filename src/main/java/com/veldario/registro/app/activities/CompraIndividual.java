/*
 * Screen for entering one purchase line for a client: it first launches ListarProductos to pick a
 * product, then shows the product name and a suggested price, and returns the chosen product,
 * quantity and unit price to its caller. onCreate starts the picker with request code 1 unless it
 * is restoring, and onActivityResult stores the pick and calls completar, which reads the list
 * price and any client-special price from the database. onSaveInstanceState keeps the product
 * across recreation, and agregarCompra validates the fields before setResult and finish.
 */
package com.veldario.registro.app.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.data.Clases.ClienteProducto;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ClienteProductoDAO;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

public class CompraIndividual extends BaseActivity {
    @InjectView(R.id.sugerencias)
    View sugerencias;
    @InjectView(R.id.cp_producto)
    TextView tProducto;
    @InjectView(R.id.cp_precioL)
    TextView tPrecioL;
    @InjectView(R.id.cp_precio)
    EditText etPrecio;
    @InjectView(R.id.cp_cantidad)
    EditText etCantidad;

    @InjectView(R.id.cp_precio_layout)
    TextInputLayout etPrecioLayout;
    @InjectView(R.id.cp_cantidad_layout)
    TextInputLayout etCantidadLayout;

    /**
     * Suggested unit price as text: the client's special price when ClienteProductoDAO returns a
     * row, otherwise the list price; set in completar.
     */
    private String precio;
    /**
     * Chosen product id; -1 if the picker result lacks the extra.
     */
    private int idProd;
    private String nombreP;
    private int idCli;
    private String nombreCli;
    /**
     * The restore branch sets this so the second block in onCreate is skipped and no new picker is
     * launched.
     */
    private boolean listoProducto = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compra_individual);
        ButterKnife.inject(this);

        // A screen rebuilt after a rotation keeps its product and asks for none: a picker that it
        // had open is still open and answers here.
        if (savedInstanceState != null) {
            listoProducto = true;
            // The client id comes from the launching intent, which a recreated activity receives
            // again, not from the saved bundle.
            idCli = getIntent().getExtras().getInt(Constants.CompraIndividualActivity.ID_CLIENTE);
            idProd = savedInstanceState.getInt(Constants.CompraIndividualActivity.ID_PRODUCTO);
            nombreP = savedInstanceState.getString(Constants.CompraIndividualActivity.NOMBRE_PRODUCTO);
            // A null name means nothing had been picked before recreation, so the fields stay
            // empty until the picker's result arrives.
            if (nombreP != null) {
                completar();
            }
        }

        // Ask the user to pick a product first.
        if (!listoProducto) {
            listoProducto = true;

            idCli = getIntent().getExtras().getInt(Constants.CompraIndividualActivity.ID_CLIENTE);
            nombreCli = getIntent().getExtras().getString(Constants.CompraIndividualActivity.NOMBRE_CLIENTE);

            Intent resultIntent = new Intent(this, ListarProductos.class);
            resultIntent.putExtra(Constants.ListarProductosActivity.ID_CLIENTE, idCli);
            resultIntent.putExtra(Constants.ListarProductosActivity.NOMBRE_CLIENTE, nombreCli);
            startActivityForResult(resultIntent, 1);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1, the product picker, is handled. A cancelled pick closes this screen as
        // well, since it has no use without a product, and other result codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    nombreP = data.getStringExtra(Constants.ListarProductosActivity.NOMBRE_PRODUCTO);
                    idProd = data.getIntExtra(Constants.ListarProductosActivity.ID_PRODUCTO,-1);
                    completar();
                } else if (resultCode == RESULT_CANCELED) {
                    finish();
                }
        }
    }

    public void completar() {
        tProducto.setText(nombreP);

        // Database and helper are closed in the finally block, so an exception in a DAO call still
        // releases them.
        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        try {
            Producto prod = ProductosDAO.getProducto(bd, idProd);
            String sprecio = String.valueOf(prod.getPrecio());
            String preciol = getString(R.string.precio_de_lista, sprecio);

            ClienteProducto clienteProducto = ClienteProductoDAO.getClienteProducto(bd, idCli, idProd);
            if (clienteProducto != null) {
                precio = String.valueOf(clienteProducto.getPrecioE());
            } else {
                precio = sprecio;
            }

            // The prices are compared as text. When the special price matches the list price, or
            // no special row exists and precio copied sprecio, the suggestion panel is hidden and
            // tPrecioL is left unset. Example: list 12 with special 10 shows both lines.
            if (precio.compareTo(sprecio) != 0) {
                tPrecioL.setText(preciol + "\n" + (getString(R.string.precio_especial, precio)));
            } else {
                sugerencias.setVisibility(View.GONE);

            }

            etPrecio.setText(precio);
        } finally {
            bd.close();
            dbh.close();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(Constants.CompraIndividualActivity.ID_PRODUCTO, idProd);
        outState.putString(Constants.CompraIndividualActivity.NOMBRE_PRODUCTO, nombreP);
    }

    @OnClick(R.id.ci_add)
    public void agregarCompra() {
        // Quantity and price go back as strings, once each is known to be a number.
        String unidades = etCantidad.getText().toString();
        String precioFinal = etPrecio.getText().toString();

        // Checks run in order and only the first failure is reported: missing product, empty
        // quantity, non-numeric quantity, empty price, non-numeric price. Example: quantity "abc"
        // with an empty price shows only the quantity error.
        if(nombreP == null || nombreP.isEmpty()){
            mostrarError(getString(R.string.producto_no_seleccionado));
        } else if (unidades == null || unidades.isEmpty()) {
            cantidadNoPuedeVacio();
        } else if (!Utils.esNumero(unidades)) {
            etCantidadLayout.setErrorEnabled(true);
            etCantidadLayout.setError(getString(R.string.numero_no_valido));
        } else if (precioFinal == null || precioFinal.isEmpty()) {
            precioNoPuedeVacio();
        } else if (!Utils.esNumero(precioFinal)) {
            etPrecioLayout.setErrorEnabled(true);
            etPrecioLayout.setError(getString(R.string.numero_no_valido));
        } else {
            // The result extras carry the product name and id alongside the validated quantity and
            // price; setResult with RESULT_OK and then finish hand them to the activity that
            // started this one.
            Intent result = new Intent();
            result.putExtra(Constants.CompraIndividualActivity.NOMBRE_PRODUCTO, nombreP);
            result.putExtra(Constants.CompraIndividualActivity.ID_PRODUCTO, idProd);
            result.putExtra(Constants.CompraIndividualActivity.CANT_UNIDADES, unidades);
            result.putExtra(Constants.CompraIndividualActivity.PRECIO_UNIDAD, precioFinal);
            setResult(RESULT_OK,result);
            finish();
        }

    }

    public void precioNoPuedeVacio() {
        etPrecioLayout.setErrorEnabled(true);
        etPrecioLayout.setError(this.getResources().getString(R.string.campo_no_vacio));
    }

    public void cantidadNoPuedeVacio() {
        etCantidadLayout.setErrorEnabled(true);
        etCantidadLayout.setError(this.getResources().getString(R.string.campo_no_vacio));
    }

}
