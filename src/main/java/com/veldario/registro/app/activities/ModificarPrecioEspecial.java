/*
 * Creates, changes or deletes a client's special price for one product. onCreate reads the client
 * id, the product id and the client name from the intent extras. initView then loads the product
 * and any existing client-product row, labels the screen for create or modify mode, and fills the
 * price field. The row held in clienteProducto later decides whether modificarPE updates it or
 * inserts a new one, and eliminarPE deletes it. Each database action gets the helper, runs its DAO
 * calls and closes the helper before finishing.
 */
package com.veldario.registro.app.activities;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import java.math.BigDecimal;

public class ModificarPrecioEspecial extends BaseActivity {

    @InjectView(R.id.mp_precio_layout)
    TextInputLayout precioEspecialLayout;

    @InjectView(R.id.mp_precio)
    EditText etPrecioE;

    @InjectView(R.id.textView1)
    TextView tPrecioL;

    @InjectView(R.id.textView2)
    TextView t1;

    private int idCli;
    private int idProd;

    @InjectView(R.id.sugerencia2)
    View sugerencia2;

    @InjectView(R.id.eliminar)
    View eliminar;

    @InjectView(R.id.aceptar)
    Button aceptar;

    private String nombreCli;

    private Producto producto;
    /**
     * Null means the client has no special price for this product; it is set by initView and
     * replaced with the DAO's return value after a save.
     */
    private ClienteProducto clienteProducto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modificar_precio_especial);
        ButterKnife.inject(this);
        idCli = getIntent().getExtras().getInt(Constants.ModificarPrecioEspecialActivity.ID_CLIENTE);
        idProd = getIntent().getExtras().getInt(Constants.ModificarPrecioEspecialActivity.ID_PRODUCTO);
        nombreCli = getIntent().getExtras().getString(Constants.ModificarPrecioEspecialActivity.NOMBRE_CLIENTE);
        initView();
    }

    public void initView() {
        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        producto = ProductosDAO.getProducto(bd, idProd);
        // The string resource is formatted with the product name and list price, and Html.fromHtml
        // renders any markup it contains.
        tPrecioL.setText(Html.fromHtml(getString(R.string.el_precio_de_lista_es, producto.getNombre(), String.valueOf(producto.getPrecio()))));
        clienteProducto = ClienteProductoDAO.getClienteProducto(bd, idCli, idProd);
        BigDecimal precioE;
        // An existing row switches the screen to modify mode, showing the delete button and the
        // current special price. Without one, the list price is offered as the starting value.
        if (clienteProducto != null) {
            setTitle(getString(R.string.modificar_precio_especial));
            sugerencia2.setVisibility(View.VISIBLE);
            eliminar.setVisibility(View.VISIBLE);
            aceptar.setText(getString(R.string.MODIFICAR));
            precioE = clienteProducto.getPrecioE();
            // t1 is only filled in modify mode; in create mode it keeps whatever text the layout
            // gives it.
            t1.setText(Html.fromHtml(getString(R.string.el_precio, nombreCli, String.valueOf(precioE))));
        } else {
            setTitle(getString(R.string.crear_precio_especial));
            sugerencia2.setVisibility(View.GONE);
            eliminar.setVisibility(View.GONE);
            aceptar.setText(getString(R.string.CREAR_PRECIO_ESPECIAL));
            precioE = producto.getPrecio();
        }
        dbh.close();
        // String.valueOf on a BigDecimal keeps its scale, so a price of 12.50 shows as "12.50".
        etPrecioE.setText(String.valueOf(precioE));
    }

    @OnClick(R.id.eliminar)
    public void eliminarPE() {
        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        // Deletes by client and product id, then closes without setting a result code.
        ClienteProductoDAO.eliminar(bd, idCli, idProd);
        dbh.close();
        finish();
    }

    /**
     * Shows the empty-field message under the price input and leaves the screen open.
     */
    public void precioEspecialNoPuedeVacio() {
        precioEspecialLayout.setErrorEnabled(true);
        precioEspecialLayout.setError(getResources().getString(R.string.campo_no_vacio));
    }

    @OnClick(R.id.aceptar)
    public void modificarPE(View view) {

        String precioE = etPrecioE.getText().toString();
        // Empty text and text that BigDecimal cannot parse, such as "1,5", each show a field error.
        if (TextUtils.isEmpty(precioE)) {
            precioEspecialNoPuedeVacio();
        } else if (!Utils.esNumero(precioE)) {
            precioEspecialLayout.setErrorEnabled(true);
            precioEspecialLayout.setError(getString(R.string.numero_no_valido));
        } else {
            // Reached only after validation, so the text parses; "12.5" becomes a BigDecimal with
            // scale 1.
            BigDecimal precioEspecial = new BigDecimal(precioE);
            AdminSQLiteOpenHelper dbh = getDBHelper();
            SQLiteDatabase bd = dbh.getDb();
            // The mode chosen in initView decides the write: an existing row is updated in place,
            // otherwise a new row is built from the two ids and inserted.
            if (clienteProducto != null) {
                clienteProducto.setPrecioE(precioEspecial);
                clienteProducto = ClienteProductoDAO.update(bd, clienteProducto);
            } else {
                ClienteProducto temp = new ClienteProducto();
                temp.setPrecioE(precioEspecial);
                temp.setIdCliente(idCli);
                temp.setIdProducto(idProd);
                clienteProducto = ClienteProductoDAO.insert(bd, temp);
            }
            // Only a successful save closes the screen; both error branches keep it open for
            // correction.
            dbh.close();
            finish();
        }
    }
}
