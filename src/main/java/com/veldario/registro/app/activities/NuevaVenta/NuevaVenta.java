/*
 * Builds one sale for a client and records it. onCreate reads the client and an optional last sale
 * and re-adds that sale's lines. New lines come back from the product picker started by
 * AnadirVenta through onActivityResult, and every line goes through addProducto, which appends it
 * to listaCompra and keeps the running total precioT in step. Swiping a row removes its line
 * through eliminarItem, which subtracts it again. The two confirm buttons open dialogoConfimacion,
 * whose accept button calls finalizarVenta to write the sale, its lines and the client's payment
 * or debt in one transaction.
 */
package com.veldario.registro.app.activities.NuevaVenta;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.activities.BaseActivity;
import com.veldario.registro.app.activities.CompraIndividual;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.Clases.Compra;
import com.veldario.registro.app.data.Clases.CompraProducto;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ClienteDineroDAO;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.DAO.CompraDAO;
import com.veldario.registro.app.data.DAO.CompraProductoDAO;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.Preferences;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;
import com.veldario.registro.app.data.dataBase.ListaProductos;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

public class NuevaVenta extends BaseActivity{


    @InjectView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;

    /**
     * Client id and name come from the launching intent; the id is passed to the picker and loads
     * the client when the sale is written.
     */
    private int idCli;
    private String nombreCli;

    /**
     * Starts true in every new instance, so the loading block in onCreate runs once per instance.
     */
    private  boolean primeraVez=true;

