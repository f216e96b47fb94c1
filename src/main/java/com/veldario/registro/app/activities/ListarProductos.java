/*
 * Shows the names of products read from the database for one client, and hands the tapped product
 * back to the calling activity. onCreate reads the client name, the client id and an ordering
 * parameter from the intent extras, loads the products through ProductosDAO and closes the helper.
 * It then either fills the list or shows the empty view. productoSelecionado maps a tapped
 * position back to the product at the same index, puts its id and name plus the client data into a
 * result intent, and finishes.
 */
package com.veldario.registro.app.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ListarProductos extends BaseActivity {

    /**
     * Kept in the same order as the adapter's names, so a tapped list position is also an index
     * into this list.
     */
    private List<Producto> productos;

    private int idCli;

    private String nombreCli;

    @InjectView(R.id.listvacia)
    View listvacia;

    @InjectView(R.id.listView)
    ListView listaProductos;

    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_productos);
        ButterKnife.inject(this);
        setTitle(getString(R.string.seleccione_un_producto));
        // Requires the starting intent to carry extras, since getExtras() returns null when there
        // are none.
        this.nombreCli = getIntent().getExtras().getString(Constants.ListarProductosActivity.NOMBRE_CLIENTE);
        this.idCli = getIntent().getExtras().getInt(Constants.ListarProductosActivity.ID_CLIENTE);
        String queryN = getIntent().getExtras().getString(Constants.ListarProductosActivity.QUERY_PROD_NUMBER);
        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        // A null, empty or name-order parameter loads products by name, and so does any other
        // unknown value in the last branch. Only the no-special-price value filters by the client
        // id.
        if (queryN == null || queryN.isEmpty() || queryN.equals(Constants.ListarProductosActivity.ODER_PARAM_NOMBRE)) {
            productos = ProductosDAO.getProductosByNombre(bd);
        }else if(queryN.equals(Constants.ListarProductosActivity.ODER_PARAM_SIN_PRECIO_ESPECIAL)){
            productos = ProductosDAO.getProductosSinPrecioEspecial(bd, this.idCli);
        }else {
            productos = ProductosDAO.getProductosByNombre(bd);
        }
        // The products are already loaded into memory, so the helper is closed before any view
        // work.
        dbh.close();
        // Built in the same order as productos, so position 2 in the adapter names
        // productos.get(2).
        List<String> productosName = new ArrayList<>(productos.size());
        for (Producto producto : productos) {
            productosName.add(producto.getNombre());
        }
        // An empty result hides the list and shows listvacia instead, and sets no adapter or click
        // listener.
        if (productos.size() > 0) {
            listaProductos.setVisibility(View.VISIBLE);
            listvacia.setVisibility(View.GONE);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_simple_lista, productosName);
            listaProductos.setAdapter(adapter);
            listaProductos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int posicion, long id) {
                    productoSelecionado(posicion);
                }
            });
        } else {
            listaProductos.setVisibility(View.GONE);
            listvacia.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position comes from the adapter built over productosName, so it is within the bounds of
     * productos.
     */
    public void productoSelecionado(int selecionado) {
        Producto p = productos.get(selecionado);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(Constants.ListarProductosActivity.ID_PRODUCTO, p.getId());
        resultIntent.putExtra(Constants.ListarProductosActivity.NOMBRE_PRODUCTO, p.getNombre());
        // The client name and id are echoed back so the caller gets them alongside the chosen
        // product.
        resultIntent.putExtra(Constants.ListarProductosActivity.NOMBRE_CLIENTE, nombreCli);
        resultIntent.putExtra(Constants.ListarProductosActivity.ID_CLIENTE, idCli);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
