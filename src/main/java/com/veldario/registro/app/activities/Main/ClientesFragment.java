/*
 * Shows the active clients in a vertical list, with a loading panel while they are read and an
 * empty message when there are none. onCreateView binds the views and sets up the list. onResume
 * starts a CargarClientesTask, which reads the clients on a background thread into the shared
 * clientes field; back on the main thread it swaps the loading panel out and hands that same list
 * to a new ClientAdapter. A tapped row calls openItem, which uses the row's position to pick from
 * clientes and opens VerCliente with that client's id.
 */
package com.veldario.registro.app.activities.Main;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.activities.EditarCliente;
import com.veldario.registro.app.activities.VerCliente;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.Preferences;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.util.List;

public class ClientesFragment extends Fragment {

    @InjectView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.loading_view)
    View loading_view;

    @InjectView(R.id.loaded_view)
    View loaded_view;

    @InjectView(R.id.vacio)
    View vacio;

    @InjectView(R.id.textView6)
    TextView textvacio;


    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Null until a load starts and reset when one finishes, so onResume starts a load only if none
     * is running.
     */
    CargarClientesTask task = null;

    /**
     * Written by the background task and read by openItem. Row positions index this list, so it
     * must be the list the current adapter was given.
     */
    private List<Cliente> clientes;

    CarouselActivity parentActivity;

    public ClientesFragment() {

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        ButterKnife.inject(this, view);

        // The cast requires the host to be a CarouselActivity; the task later uses it for the
        // database helper and for error display.
        parentActivity = (CarouselActivity)getActivity();

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(parentActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(task == null){
            task = new CargarClientesTask();
            task.execute((Void) null);
        }
    }

    /**
     * Unlike onResume, this starts a load without checking task and replaces the reference held
     * there.
     */
    public void actualizar(){
        task = new CargarClientesTask();
        task.execute((Void) null);
    }

    public void setLoading(boolean loading){
        if(loading){
            loading_view.setVisibility(View.VISIBLE);
            loaded_view.setVisibility(View.GONE);
        }else{
            loading_view.setVisibility(View.GONE);
            loaded_view.setVisibility(View.VISIBLE);
        }
    }

    public void openItem(View v){
        // The tapped row's position is the index into clientes; for example, the third row gives 2
        // and opens clientes.get(2).
        Integer itemPosition = mRecyclerView.getChildPosition(v);

        Cliente item = clientes.get(itemPosition);

        Intent i = new Intent(parentActivity, VerCliente.class);
        i.putExtra(Constants.VerCliente.ID_CLIENTE,item.getId());
        startActivity(i);
    }



    public void crearCliente(View view){
        Intent i = new Intent(getActivity(), EditarCliente.class);
        startActivity(i);
    }


    public class CargarClientesTask extends AsyncTask<Void, Void, Boolean>{

        @Override
        protected void onPreExecute(){
            setLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean b;
            AdminSQLiteOpenHelper dbh = null;
            try {
                // If getting the helper or running the query throws, b becomes false and
                // onPostExecute reports an error without reading clientes.
                dbh = parentActivity.getDBHelper();
                SQLiteDatabase bd = dbh.getDb();

                boolean ordenInteligente = Preferences.getPreference(
                        Constants.Preferences.PREFERENCE_ORDEN_INTELIGENTE, Preferences.DEFAULT_ORDEN_INTELIGENTE);

                // When the ordenInteligente preference is on, the DAO also receives the stored
                // PREFERENCE_ULTIMO_CLIENTE value; otherwise getClienteActivosByNombre is used.
                if(ordenInteligente){

                    String ult = Preferences.getPreference(Constants.Preferences.PREFERENCE_ULTIMO_CLIENTE, Preferences.DEFAULT_ULTIMO_CLIENTE);

                    clientes = ClientesDAO.getClienteActivosByOrdenInteligente(bd,ult);

                }else{
                    clientes = ClientesDAO.getClienteActivosByNombre(bd);
                }

                b = true;
            } catch (Exception e) {
                b = false;
            } finally {
                // Closed whether or not the query succeeded.
                if (dbh != null)
                    dbh.close();
            }

            return b;
        }

        @Override
        protected void onPostExecute(Boolean result){
            // A page that left its screen while loading has nowhere to show the result.
            if (!isAdded()) {
                task = null;
                return;
            }
            // This runs before the result check, so both success and failure end with the loaded
            // view visible.
            setLoading(false);

            if(result) {
                // An empty result shows the vacio message and takes away the rows of an earlier
                // load, whose taps would index this empty list.
                if(clientes.size() == 0) {
                    vacio.setVisibility(View.VISIBLE);
                    textvacio.setText(getString(R.string.no_hay_clientes));
                    mRecyclerView.setAdapter(null);
                }else {
                    vacio.setVisibility(View.GONE);

                    // specify an adapter
                    mAdapter = new ClientAdapter(clientes,ClientesFragment.this);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }else{
                // On failure clientes keeps its earlier value and the current adapter stays in
                // place; only the activity's error display is used.
                parentActivity.mostrarError(getString(R.string.error_cargar_clientes));
            }

            // Cleared last so that the next onResume can start a fresh load.
            task = null;
        }

    }


}
