package com.veldario.registro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.data.Clases.DataType.ClienteProductoInfo;
import com.veldario.registro.app.data.DAO.ClienteProductoDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The special prices of the client of the "id_cli" extra. A tap changes one in
 * ModificarPrecioEspecial; "add" first picks a product that has none yet. The list is read again
 * whenever the screen comes back.
 */
public class ListarPreciosEspeciales extends BaseActivity {

    private static final int REQUEST_PRODUCTO = 1;

    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.listvacia)
    View listvacia;

    private int idCli;
    private String nombreCli;
    private List<ClienteProductoInfo> precios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listar_precios_especiales);
        ButterKnife.inject(this);

        idCli = getIntent().getExtras().getInt(Constants.ListarPreciosEspecialesActivity.ID_CLIENTE);
        nombreCli = getIntent().getExtras().getString(Constants.ListarPreciosEspecialesActivity.NOMBRE_CLIENTE);
        setTitle(getString(R.string.precios_especiales_de, nombreCli));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int posicion, long id) {
                modificarPrecio(precios.get(posicion).getIdProducto());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdminSQLiteOpenHelper dbh = getDBHelper();
        precios = ClienteProductoDAO.getProductosDeclienteByNombre(dbh.getDb(), idCli);
        dbh.close();

        List<String> lineas = new ArrayList<>(precios.size());
        for (ClienteProductoInfo precio : precios) {
            lineas.add(precio.getNombreProducto() + ": " + precio.getPrecioE());
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_lista, lineas));
        listvacia.setVisibility(precios.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.agregar)
    public void agregar() {
        Intent intent = new Intent(this, ListarProductos.class);
        intent.putExtra(Constants.ListarProductosActivity.ID_CLIENTE, idCli);
        intent.putExtra(Constants.ListarProductosActivity.NOMBRE_CLIENTE, nombreCli);
        intent.putExtra(Constants.ListarProductosActivity.QUERY_PROD_NUMBER,
                Constants.ListarProductosActivity.ODER_PARAM_SIN_PRECIO_ESPECIAL);
        startActivityForResult(intent, REQUEST_PRODUCTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRODUCTO && resultCode == RESULT_OK) {
            modificarPrecio(data.getIntExtra(Constants.ListarProductosActivity.ID_PRODUCTO, 0));
        }
    }

    private void modificarPrecio(int idProd) {
        Intent intent = new Intent(this, ModificarPrecioEspecial.class);
        intent.putExtra(Constants.ModificarPrecioEspecialActivity.ID_CLIENTE, idCli);
        intent.putExtra(Constants.ModificarPrecioEspecialActivity.ID_PRODUCTO, idProd);
        intent.putExtra(Constants.ModificarPrecioEspecialActivity.NOMBRE_CLIENTE, nombreCli);
        startActivity(intent);
    }
}
