/*
 * Shows the money one client has handed over as an expandable list, with one group per entry
 * showing its date and a single child with the amount. onCreate reads the client id and name from
 * the intent extras, sets the title and starts CargarLista. The task fetches the entries through
 * ClienteDineroDAO off the UI thread and fills groupData and childData through agregarNodo. It
 * then attaches a SimpleExpandableListAdapter or shows the error text.
 */
package com.veldario.registro.app.activities;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.DAO.ClienteDineroDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerDineroCliente extends BaseActivity {

    /**
     * Kept aligned by index: childData entry i holds the children of group i.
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
        setContentView(R.layout.activity_ver_dinero_cliente);
        ButterKnife.inject(this);

        // The id chooses the entries to load; the name is only used in the title.
        idCliente = getIntent().getExtras().getInt(Constants.VerDineroClienteActivity.ID_CLIENTE);
        String nombreCli = getIntent().getExtras().getString(Constants.VerDineroClienteActivity.NOMBRE_CLIENTE);
        setTitle(getString(R.string.dinero_entregado_por_1,nombreCli));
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
            // The list is built in the order ClienteDineroDAO returns the entries, one group each.
            try {
                AdminSQLiteOpenHelper dbh = getDBHelper();
                SQLiteDatabase bd = dbh.getDb();
                List<ClienteDinero> clienteDineros = ClienteDineroDAO.getClientedinerosByFecha(bd,idCliente);

                for (ClienteDinero cd: clienteDineros) {
                    agregarNodo(cd.getFecha(), cd.getDinero());
                }
                dbh.close();
            } catch (Exception e) {
                return "Error:"+e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorString) {
            setLoading(false);
            if (errorString == null){
                // NAME fills text1 and IS_EVEN fills text2 for both groups and children.
                SimpleExpandableListAdapter mAdapter = new SimpleExpandableListAdapter(
                        VerDineroCliente.this,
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
     * Adds one group with the formatted date and one child holding the amount labelled dinero
     * entregado.
     */
    private void agregarNodo(Date date, BigDecimal dinero) {
        Map<String, String> curGroupMap ;
        curGroupMap = new HashMap<String, String>();
        groupData.add(curGroupMap);
        curGroupMap.put("NAME", Utils.DateToShow(date));
        curGroupMap.put("IS_EVEN", "fecha");

        List<Map<String, String>> children = new ArrayList<Map<String, String>>();
        Map<String, String> curChildMap2 = new HashMap<String, String>();
        // String.valueOf prints a null amount as the text null instead of failing.
        curChildMap2.put("NAME", String.valueOf(dinero));
        curChildMap2.put("IS_EVEN", "dinero entregado");
        children.add(curChildMap2);
        childData.add(children);
    }
}