    /**
     * Running sale total, shown in tPrecioT and starting at 0.00; its scale follows the line
     * totals added, so it can grow past two places.
     */
    public BigDecimal precioT= BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP);
    @InjectView(R.id.nv_precioTotal)
    TextView tPrecioT;

    /**
     * Lines of the sale, in order; the adapter shows this same list, so list positions are row
     * positions.
     */
    List<CompraProducto> listaCompra=new LinkedList<CompraProducto>();

    /**
     * Stays true until a first line is added; while it is true, a cancelled picker closes the
     * screen.
     */
    private boolean frist=true;

    /**
     * Holder for the confirmation dialog's views, filled by injection from the inflated layout.
     */
    public class DialogViewHolder{
        @InjectView(R.id.suma)
        TextView suma;
        @InjectView(R.id.total)
        TextView total;
        @InjectView(R.id.imagen)
        ImageView imagen;
        public DialogViewHolder(View view){
            ButterKnife.inject(this, view);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nueva_venta);

        ButterKnife.inject(this);

        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        idCli=getIntent().getExtras().getInt(Constants.NuevaVentaActivity.ID_CLIENTE);
        nombreCli=getIntent().getExtras().getString(Constants.NuevaVentaActivity.NOMBRE_CLIENTE);
        String ultVenta=getIntent().getExtras().getString(Constants.NuevaVentaActivity.ULTIMA_VENTA);
        // A screen rebuilt after a rotation loads back its own lines, saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            ultVenta = savedInstanceState.getString("lineas");
        }
        setTitle(getString(R.string.venta_a, nombreCli));
        tPrecioT.setText(String.valueOf(precioT));

        //AÑADIR ULTIMA VENTA:
        if (primeraVez){
            primeraVez=false;
            if (!TextUtils.isEmpty(ultVenta)){
                // Each pass cuts the text up to and including the next "}" into tupla and keeps
                // the rest; a remainder with no "}", such as the closing "]" that finalizarVenta
                // appends, ends the loop.
                while(true){

                    int index=ultVenta.indexOf("}");
                    // Once the last sale is loaded, no new product is requested
                    if (index<=0){
                        // The return leaves onCreate itself, so the picker call below is reached
                        // only when ultVenta is empty.
                        return;
                    }
                    String tupla=ultVenta.substring(0,index+1);
                    ultVenta=ultVenta.substring(index+1,ultVenta.length());

                    Matcher matcher=ListaProductos.getMAtcher(tupla);
                    matcher.find();//find() must run before the groups can be read
                    // The groups give product id, name, quantity and line total, in that order.
                    int idP=Integer.valueOf(matcher.group(1));
                    String nom_p=matcher.group(2);
                    BigDecimal cant_p=new BigDecimal(matcher.group(3));
                    // This local precioT is the line total and shadows the field; the field
                    // changes only in addProducto.
                    BigDecimal precioT=new BigDecimal(matcher.group(4));
                    BigDecimal precioU=BigDecimal.ZERO;
                    // The unit price is derived by dividing and rounding half-up to two places: a
                    // total of 10.00 over a quantity of 3 gives 3.33. A zero quantity keeps 0 and
                    // avoids dividing by zero.
                    if(!(cant_p==null || cant_p.compareTo(BigDecimal.ZERO)==0)){
                        precioU=precioT.divide(cant_p, 2, BigDecimal.ROUND_HALF_UP);
                    }
                    // The saved line total is passed on, so the line keeps 10.00 rather than 3.33
                    // × 3 = 9.99.
                    addProducto(idP, nom_p, cant_p, precioU, precioT);
                }

            }
            // A rebuilt screen opens no picker: one that it had open is still open and answers here.
            if (savedInstanceState == null) {
                AnadirVenta();
            }
        }

    }

    /**
     * Keeps the lines in the last sale's tuple format, so that onCreate loads them back with the
     * same totals.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String lineas = "";
        // Lines are joined with no brackets; onCreate's loop still stops once no "}" remains.
        for (CompraProducto cp : listaCompra) {
            lineas = lineas + ListaProductos.getTupla(cp.getIdProducto(), cp.getProducto().getNombre(), cp.getCantidad(), cp.getPrecioTotal());
        }
        outState.putString("lineas", lineas);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_nueva_venta, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toret;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_add) {
            // The menu's add item opens the same picker that onCreate opens.
            AnadirVenta();
            toret=true;
        }else{
            toret=super.onOptionsItemSelected(item);
        }
        return toret;
    }


    public void AnadirVenta(){
        Intent intent = new Intent(NuevaVenta.this, CompraIndividual.class);
        intent.putExtra(Constants.CompraIndividualActivity.ID_CLIENTE, idCli);
        intent.putExtra(Constants.CompraIndividualActivity.NOMBRE_CLIENTE, nombreCli);
        // Request code 1 is the only one that onActivityResult handles.
        startActivityForResult(intent,1);
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case (1) : {
                if (resultCode == Activity.RESULT_OK) {
                    // The product id defaults to 0 if it is absent; quantity and unit price arrive
                    // as strings and go straight into BigDecimal, so they must be numeric text.
                    int idP = data.getIntExtra(Constants.CompraIndividualActivity.ID_PRODUCTO,0);
                    String nom_p=data.getStringExtra(Constants.CompraIndividualActivity.NOMBRE_PRODUCTO);
                    String cant_p=data.getStringExtra(Constants.CompraIndividualActivity.CANT_UNIDADES);
                    String precio_u=data.getStringExtra(Constants.CompraIndividualActivity.PRECIO_UNIDAD);


                    // A null total makes addProducto compute unit price × quantity.
                    addProducto(idP, nom_p, new BigDecimal(cant_p), new BigDecimal(precio_u), null);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Cancelling before any line exists, as when backing out of the first picker
                    // opened by onCreate, closes the sale screen; later cancels leave it open.
                    if (frist)finish();
                }
                break;
            }
        }

    }


    /**
     * Appends one line and adds its total to precioT. When precioT_p is null, the line total is
     * unit price × quantity, e.g. 2.50 × 1.5 = 3.750.
     */
    private void addProducto(int id_p,String nom_p, BigDecimal cant_p, BigDecimal precio_u_p,BigDecimal precioT_p){


        // Marks the sale as non-empty for the cancel rule in onActivityResult.
        frist=false;
        if (precioT_p==null){
            precioT_p = precio_u_p.multiply(cant_p);
        }
        AdminSQLiteOpenHelper dbh=this.getDBHelper();
        SQLiteDatabase db= dbh.getDb();
        // The product is loaded from the database so that rows, the dialog and the saved tuples
        // can show its name.
        Producto producto=ProductosDAO.getProducto(db, id_p);


        CompraProducto compraProducto=new CompraProducto();
        compraProducto.setCantidad(cant_p);
        compraProducto.setPrecioTotal(precioT_p);
        compraProducto.setIdProducto(id_p);
        compraProducto.setProducto(producto);
        listaCompra.add(compraProducto);
        // The sum keeps the larger scale: 0.00 + 3.750 gives 3.750, which is shown as such.
        precioT=precioT.add(compraProducto.getPrecioTotal());
        tPrecioT.setText(String.valueOf(precioT));

        // Each call builds a new layout manager, adapter and swipe listener over the same
        // listaCompra, replacing the previous ones on the view.
        mLayoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter=new VentaAdapter(listaCompra);
        mRecyclerView.setAdapter(mAdapter);
        SwipeDismissRecyclerViewTouchListener touchListener =
                new SwipeDismissRecyclerViewTouchListener(
                        mRecyclerView,
                        new SwipeDismissRecyclerViewTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(int position) {
                                return true;
                            }

                            @Override
                            public void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions) {
                                // Positions arrive highest first, so each removal leaves the lower
                                // positions still valid.
                                for (int position : reverseSortedPositions) {
                                    eliminarItem(position);
                                }
                                // Refreshes all rows after the single-row notices sent by
                                // eliminarItem.
                                mAdapter.notifyDataSetChanged();
                            }
                        });
        mRecyclerView.setOnTouchListener(touchListener);
        mRecyclerView.setOnScrollListener(touchListener.makeScrollListener());

    }


    public void eliminarItem(int position){
        // The line is read before removal so its total can be subtracted and its product named in
        // the toast.
        CompraProducto c=listaCompra.get(position);
        this.precioT=this.precioT.subtract(c.getPrecioTotal());
        tPrecioT.setText(String.valueOf(precioT));
        listaCompra.remove(position);

        mAdapter.notifyItemRemoved(position);
        Toast.makeText(this,  c.getCantidad()+ "("+ c.getProducto().getNombre()+") " +getString(R.string.ELIMINADO),
                Toast.LENGTH_SHORT).show();
    }

    public void finalizarVenta(boolean dinero){
        AdminSQLiteOpenHelper dbh = this.getDBHelper();
        SQLiteDatabase bd= dbh.getDb();
        // All writes below run in one transaction, which commits only if setTransactionSuccessful
        // is reached before endTransaction.
        bd.beginTransaction();
        try{

            Cliente cliente= ClientesDAO.getCliente(bd, idCli);
            // A cash sale records a payment equal to the total; a credit sale instead adds the
            // total to the client's debt, e.g. a debt of 5.00 plus a sale of 3.75 gives 8.75.
            if (dinero){
                ClienteDinero clienteDinero=new ClienteDinero();
                clienteDinero.setDinero(precioT);
                clienteDinero.setFecha(new Date());
                clienteDinero.setIdCliente(cliente.getId());
                ClienteDineroDAO.insert(bd, clienteDinero);

            }else{
                cliente.setDeuda(cliente.getDeuda().add(precioT));
            }
            Compra compra=new Compra();
            compra.setPrecioTotal(precioT);
            compra.setIdCliente(cliente.getId());
            compra.setFecha(new Date());
            // compra is replaced by what insert returns, and its id links each line below.
            compra=CompraDAO.insert(bd, compra);

            // Builds the same tuple form that onCreate parses, wrapped in "[" and "]", and stores
            // it as the client's last sale.
            String listaCompraJSON="[";

            Iterator<CompraProducto> iter= listaCompra.iterator();
            while(iter.hasNext()){

                CompraProducto cp=iter.next();
                cp.setIdCompra(compra.getId());
                CompraProductoDAO.insert(bd, cp);
                listaCompraJSON=listaCompraJSON+ ListaProductos.getTupla(cp.getIdProducto(), cp.getProducto().getNombre(), cp.getCantidad(), cp.getPrecioTotal());
            }
            listaCompraJSON=listaCompraJSON+"]";

            cliente.setUltimaventa(listaCompraJSON);
            ClientesDAO.update(bd,cliente);
            // Saves the client's posenreparto value, as text, under the last-client preference.
            Preferences.savePreference(Constants.Preferences.PREFERENCE_ULTIMO_CLIENTE, String.valueOf(cliente.getPosenreparto()));


            bd.setTransactionSuccessful();

            bd.endTransaction();
            dbh.close();
            // The screen closes only when the sale has committed.
            finish();
        }catch (Exception e){
            // Any failure shows its message and ends the transaction without the success mark,
            // which rolls back every write; the screen stays open with its lines intact.
            mostrarError(e.getMessage());
            bd.endTransaction();
            dbh.close();
        }

    }


    @OnClick(R.id.nv_confirmar)
    public void ventaFiada(){
        dialogoConfimacion(false);
    }

    @OnClick(R.id.confirmarydinero)
    public void ventaContado(){
        dialogoConfimacion(true);
    }




    public void dialogoConfimacion(final boolean dinero){

        // With no lines, shows an error and opens no dialog.
        if (listaCompra.size()==0){
                mostrarError(getString(R.string.introduzca_productos_antes_de_crear_venta));
            return;
        }
        String suma="";

        Iterator<CompraProducto> iter= listaCompra.iterator();
        while(iter.hasNext()){
            CompraProducto cp=iter.next();
            // Adds one text line per item, e.g. "1.5 (name) = 3.750", each preceded by a newline,
            // so the text starts with a newline.
            suma=suma+"\n"+cp.getCantidad()+" ("+cp.getProducto().getNombre()+") = "+cp.getPrecioTotal();
        }

        View contenido=LayoutInflater.from(this).inflate(R.layout.dialog_acept_venta,null);
        DialogViewHolder descripcion=new DialogViewHolder(contenido);
        descripcion.suma.setText(suma);
        descripcion.total.setText(String.valueOf(precioT));
        String titulo;
        if (dinero){
            titulo=getString(R.string.venta_contado_a, nombreCli);
            descripcion.imagen.setImageResource(R.drawable.ic_action_editor_attach_money);
        }else{
            titulo=getString(R.string.venta_a_credito_a, nombreCli);
            descripcion.imagen.setImageResource(R.drawable.ic_action_action_payment);
        }


        // Only the accept button acts; cancel just closes the dialog and leaves the sale open.
        new MaterialDialog.Builder(this)
                .title(titulo)
                .customView(contenido, false)
                .positiveText(getString(R.string.aceptar))
                .negativeText(getString(R.string.cancelar))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // dinero is final so that this callback can capture it.
                        finalizarVenta(dinero);
                    }
                })

                .show();
    }

}
