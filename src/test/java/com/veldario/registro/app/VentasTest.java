/*
 * Robolectric tests for selling to a client and taking money from a client. The tests build a sale
 * in NuevaVenta from lines made in CompraIndividual, pay on credit or in cash, remove lines by
 * swiping, repeat the last sale, rebuild screens as on rotation, and record a money delivery in
 * EntregaDinero. setUp gives each test the client Ana, Huevos at 12.50, and Leche at 3.00 with a
 * special price of 2.50 for Ana. Screens are chained by hand: NuevaVenta's started Intent builds
 * CompraIndividual, whose own Intent builds ListarProductos, and each result goes back through
 * receiveResult. Totals are checked as screen text; debts, sales and payments are checked in the
 * database.
 */
package com.veldario.registro.app;

import static com.veldario.registro.app.ClientesTest.error;
import static com.veldario.registro.app.ClientesTest.escribir;
import static com.veldario.registro.app.ClientesTest.leer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.veldario.registro.R;
import com.veldario.registro.app.activities.CompraIndividual;
import com.veldario.registro.app.activities.EntregaDinero;
import com.veldario.registro.app.activities.ListarProductos;
import com.veldario.registro.app.activities.NuevaVenta.NuevaVenta;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.Clases.ClienteProducto;
import com.veldario.registro.app.data.Clases.Compra;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ClienteDineroDAO;
import com.veldario.registro.app.data.DAO.ClienteProductoDAO;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.DAO.CompraDAO;
import com.veldario.registro.app.data.DAO.CompraProductoDAO;
import com.veldario.registro.app.data.Preferences;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VentasTest {

    /**
     * Set again by setUp before each test; its id is read after insertion.
     */
    private Cliente ana;

    @Before
    public void setUp() {
        // Ana's route position 4 is the value later expected in PREFERENCE_ULTIMO_CLIENTE.
        ana = Pantallas.cliente("Ana", 4);
        Pantallas.producto("Huevos", "12.50");
        Producto leche = Pantallas.producto("Leche", "3.00");
        ClienteProducto especial = new ClienteProducto();
        especial.setIdCliente(ana.getId());
        especial.setIdProducto(leche.getId());
        // With this row, Leche lines for Ana start at 2.50 instead of the list price of 3.00.
        especial.setPrecioE(new BigDecimal("2.50"));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            ClienteProductoDAO.insert(dbh.getDb(), especial);
        }
    }

    /**
     * With a null ultimaVenta, NuevaVenta starts a line screen at once; with a stored last-sale
     * text, it loads those lines and starts nothing.
     */
    private NuevaVenta nuevaVenta(String ultimaVenta) {
        Intent intent = new Intent().putExtra("id_cli", ana.getId()).putExtra("nombre_cli", "Ana")
                .putExtra("ult_venta", ultimaVenta);
        return Robolectric.buildActivity(NuevaVenta.class, intent).setup().get();
    }

    /** Picks the product in ListarProductos and hands back the line that CompraIndividual returns. */
    private CompraIndividual elegir(NuevaVenta venta, String producto) {
        // Takes the next started Intent, so CompraIndividual must be the screen started most
        // recently before this call.
        Intent pedido = shadowOf(venta).getNextStartedActivity();
        CompraIndividual linea = Robolectric.buildActivity(CompraIndividual.class, pedido).setup().get();
        Intent pedidoLista = shadowOf(linea).getNextStartedActivity();
        ListarProductos lista = Robolectric.buildActivity(ListarProductos.class, pedidoLista).setup().get();
        ListView productos = (ListView) lista.findViewById(R.id.listView);
        // getPosition matches the row text exactly; a name that is not listed gives -1.
        shadowOf(productos).performItemClick(((ArrayAdapter<String>) productos.getAdapter()).getPosition(producto));
        // Returning the picker's result fills in the line's product and price, as the cp_precio
        // assertions show.
        shadowOf(linea).receiveResult(pedidoLista, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        return linea;
    }

    private void agregar(NuevaVenta venta, CompraIndividual linea, String cantidad) {
        escribir(linea, R.id.cp_cantidad, cantidad);
        linea.findViewById(R.id.ci_add).performClick();
        // linea.getIntent() is the Intent NuevaVenta started, so it serves as the request when the
        // line's result is delivered back.
        shadowOf(venta).receiveResult(linea.getIntent(), shadowOf(linea).getResultCode(),
                shadowOf(linea).getResultIntent());
    }

    private void agregar(NuevaVenta venta, String producto, String cantidad) {
        // The add menu item starts a fresh CompraIndividual for the next line.
        shadowOf(venta).clickMenuItem(R.id.action_add);
        agregar(venta, elegir(venta, producto), cantidad);
    }

    private static String total(NuevaVenta venta) {
        return ((TextView) venta.findViewById(R.id.nv_precioTotal)).getText().toString();
    }

    private static void aceptar(NuevaVenta venta, int boton) {
        venta.findViewById(boton).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Each confirm button opens a MaterialDialog that must be accepted; idling afterwards runs
        // what the click posted to the main looper before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ventaACreditoConPrecioEspecialSubeLaDeudaYGuardaLaUltimaVenta() {
        NuevaVenta venta = nuevaVenta(null);
        CompraIndividual linea = elegir(venta, "Leche");
        // The line screen fills in the special price and shows the list price and the special
        // price together.
        assertEquals("2.50", ((TextView) linea.findViewById(R.id.cp_precio)).getText().toString());
        assertEquals("Precio de lista: 3.00\nPrecio especial: 2.50",
                ((TextView) linea.findViewById(R.id.cp_precioL)).getText().toString());
        linea.findViewById(R.id.ci_add).performClick();
        // Adding with no quantity is rejected, and the line stays open.
        assertEquals(linea.getString(R.string.campo_no_vacio), error(linea, R.id.cp_cantidad_layout));
        assertFalse(linea.isFinishing());
        agregar(venta, linea, "2");

        shadowOf(venta).clickMenuItem(R.id.action_add);
        linea = elegir(venta, "Huevos");
        // For Huevos the sugerencias view is hidden.
        assertEquals(View.GONE, linea.findViewById(R.id.sugerencias).getVisibility());
        escribir(linea, R.id.cp_cantidad, ".");
        linea.findViewById(R.id.ci_add).performClick();
        assertEquals(linea.getString(R.string.numero_no_valido), error(linea, R.id.cp_cantidad_layout));
        escribir(linea, R.id.cp_precio, "");
        escribir(linea, R.id.cp_cantidad, "1");
        linea.findViewById(R.id.ci_add).performClick();
        // Each field is checked on its own: with a valid quantity, an empty price and then a comma
        // price are both rejected.
        assertEquals(linea.getString(R.string.campo_no_vacio), error(linea, R.id.cp_precio_layout));
        escribir(linea, R.id.cp_precio, "12,50");
        linea.findViewById(R.id.ci_add).performClick();
        assertEquals(linea.getString(R.string.numero_no_valido), error(linea, R.id.cp_precio_layout));
        assertFalse(linea.isFinishing());
        escribir(linea, R.id.cp_precio, "12.50");
        agregar(venta, linea, "1");
        // 2 × 2.50 + 1 × 12.50 = 5.00 + 12.50 = 17.50.
        assertEquals("17.50", total(venta));

        aceptar(venta, R.id.nv_confirmar);

        assertTrue(venta.isFinishing());
        Cliente cliente = leer(ana.getId());
        // On credit, the whole total is added to Ana's debt, taking it from 0 to 17.50.
        assertEquals(new BigDecimal("17.50"), cliente.getDeuda());
        // The last sale is stored as text, with one {id, nombre, cantidad, precioT} block per line
        // in the order added; precioT is the line total, for example 2 × 2.50 = 5.00.
        assertEquals("[{id:2, nombre:Leche, cantidad:2, precioT:5.00}{id:1, nombre:Huevos, cantidad:1, precioT:12.50}]",
                cliente.getUltimaventa());
        assertEquals("4", Preferences.getPreference(Constants.Preferences.PREFERENCE_ULTIMO_CLIENTE, ""));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            List<Compra> compras = CompraDAO.getCompras(dbh.getDb(), ana.getId());
            assertEquals(new BigDecimal("17.50"), compras.get(0).getPrecioTotal());
            assertEquals(2, CompraProductoDAO.getComprasProducto(dbh.getDb(), compras.get(0).getId()).size());
            // A credit sale records no money received.
            assertTrue(ClienteDineroDAO.getClientedinerosByFecha(dbh.getDb(), ana.getId()).isEmpty());
        }
    }

    @Test
    public void ventaAlContadoGuardaElDineroSinTocarLaDeuda() {
        NuevaVenta venta = nuevaVenta(null);
        // Two Huevos at 12.50 come to 25.00.
        agregar(venta, elegir(venta, "Huevos"), "2");
        aceptar(venta, R.id.confirmarydinero);

        // With confirmarydinero the debt stays at 0.00, and 25.00 is recorded as money received
        // alongside the sale.
        assertEquals(new BigDecimal("0.00"), leer(ana.getId()).getDeuda());
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            List<ClienteDinero> dinero = ClienteDineroDAO.getClientedinerosByFecha(dbh.getDb(), ana.getId());
            assertEquals(new BigDecimal("25.00"), dinero.get(0).getDinero());
            assertEquals(1, CompraDAO.getCompras(dbh.getDb(), ana.getId()).size());
        }
    }

    @Test
    public void deslizarQuitaLaLineaYUnaVentaVaciaNoSeConfirma() {
        NuevaVenta venta = nuevaVenta(null);
        agregar(venta, elegir(venta, "Huevos"), "1");
        agregar(venta, "Leche", "3");
        // 1 × 12.50 + 3 × 2.50 = 20.00.
        assertEquals("20.00", total(venta));
        RecyclerView lineas = (RecyclerView) venta.findViewById(R.id.my_recycler_view);
        assertEquals(2, Pantallas.textos(lineas, R.id.nombre_producto).size());

        // A 10-pixel drag leaves the total unchanged, while 250 pixels removes the first row,
        // Huevos, leaving 3 × 2.50 = 7.50.
        deslizar(lineas, 10);
        assertEquals("20.00", total(venta));
        deslizar(lineas, 250);
        assertEquals("7.50", total(venta));
        // The toast shows the removed line's quantity and product name.
        assertEquals("1(Huevos) ELIMINADO", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Pantallas.textos(lineas, R.id.nombre_producto).size());

        // Once the last line is swiped away, confirming opens no dialog; the screen shows
        // introduzca_productos_antes_de_crear_venta instead.
        deslizar(lineas, 250);
        venta.findViewById(R.id.nv_confirmar).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Pantallas.muestra(venta, venta.getString(R.string.introduzca_productos_antes_de_crear_venta)));
    }

    /** Drags the first row of the list dx pixels to the right and lets go. */
    private static void deslizar(RecyclerView lista, float dx) {
        // Lays the list out first, so that row 0 exists and has a height; the gesture runs along
        // its middle.
        Pantallas.textos(lista, R.id.nombre_producto);
        float y = lista.getChildAt(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        // For dx = 250, the finger goes from x = 20 to 145 and then 270, in 50 ms steps.
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20 + dx / 2, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20 + dx, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 20 + dx, y, 0));
        // One second of looper time lets the swipe animation and its callbacks finish before the
        // caller reads the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void repetirLaUltimaVentaCargaSusLineas() {
        // The Huevos line carries precioT 30.00, not 3 × 12.50 = 37.50. The total of 35.00 = 5.00
        // + 30.00 therefore shows that the stored line totals are used as given.
        NuevaVenta venta = nuevaVenta("[{id:2, nombre:Leche, cantidad:2, precioT:5.00}{id:1, nombre:Huevos, cantidad:3, precioT:30.00}]");
        // With a last sale to repeat, NuevaVenta starts no product picker.
        assertNull(shadowOf(venta).getNextStartedActivity());
        assertEquals("35.00", total(venta));
        assertEquals(2, Pantallas.textos((RecyclerView) venta.findViewById(R.id.my_recycler_view), R.id.nombre_producto).size());

        aceptar(venta, R.id.nv_confirmar);
        assertEquals(new BigDecimal("35.00"), leer(ana.getId()).getDeuda());
    }

    @Test
    public void girarLaPantallaConservaLasLineasYElProductoElegido() {
        // Unlike nuevaVenta(null), this Intent has no ult_venta extra at all.
        ActivityController<NuevaVenta> controlador = Robolectric.buildActivity(NuevaVenta.class, new Intent()
                .putExtra("id_cli", ana.getId()).putExtra("nombre_cli", "Ana")).setup();
        agregar(controlador.get(), elegir(controlador.get(), "Leche"), "3");
        assertEquals("7.50", total(controlador.get()));

        // recreate destroys and rebuilds the activity, as rotation does. The line and the total
        // survive, and no new picker is started.
        NuevaVenta venta = controlador.recreate().get();
        assertNull(shadowOf(venta).getNextStartedActivity());
        assertEquals("7.50", total(venta));
        assertEquals(1, Pantallas.textos((RecyclerView) venta.findViewById(R.id.my_recycler_view), R.id.nombre_producto).size());

        shadowOf(venta).clickMenuItem(R.id.action_add);
        ActivityController<CompraIndividual> linea = Robolectric.buildActivity(CompraIndividual.class,
                shadowOf(venta).getNextStartedActivity()).setup();
        Intent pedidoLista = shadowOf(linea.get()).getNextStartedActivity();
        ListarProductos lista = Robolectric.buildActivity(ListarProductos.class, pedidoLista).setup().get();
        // Huevos is picked at position 0 before the line screen is rebuilt. The rebuilt screen
        // starts no new picker, the result is delivered to it, and after one more rebuild it still
        // shows 12.50.
        shadowOf((ListView) lista.findViewById(R.id.listView)).performItemClick(0);
        linea.recreate();
        assertNull(shadowOf(linea.get()).getNextStartedActivity());
        shadowOf(linea.get()).receiveResult(pedidoLista, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        linea.recreate();
        assertEquals("12.50", ((TextView) linea.get().findViewById(R.id.cp_precio)).getText().toString());
        // venta is the rebuilt NuevaVenta: 7.50 + 2 × 12.50 = 32.50.
        agregar(venta, linea.get(), "2");
        assertEquals("32.50", total(venta));
    }

    @Test
    public void cancelarElPrimerProductoCierraLaVenta() {
        NuevaVenta venta = nuevaVenta(null);
        // With no last sale, NuevaVenta starts the line screen at once; cancelling that first
        // request closes the sale screen.
        shadowOf(venta).receiveResult(shadowOf(venta).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(venta.isFinishing());
    }

    @Test
    public void laEntregaDeDineroBajaLaDeuda() {
        ana.setDeuda(new BigDecimal("100.00"));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            // The debt is written before the screen opens, so EntregaDinero starts from 100.00.
            ClientesDAO.update(dbh.getDb(), ana);
        }
        EntregaDinero entrega = ClientesTest.abrir(EntregaDinero.class, ana);
        entrega.findViewById(R.id.confirmar).performClick();
        assertEquals(entrega.getString(R.string.campo_no_vacio), error(entrega, R.id.monto_layout));
        escribir(entrega, R.id.monto, ".");
        entrega.findViewById(R.id.confirmar).performClick();
        assertEquals(entrega.getString(R.string.numero_no_valido), error(entrega, R.id.monto_layout));
        assertFalse(entrega.isFinishing());

        escribir(entrega, R.id.monto, "30.25");
        entrega.findViewById(R.id.confirmar).performClick();

        assertTrue(entrega.isFinishing());
        // 100.00 − 30.25 = 69.75.
        assertEquals(new BigDecimal("69.75"), leer(ana.getId()).getDeuda());
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            ClienteDinero dinero = ClienteDineroDAO.getClientedinerosByFecha(dbh.getDb(), ana.getId()).get(0);
            assertEquals(new BigDecimal("30.25"), dinero.getDinero());
            // The stored payment date must fall within 120 000 ms (two minutes) of now.
            assertTrue(System.currentTimeMillis() - dinero.getFecha().getTime() < 120_000);
        }
    }
}
