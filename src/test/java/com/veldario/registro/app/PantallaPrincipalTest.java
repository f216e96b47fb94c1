/*
 * Robolectric tests of CarouselActivity, whose pager holds a clients page first and a products
 * page second. abrir builds the activity and runs the tasks held in setUp, and the other helpers
 * reach a page's view or list by fragment index and take the next started intent from the shared
 * activity field. The tests seed rows through Pantallas or the DAOs and then check the lists,
 * empty states, the floating button on each page, smart ordering and the menu launches.
 */
package com.veldario.registro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldario.registro.R;
import com.veldario.registro.app.activities.CrearEditarProducto;
import com.veldario.registro.app.activities.EditarCliente;
import com.veldario.registro.app.activities.EntreFechas.EntreFechas;
import com.veldario.registro.app.activities.GraficarDinero.GraficarDinero;
import com.veldario.registro.app.activities.Intro.TutorialActivity;
import com.veldario.registro.app.activities.Main.CarouselActivity;
import com.veldario.registro.app.activities.Main.ClientesFragment;
import com.veldario.registro.app.activities.Main.ProductoFragment;
import com.veldario.registro.app.activities.VerCliente;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.Preferences;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PantallaPrincipalTest {

    /**
     * Set by abrir; pagina, lista and siguiente read it, so abrir must run first in each test.
     */
    private CarouselActivity activity;

    @Before
    public void setUp() {
        Pantallas.retenerTareas();
    }

    private CarouselActivity abrir() {
        activity = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        Pantallas.terminarTareas();
        return activity;
    }

    private View pagina(int posicion) {
        // Relies on the fragment manager listing the clients fragment at 0 and the products
        // fragment at 1.
        return activity.getSupportFragmentManager().getFragments().get(posicion).getView();
    }

    private RecyclerView lista(int posicion) {
        return (RecyclerView) pagina(posicion).findViewById(R.id.my_recycler_view);
    }

    private Intent siguiente() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void laSegundaVezElLanzadorVaDirectoALaPantallaPrincipal() {
        // With the first-time flag already false, the tutorial forwards straight to the main
        // screen and finishes.
        Preferences.savePreference(Constants.Preferences.PREFERENCE_FRIST_TIME, false);
        TutorialActivity intro = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(CarouselActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void muestraClientesYProductosConSusTitulosYElBotonCreaEnCadaPagina() {
        // Bea gets id 1 and position 2, ana id 2 and position 1; names differ in case.
        Pantallas.cliente("Bea", 2);
        Pantallas.cliente("ana", 1);
        Pantallas.producto("Huevos", "12.50");
        ViewPager pager = (ViewPager) abrir().findViewById(R.id.pager);

        assertEquals("CLIENTES", pager.getAdapter().getPageTitle(0));
        assertEquals("PRODUCTOS", pager.getAdapter().getPageTitle(1));
        assertEquals(Arrays.asList("ana", "Bea"), Pantallas.textos(lista(0), R.id.nombre_cliente));
        // Product prices are shown with two decimals.
        assertEquals(Arrays.asList("12.50"), Pantallas.textos(lista(1), R.id.precio_producto));

        activity.findViewById(R.id.fab).performClick();
        assertEquals(EditarCliente.class.getName(), siguiente().getComponent().getClassName());
        pager.setCurrentItem(1);
        activity.findViewById(R.id.fab).performClick();
        Intent crear = siguiente();
        assertEquals(CrearEditarProducto.class.getName(), crear.getComponent().getClassName());
        // Creating a product sends no extras at all, while tapping a row sends its id under
        // id_cli.
        assertTrue(crear.getExtras() == null);

        lista(1).getChildAt(0).performClick();
        Intent editar = siguiente();
        assertEquals(CrearEditarProducto.class.getName(), editar.getComponent().getClassName());
        assertEquals(1, editar.getIntExtra("id_cli", 0));

        // Child 1 is Bea, inserted first, so the detail screen is opened with id 1.
        lista(0).getChildAt(1).performClick();
        Intent ver = siguiente();
        assertEquals(VerCliente.class.getName(), ver.getComponent().getClassName());
        assertEquals(1, ver.getIntExtra("id_cli", 0));
    }

    @Test
    public void laPrimeraAperturaCreaLaBaseYSinDatosMuestraLosMensajesVacios() {
        abrir();
        // Opened read-only at the app's path to confirm the first open created the file at version
        // 9.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Preferences.geFullDirectoryToDatabase(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(9, db.getVersion());
        db.close();
        // With no rows each page shows its empty view with its own message.
        assertEquals(View.VISIBLE, pagina(0).findViewById(R.id.vacio).getVisibility());
        assertEquals(activity.getString(R.string.no_hay_clientes),
                ((TextView) pagina(0).findViewById(R.id.textView6)).getText().toString());
        assertEquals(activity.getString(R.string.no_hay_productos_registre_antes),
                ((TextView) pagina(1).findViewById(R.id.textView6)).getText().toString());
    }

    @Test
    public void unaRecargaSinFilasQuitaLasDeAntesYCerrarMientrasCargaNoFalla() {
        Cliente ana = Pantallas.cliente("Ana", 1);
        Producto huevos = Pantallas.producto("Huevos", "12.50");
        abrir();
        // A leave date on Ana and disabling Huevos drop both out of the active lists.
        ana.setFechaBaja(new Date());
        huevos.setHabilitado(false);
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            ClientesDAO.update(dbh.getDb(), ana);
            ProductosDAO.update(dbh.getDb(), huevos);
        }
        ((ClientesFragment) activity.getSupportFragmentManager().getFragments().get(0)).actualizar();
        ((ProductoFragment) activity.getSupportFragmentManager().getFragments().get(1)).actualizar();
        // After each fragment reloads directly and its tasks run, the lists must be empty rather
        // than still show the rows from the first load.
        Pantallas.terminarTareas();
        assertTrue(Pantallas.textos(lista(0), R.id.nombre_cliente).isEmpty());
        assertTrue(Pantallas.textos(lista(1), R.id.precio_producto).isEmpty());

        // A second activity is built and torn down at once; running the held tasks afterwards must
        // not throw even though its views are gone.
        Robolectric.buildActivity(CarouselActivity.class).setup().pause().stop().destroy();
        Pantallas.terminarTareas();
    }

    @Test
    public void elOrdenInteligenteEmpiezaEnLaPosicionDelUltimoClienteYSeGuarda() {
        Pantallas.cliente("Ana", 3);
        Pantallas.cliente("Beto", 1);
        Pantallas.cliente("Carla", 4);
        Pantallas.cliente("Dario", 2);
        // The saved last-client value 3 matches Ana's position.
        Preferences.savePreference(Constants.Preferences.PREFERENCE_ULTIMO_CLIENTE, "3");
        abrir();
        // Before smart order is turned on, the list is by name.
        assertEquals(Arrays.asList("Ana", "Beto", "Carla", "Dario"), Pantallas.textos(lista(0), R.id.nombre_cliente));

        shadowOf(activity).clickMenuItem(R.id.action_orden_inteligente);
        Pantallas.terminarTareas();

        assertTrue(Preferences.getPreference(Constants.Preferences.PREFERENCE_ORDEN_INTELIGENTE, false));
        // Smart order starts at position 3 (Ana), goes on to 4 (Carla), then wraps to 1 (Beto) and
        // 2 (Dario); the toggle is also saved.
        assertEquals(Arrays.asList("Ana", "Carla", "Beto", "Dario"), Pantallas.textos(lista(0), R.id.nombre_cliente));
    }

    @Test
    public void elBotonSeEscondeAlBajarPorLosProductosYVuelveAlSubir() {
        // Forty products, enough for the products list to scroll.
        for (int i = 10; i < 50; i++) {
            Pantallas.producto("Producto " + i, "1.00");
        }
        abrir();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        View fab = activity.findViewById(R.id.fab);

        // Scrolling down 300 pixels hides the button after a second of animation time; scrolling
        // back up 100 pixels shows it again.
        lista(1).scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fab.getVisibility() != View.VISIBLE);
        lista(1).scrollBy(0, -100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void elMenuAbreLosInformesYLaIntroduccion() {
        abrir();
        shadowOf(activity).clickMenuItem(R.id.action_entre_fechas);
        assertEquals(EntreFechas.class.getName(), siguiente().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_graficar_dinero);
        assertEquals(GraficarDinero.class.getName(), siguiente().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_intro);
        Intent intro = siguiente();
        assertEquals(TutorialActivity.class.getName(), intro.getComponent().getClassName());
        // The intro opened from the menu carries PARAM_FORZAR_INTRO set to true.
        assertTrue(intro.getBooleanExtra(Constants.TutorialActivity.PARAM_FORZAR_INTRO, false));
    }
}
