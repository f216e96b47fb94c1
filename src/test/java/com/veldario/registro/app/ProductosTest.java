/*
 * Robolectric tests for the product screens. The first test covers creating, editing and disabling
 * a product in CrearEditarProducto. The second covers a client's special prices, reached through
 * ListarPreciosEspeciales, ListarProductos and ModificarPrecioEspecial. Fixtures come from
 * Pantallas, and results are checked by reading the database back through the DAOs. Screens
 * started by another screen do not run on their own here: each step takes the Intent from
 * getNextStartedActivity, builds that activity itself, and passes results back with receiveResult.
 * The tests assume product ids follow insertion order starting at 1.
 */
package com.veldario.registro.app;

import static com.veldario.registro.app.ClientesTest.error;
import static com.veldario.registro.app.ClientesTest.escribir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldario.registro.R;
import com.veldario.registro.app.activities.CrearEditarProducto;
import com.veldario.registro.app.activities.ListarPreciosEspeciales;
import com.veldario.registro.app.activities.ListarProductos;
import com.veldario.registro.app.activities.ModificarPrecioEspecial;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.ClienteProducto;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ClienteProductoDAO;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductosTest {

    /**
     * Each read uses its own short-lived helper, which is closed before returning.
     */
    private static Producto leer(int id) {
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            return ProductosDAO.getProducto(dbh.getDb(), id);
        }
    }

    /**
     * Returns the special-price row for this client and product; the tests read null as "no
     * special price".
     */
    private static ClienteProducto precio(Cliente cliente, Producto producto) {
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            return ClienteProductoDAO.getClienteProducto(dbh.getDb(), cliente.getId(), producto.getId());
        }
    }

    private static CrearEditarProducto editar(Producto producto) {
        // The product id travels under the extra name "id_cli". The first test opens the screen
        // with no extra at all and uses it to create a product.
        Intent intent = new Intent().putExtra("id_cli", producto.getId());
        return Robolectric.buildActivity(CrearEditarProducto.class, intent).setup().get();
    }

    /**
     * Reads items from the adapter rather than from laid-out rows, so every item is seen even
     * without layout; each item is cast to String.
     */
    private static List<String> filas(ListView lista) {
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            filas.add((String) lista.getAdapter().getItem(i));
        }
        return filas;
    }

    @Test
    public void creaEditaYDeshabilitaUnProductoSinRepetirNombre() {
        // Huevos gets id 1, so the product created through the screen below becomes id 2, which
        // leer(2) relies on.
        Producto huevos = Pantallas.producto("Huevos", "12.50");
        CrearEditarProducto nuevo = Robolectric.buildActivity(CrearEditarProducto.class).setup().get();
        // Confirming with both fields empty must flag each field with campo_no_vacio.
        nuevo.findViewById(R.id.confirmar).performClick();
        assertEquals(nuevo.getString(R.string.campo_no_vacio), error(nuevo, R.id.nombre_producto_layout));
        assertEquals(nuevo.getString(R.string.campo_no_vacio), error(nuevo, R.id.precio_layout));

        escribir(nuevo, R.id.nombre_producto, "Huevos");
        escribir(nuevo, R.id.precio, "3");
        nuevo.findViewById(R.id.confirmar).performClick();
        // A name already used by an existing product is rejected even when the price is valid, and
        // the screen stays open.
        assertEquals(nuevo.getString(R.string.ya_existe_producto_con_nombre), error(nuevo, R.id.nombre_producto_layout));
        assertFalse(nuevo.isFinishing());

        escribir(nuevo, R.id.nombre_producto, "Leche");
        escribir(nuevo, R.id.precio, ".");
        nuevo.findViewById(R.id.confirmar).performClick();
        // A lone "." is not a number, so the price field gets numero_no_valido.
        assertEquals(nuevo.getString(R.string.numero_no_valido), error(nuevo, R.id.precio_layout));
        assertFalse(nuevo.isFinishing());
        escribir(nuevo, R.id.precio, "3");
        nuevo.findViewById(R.id.confirmar).performClick();
        assertTrue(nuevo.isFinishing());
        // The input "3" is stored with two decimals. BigDecimal.equals also compares scale, so
        // 3.00 passes and 3 would fail.
        assertEquals(new BigDecimal("3.00"), leer(2).getPrecio());

        CrearEditarProducto edicion = editar(huevos);
        // The edit screen shows the stored price with both decimals.
        assertEquals("12.50", ((TextView) edicion.findViewById(R.id.precio)).getText().toString());
        escribir(edicion, R.id.precio, "13.75");
        edicion.findViewById(R.id.confirmar).performClick();
        assertEquals(new BigDecimal("13.75"), leer(1).getPrecio());

        Cliente ana = Pantallas.cliente("Ana", 1);
        // Ana gets a special price on Huevos so the test can check below that disabling the
        // product removes it.
        ModificarPrecioEspecial especial = Robolectric.buildActivity(ModificarPrecioEspecial.class, new Intent()
                .putExtra("id_cli", ana.getId()).putExtra("id_prod", huevos.getId()).putExtra("nombre_cli", "Ana")).setup().get();
        escribir(especial, R.id.mp_precio, "11");
        especial.findViewById(R.id.aceptar).performClick();

        CrearEditarProducto baja = editar(huevos);
        // Disabling goes through the menu item action_eliminar. The product row stays in the
        // database with isHabilitado false, and Ana's special price for it is gone.
        shadowOf(baja).clickMenuItem(R.id.action_eliminar);
        assertTrue(baja.isFinishing());
        assertFalse(leer(1).isHabilitado());
        assertNull(precio(ana, huevos));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            // After Huevos is disabled, getProductosByNombre returns only Leche, and nombreSinUso
            // reports "Huevos" free again, so a new product could take that name.
            assertEquals(1, ProductosDAO.getProductosByNombre(dbh.getDb()).size());
            assertTrue(ProductosDAO.nombreSinUso(dbh.getDb(), null, "Huevos"));
        }
    }

    @Test
    public void agregaCambiaYBorraPreciosEspecialesDesdeSuLista() {
        Cliente ana = Pantallas.cliente("Ana", 1);
        Producto huevos = Pantallas.producto("Huevos", "12.50");
        Producto leche = Pantallas.producto("Leche", "3.00");
        ActivityController<ListarPreciosEspeciales> controller = Robolectric.buildActivity(ListarPreciosEspeciales.class,
                new Intent().putExtra("id_cli", ana.getId()).putExtra("nombre_cli", "Ana")).setup();
        ListarPreciosEspeciales precios = controller.get();
        ListView lista = (ListView) precios.findViewById(R.id.listView);
        // With no special prices yet, the empty-list view is visible.
        assertEquals(View.VISIBLE, precios.findViewById(R.id.listvacia).getVisibility());

        precios.findViewById(R.id.agregar).performClick();
        Intent pedido = shadowOf(precios).getNextStartedActivity();
        // The agregar button asks for the product list with query_listProd "2"; the same Intent is
        // then used to build ListarProductos.
        assertEquals("2", pedido.getStringExtra("query_listProd"));
        ListarProductos productos = Robolectric.buildActivity(ListarProductos.class, pedido).setup().get();
        // The id_prod assertion below confirms that position 1 is Leche.
        shadowOf((ListView) productos.findViewById(R.id.listView)).performItemClick(1);
        // The picker's result is handed back by hand; ListarPreciosEspeciales then starts
        // ModificarPrecioEspecial for the chosen product.
        shadowOf(precios).receiveResult(pedido, shadowOf(productos).getResultCode(), shadowOf(productos).getResultIntent());

        Intent crear = shadowOf(precios).getNextStartedActivity();
        assertEquals(leche.getId().intValue(), crear.getIntExtra("id_prod", 0));
        ModificarPrecioEspecial nuevo = Robolectric.buildActivity(ModificarPrecioEspecial.class, crear).setup().get();
        // A new special price starts from the list price, 3.00.
        assertEquals("3.00", ((TextView) nuevo.findViewById(R.id.mp_precio)).getText().toString());
        escribir(nuevo, R.id.mp_precio, "");
        nuevo.findViewById(R.id.aceptar).performClick();
        assertEquals(nuevo.getString(R.string.campo_no_vacio), error(nuevo, R.id.mp_precio_layout));
        escribir(nuevo, R.id.mp_precio, "2,50");
        nuevo.findViewById(R.id.aceptar).performClick();
        // A comma decimal separator is rejected; only "2.50" with a dot is accepted.
        assertEquals(nuevo.getString(R.string.numero_no_valido), error(nuevo, R.id.mp_precio_layout));
        assertFalse(nuevo.isFinishing());
        escribir(nuevo, R.id.mp_precio, "2.50");
        nuevo.findViewById(R.id.aceptar).performClick();
        // Pausing and resuming makes the list screen show the new row, which is read as "name:
        // price".
        controller.pause().resume();
        assertEquals(Arrays.asList("Leche: 2.50"), filas(lista));
        assertEquals(View.GONE, precios.findViewById(R.id.listvacia).getVisibility());

        precios.findViewById(R.id.agregar).performClick();
        pedido = shadowOf(precios).getNextStartedActivity();
        productos = Robolectric.buildActivity(ListarProductos.class, pedido).setup().get();
        // Leche already has a special price for Ana, and the picker now lists only Huevos.
        assertEquals(Arrays.asList("Huevos"), filas((ListView) productos.findViewById(R.id.listView)));

        shadowOf(lista).performItemClick(0);
        ModificarPrecioEspecial cambio = Robolectric.buildActivity(ModificarPrecioEspecial.class,
                shadowOf(precios).getNextStartedActivity()).setup().get();
        // Clicking an existing row opens ModificarPrecioEspecial with its button labelled
        // MODIFICAR.
        assertEquals("MODIFICAR", ((TextView) cambio.findViewById(R.id.aceptar)).getText().toString());
        escribir(cambio, R.id.mp_precio, "2.75");
        cambio.findViewById(R.id.aceptar).performClick();
        // The change updates Leche to 2.75. No row exists for Huevos, even though its picker was
        // opened above and then abandoned.
        assertEquals(new BigDecimal("2.75"), precio(ana, leche).getPrecioE());
        assertNull(precio(ana, huevos));

        shadowOf(lista).performItemClick(0);
        ModificarPrecioEspecial borrado = Robolectric.buildActivity(ModificarPrecioEspecial.class,
                shadowOf(precios).getNextStartedActivity()).setup().get();
        // Deleting from the edit screen removes the row; after the reload the list is empty and
        // the empty view is visible again.
        borrado.findViewById(R.id.eliminar).performClick();
        controller.pause().resume();
        assertTrue(filas(lista).isEmpty());
        assertEquals(View.VISIBLE, precios.findViewById(R.id.listvacia).getVisibility());
    }
}
