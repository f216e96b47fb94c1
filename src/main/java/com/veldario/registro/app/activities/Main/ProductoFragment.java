/*
 * Shows the products read by ProductosDAO.getProductosByNombre in a vertical list, with a loading
 * panel while they are read and an empty message when there are none. As the list scrolls it calls
 * the activity's hideFab or showFab. onResume starts a CargarProductosTask, which fills the shared
 * productos field on a background thread and, back on the main thread, hands it to a new
 * ProductoAdapter. A tapped row comes back through openItem, which indexes productos by the row's
 * position and opens CrearEditarProducto with that product's id.
 */
package com.veldario.registro.app.activities.Main;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.activities.CrearEditarProducto;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.util.List;

public class ProductoFragment extends Fragment {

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
    CargarProductosTask task = null;

    /**
     * Written by the background task and read by openItem. Row positions index this list, so it
     * must be the list the current adapter was given.
     */
    private List<Producto> productos;

    CarouselActivity parentActivity;

    public ProductoFragment() {

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_productos_home_list, container, false);
        ButterKnife.inject(this, view);

        // The cast requires the host to be a CarouselActivity; the task uses it for the database
        // helper and error display, and the scroll listener uses it for the button calls.
        parentActivity = (CarouselActivity)getActivity();

        mRecyclerView.setHasFixedSize(true);
        // Created here, with the fragment attached, because its constructor reads a dimension
        // through getResources.
        RecyclerViewScrollDetectorImpl scrollDetector = new RecyclerViewScrollDetectorImpl();
        mRecyclerView.setOnScrollListener(scrollDetector);

        mLayoutManager = new LinearLayoutManager(parentActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(task == null){
            task = new CargarProductosTask();
            task.execute((Void) null);
        }
    }

    /**
     * Unlike onResume, this starts a load without checking task and replaces the reference held
     * there.
     */
    public void actualizar(){
        task = new CargarProductosTask();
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
        // The tapped row's position is the index into productos; for example, the first row gives
        // 0 and opens productos.get(0).
        Integer itemPosition = mRecyclerView.getChildPosition(v);

        Producto item = productos.get(itemPosition);

        Intent i = new Intent(parentActivity, CrearEditarProducto.class);
        i.putExtra(Constants.CrearEditarProductoActivity.ID_PRODUCTO,item.getId());
        startActivity(i);
    }


    private class RecyclerViewScrollDetectorImpl extends RecyclerView.OnScrollListener {
        /**
         * Pixel offset read from fab_scroll_threshold. A single onScrolled delta must exceed it,
         * in either direction, before either button call is made.
         */
        private int mScrollThreshold;

        public RecyclerViewScrollDetectorImpl(){
            mScrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Each callback's dy is compared on its own, not a running total. For example, with a
            // threshold of 4 px, dy 10 calls hideFab, dy -10 calls showFab and dy 3 calls neither.
            boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
            if (isSignificantDelta) {
                if (dy > 0) {
                    parentActivity.hideFab();
                } else {
                    parentActivity.showFab();
                }
            }
        }
    }


    public class CargarProductosTask extends AsyncTask<Void, Void, Boolean>{

        @Override
        protected void onPreExecute(){
            setLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean b;
            AdminSQLiteOpenHelper dbh = null;
            try {
                dbh = parentActivity.getDBHelper();
                SQLiteDatabase bd = dbh.getDb();

                // Any exception here or in getting the helper is logged under the prodFragment tag
                // and turns into false, which onPostExecute reports through mostrarError.
                productos = ProductosDAO.getProductosByNombre(bd);

                b = true;
            } catch (Exception e) {
                Log.e("prodFragment","Error al cargar productos",e);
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
                if(productos.size() == 0) {
                    vacio.setVisibility(View.VISIBLE);
                    textvacio.setText(getString(R.string.no_hay_productos_registre_antes));
                    mRecyclerView.setAdapter(null);
                }else {
                    vacio.setVisibility(View.GONE);

                    // specify an adapter
                    mAdapter = new ProductoAdapter(productos,ProductoFragment.this);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }else{
                // On failure productos keeps its earlier value and the current adapter stays in
                // place; only the activity's error display is used.
                parentActivity.mostrarError(getString(R.string.error_al_cargar_productos));
            }

            // Cleared last so that the next onResume can start a fresh load.
            task = null;
        }

    }


}
