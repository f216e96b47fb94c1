/*
 * Shows one client's purchases as an expandable list. Each group is a purchase date, and its
 * children are the total price and one line per product. onCreate reads the client id and name
 * from the intent extras, sets the title and starts CargarLista. The task loads the purchases and
 * their details off the UI thread and appends them to groupData and childData through agregarNodo.
 * On the UI thread it then binds both lists with a SimpleExpandableListAdapter or shows the error
 * text.
 */
package com.veldario.registro.app.activities;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.data.Clases.Compra;
import com.veldario.registro.app.data.Clases.DataType.CompraProductoSmall;
import com.veldario.registro.app.data.DAO.CompraDAO;
import com.veldario.registro.app.data.DAO.CompraProductoDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerComprasCliente extends BaseActivity {

    String LOG = "VerComprasCliente";

    /**
     * Parallel lists: entry i of childData holds the children of group i, and agregarNodo adds to
     * both in one call to keep them aligned.
     */
    List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
    List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
    private int idCliente;
    private CargarLista task;


    @InjectView(R.id.expandableListView)
    ExpandableListView listaCom;
    @InjectView(R.id.loading_view)
    View loading_view;
    @InjectView(R.id.loaded_view)
    View loaded_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_compras_cliente);
        ButterKnife.inject(this);

        // The extras must carry both keys; the id selects whose purchases are loaded, and the name
        // only goes into the title.
        idCliente = getIntent().getExtras().getInt(Constants.VerComprasClienteActivity.ID_CLIENTE);
        String nombreCli = getIntent().getExtras().getString(Constants.VerComprasClienteActivity.NOMBRE_CLIENTE);
        setTitle(getString(R.string.ventas_hechas_a,nombreCli));
        // On a new instance task is null here, so each creation starts one load.
        if (task == null){
            task = new CargarLista();
            task.execute((Void)null);
        }
    }

    public void setLoading(boolean b) {
        if (b){
            loading_view.setVisibility(View.VISIBLE);
            loaded_view.setVisibility(View.GONE);
        } else {
            loading_view.setVisibility(View.GONE);
            loaded_view.setVisibility(View.VISIBLE);
        }
    }

    public class CargarLista extends AsyncTask<Void,Void,String>{
        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread: one query lists the client's purchases, then one detail
            // query runs per purchase.
            try {
                AdminSQLiteOpenHelper dbh = getDBHelper();
                SQLiteDatabase bd = dbh.getDb();
                List<Compra> l = CompraDAO.getCompras(bd,idCliente);
                List<CompraProductoSmall> detalle ;
                for (Compra c: l) {
                    detalle = CompraProductoDAO.getComprasProducto(bd,c.getId());
                    agregarNodo(c,detalle);
                }
                dbh.close();
            } catch (Exception e) {
                Log.d(LOG,e.getMessage());
                return "Error:"+e.getMessage();
            }
            // null signals success to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String errorString) {
            setLoading(false);
            if (errorString == null){
                // For both groups and children, NAME fills text1 and IS_EVEN fills text2 of the
                // platform layouts.
                SimpleExpandableListAdapter mAdapter = new SimpleExpandableListAdapter(
                        VerComprasCliente.this,
                        groupData,
                        android.R.layout.simple_expandable_list_item_1,
                        new String[]{"NAME", "IS_EVEN"},
                        new int[]{android.R.id.text1, android.R.id.text2},
                        childData,
                        android.R.layout.simple_expandable_list_item_2,
                        new String[]{"NAME", "IS_EVEN"},
                        new int[]{android.R.id.text1, android.R.id.text2}
                );
                listaCom.setAdapter(mAdapter);

            } else {
                mostrarError(errorString);
            }
            task = null;
        }
    }

    /**
     * Adds one group and its children. The group shows the purchase date, and its first child is
     * the total price labelled PRECIO TOTAL. Then comes one child per product in the form name *
     * quantity = total; for example, 3 units totalling 30 give Pan * 3 = 30.
     */
    private void agregarNodo(Compra compra, List<CompraProductoSmall> detalles) {
        Map<String, String> curGroupMap ;
        curGroupMap = new HashMap<String, String>();
        // The map is added before it is filled; that works because the list keeps a reference to
        // the same object.
        groupData.add(curGroupMap);
        curGroupMap.put("NAME", Utils.DateToShow(compra.getFecha()));
        curGroupMap.put("IS_EVEN", "fecha");

        List<Map<String, String>> children = new ArrayList<Map<String, String>>();
        Map<String, String> curChildMap2 = new HashMap<String, String>();
        curChildMap2.put("NAME", String.valueOf(compra.getPrecioTotal()));
        curChildMap2.put("IS_EVEN", "PRECIO TOTAL");
        children.add(curChildMap2);
        String res;
        for (CompraProductoSmall cp:detalles){
            // Ends with a newline and leaves IS_EVEN empty, so product children show a single
            // value.
            res = cp.getNombreProducto() + " * " + cp.getCantidad() + " = " + cp.getPrecioTotal() + "\n";
            Map<String, String> curChildMap = new HashMap<String, String>();
            children.add(curChildMap);
            curChildMap.put("NAME", res);
            curChildMap.put("IS_EVEN", "");
        }
        childData.add(children);
    }
}
