/*
 * Robolectric tests of the client screens: creating and editing a client in EditarCliente, and the
 * VerCliente detail screen with its buttons, location choice and delete. The static helpers open
 * an activity with the id_cli and nombre_cli extras, type into fields, read layout errors and read
 * a client row straight from the database; InformesTest reuses abrir. Each test seeds clients
 * through Pantallas, drives the screen only by clicks, faked activity results and dialog buttons,
 * and then checks both what the screen shows and what was stored.
 */
package com.veldario.registro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.veldario.registro.R;
import com.veldario.registro.app.Util.ImageController;
import com.veldario.registro.app.activities.EditarCliente;
import com.veldario.registro.app.activities.EntregaDinero;
import com.veldario.registro.app.activities.ListarPreciosEspeciales;
import com.veldario.registro.app.activities.NuevaVenta.NuevaVenta;
import com.veldario.registro.app.activities.VerCliente;
import com.veldario.registro.app.activities.VerComprasCliente;
import com.veldario.registro.app.activities.VerDineroCliente;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ClientesTest {

    /**
     * Opens a new helper for each read and closes it with try-with-resources, so every call reads
     * the row as it is stored at that moment.
     */
    static Cliente leer(int id) {
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            return ClientesDAO.getCliente(dbh.getDb(), id);
        }
    }

    static <T extends Activity> T abrir(Class<T> clase, Cliente cliente) {
        // The screens under test are given the client through these two extras.
        Intent intent = new Intent().putExtra("id_cli", cliente.getId()).putExtra("nombre_cli", cliente.getNombre());
        // setup() runs create, start, resume and makes the activity visible, so its views are
        // bound when it is returned.
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static void escribir(Activity activity, int id, String texto) {
        ((EditText) activity.findViewById(id)).setText(texto);
    }

    /**
     * Returns the error text set on the TextInputLayout, or null when no error is shown.
     */
    static CharSequence error(Activity activity, int idLayout) {
        return ((TextInputLayout) activity.findViewById(idLayout)).getError();
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void creaUnClienteConSuFotoYLoEditaSinRepetirNombre() {
        // Bea is seeded first with id 1, so the client created on screen gets id 2 and a name
        // clash can be tried later.
        Pantallas.cliente("Bea", 1);
        EditarCliente nuevo = Robolectric.buildActivity(EditarCliente.class).setup().get();
        // Confirming with an empty name must set the not-empty error on the name layout instead of
        // saving.
        nuevo.findViewById(R.id.confirmar).performClick();
        assertEquals(nuevo.getString(R.string.campo_no_vacio), error(nuevo, R.id.nombre_layout));

        escribir(nuevo, R.id.nombre, "Ana");
        escribir(nuevo, R.id.ruc, "80012345-6");
        escribir(nuevo, R.id.posenreparto, "7");
        // Taking a photo starts another activity; the test answers it with an 8x8 bitmap in the
        // data extra, the form a camera thumbnail result takes.
        nuevo.findViewById(R.id.tomar_foto).performClick();
        Intent camara = shadowOf(nuevo).getNextStartedActivity();
        Bitmap foto = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(nuevo).receiveResult(camara, Activity.RESULT_OK, new Intent().putExtra("data", foto));
        nuevo.findViewById(R.id.confirmar).performClick();
        // The screen finishing after confirm shows the client was saved.
        assertTrue(nuevo.isFinishing());

        Cliente ana = leer(2);
        assertEquals("80012345-6", ana.getRuc());
        assertEquals(Integer.valueOf(7), ana.getPosenreparto());
        // A new client starts with zero debt at two decimals, a creation date and latitude 0 as no
        // location.
        assertEquals(new BigDecimal("0.00"), ana.getDeuda());
        assertNotNull(ana.getFechaCreacion());
        assertEquals(Double.valueOf(0), ana.getLatitud());
        // The photo was stored under the new client's id, 2.
        assertNotNull(ImageController.getImagePath(2));

        EditarCliente edicion = abrir(EditarCliente.class, ana);
        assertEquals("80012345-6", texto(edicion, R.id.ruc));
        // Renaming to an existing client's name sets the duplicate-name error and keeps the screen
        // open.
        escribir(edicion, R.id.nombre, "Bea");
        edicion.findViewById(R.id.confirmar).performClick();
        assertEquals(edicion.getString(R.string.ya_existe_cliente_con_nombre), error(edicion, R.id.nombre_layout));
        assertFalse(edicion.isFinishing());

        escribir(edicion, R.id.nombre, "Ana Maria");
        escribir(edicion, R.id.telefono, "0981");
        edicion.findViewById(R.id.confirmar).performClick();
        // The valid edit changes the stored name and phone, and VerCliente's header shows the
        // 8-pixel-wide photo saved at creation.
        assertEquals("Ana Maria", leer(2).getNombre());
        assertEquals("0981", leer(2).getTelefono());
        ImageView cabecera = (ImageView) abrir(VerCliente.class, ana).findViewById(R.id.image);
        assertEquals(8, ((BitmapDrawable) cabecera.getDrawable()).getBitmap().getWidth());
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            // Editing updated the row instead of adding one: there are still two active clients.
            assertEquals(2, ClientesDAO.getClienteActivosByNombre(dbh.getDb()).size());
        }
    }

    @Test
    public void laFichaMuestraDeudaUltimaVentaYAbreSusPantallas() {
        Cliente ana = Pantallas.cliente("Ana", 1);
        ana.setDeuda(new BigDecimal("10.50"));
        ana.setRuc("123");
        // Last sale is stored as a bracketed string of entries with nombre, cantidad and precioT;
        // the detail screen renders each entry as cantidad x nombre = precioT on its own line, as
        // the assertion below shows.
        ana.setUltimaventa("[{id:1, nombre:Huevos, cantidad:2.00, precioT:25.00}{id:2, nombre:Pan, cantidad:1.00, precioT:3.00}]");
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            ClientesDAO.update(dbh.getDb(), ana);
        }
        VerCliente ficha = abrir(VerCliente.class, ana);

        assertEquals("Ana", texto(ficha, R.id.title));
        // The subtitle joins debt and RUC as Deuda: 10.50 | RUC: 123.
        assertEquals("Deuda: 10.50 | RUC: 123", texto(ficha, R.id.subtitulo));
        assertEquals("2.00 x Huevos = 25.00\n1.00 x Pan = 3.00\n", texto(ficha, R.id.vercli_ultVenta));
        assertEquals(View.GONE, ficha.findViewById(R.id.add_view).getVisibility());

        // Buttons and expected screens are paired by index; every launched intent must carry
        // client id 1.
        int[] botones = {R.id.vc_anadirVenta, R.id.vc_entrega, R.id.vc_precios, R.id.vc_compras, R.id.ver_dinero, R.id.fab};
        Class<?>[] pantallas = {NuevaVenta.class, EntregaDinero.class, ListarPreciosEspeciales.class,
                VerComprasCliente.class, VerDineroCliente.class, EditarCliente.class};
        for (int i = 0; i < botones.length; i++) {
            ficha.findViewById(botones[i]).performClick();
            Intent intent = shadowOf(ficha).getNextStartedActivity();
            assertEquals(pantallas[i].getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("id_cli", 0));
        }
        // Tapping the last-sale row passes the stored ultimaventa string unchanged in the
        // ult_venta extra.
        ficha.findViewById(R.id.ultVenta).performClick();
        assertEquals(ana.getUltimaventa(), shadowOf(ficha).getNextStartedActivity().getStringExtra("ult_venta"));
    }

    @Test
    public void eligeLaUbicacionYMuestraElMapa() {
        Cliente ana = Pantallas.cliente("Ana", 1);
        VerCliente ficha = abrir(VerCliente.class, ana);
        // Without coordinates the no-location prompt is visible and the map image hidden.
        assertEquals(View.VISIBLE, ficha.findViewById(R.id.notieneubicacion).getVisibility());
        assertEquals(View.GONE, ficha.findViewById(R.id.image_ubicacion).getVisibility());

        ficha.findViewById(R.id.notieneubicacion).performClick();
        Intent picker = shadowOf(ficha).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The place picker result is faked with latitude and longitude extras; the screen stores
        // both on client 1 and swaps the prompt for the map image.
        shadowOf(ficha).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, -25.3).putExtra(PlacePicker.EXTRA_LONGITUDE, -57.6));

        assertEquals(Double.valueOf(-25.3), leer(1).getLatitud());
        assertEquals(Double.valueOf(-57.6), leer(1).getLongitud());
        assertEquals(View.VISIBLE, ficha.findViewById(R.id.image_ubicacion).getVisibility());
        assertEquals(View.GONE, ficha.findViewById(R.id.notieneubicacion).getVisibility());

        ficha.findViewById(R.id.image_ubicacion).performClick();
        // The map opens a geo URI with the coordinates as the query and the client name in
        // parentheses.
        assertEquals("geo:0,0?q=-25.3,-57.6(Ana)", shadowOf(ficha).getNextStartedActivity().getData().toString());
    }

    @Test
    public void borrarDaDeBajaAlClienteYOtraPalabraNo() {
        Cliente ana = Pantallas.cliente("Ana", 1);
        Pantallas.cliente("Beto", 2);
        VerCliente ficha = abrir(VerCliente.class, ana);

        // A misspelled confirmation word shows the misspelling toast and leaves fechaBaja null and
        // the screen open.
        confirmarBorrado(ficha, "BORAR");
        assertEquals(ficha.getString(R.string.borrar_mal_escrito), ShadowToast.getTextOfLatestToast());
        assertNull(leer(1).getFechaBaja());
        assertFalse(ficha.isFinishing());

        // The exact word borrar sets fechaBaja, so the row stays but counts as deleted, and the
        // screen closes.
        confirmarBorrado(ficha, "borrar");
        assertNotNull(leer(1).getFechaBaja());
        assertTrue(ficha.isFinishing());
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            // Only Beto is left among active clients once Ana has a leave date.
            assertEquals("Beto", ClientesDAO.getClienteActivosByNombre(dbh.getDb()).get(0).getNombre());
            // The smart-order query also returns just the one remaining active client.
            assertEquals(1, ClientesDAO.getClienteActivosByOrdenInteligente(dbh.getDb(), "1").size());
        }
    }

    /**
     * Taps delete, types the word into the dialog's input and presses OK, then idles the main
     * looper so the work posted by the dialog has run before the caller asserts.
     */
    private static void confirmarBorrado(VerCliente ficha, String palabra) {
        ficha.findViewById(R.id.eliminar_cliente).performClick();
        // The delete dialog is taken as the latest dialog shown; it must be an AlertDialog for
        // getButton to be reachable.
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.editTextDialogUserInput)).setText(palabra);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
