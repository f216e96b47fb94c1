/*
 * Robolectric tests that opening the app upgrades an older database file to version 9. baseAntigua
 * writes tables, rows and a user_version at the path the app uses; abrirLaApp then starts
 * CarouselActivity, and each test reads the upgraded rows through the DAOs. The version 6 case
 * also expects a copy of the file under backup9 and the old preferences table to carry over; the
 * version 8 case expects amounts kept as integer hundredths to come back as decimals.
 */
package com.veldario.registro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.veldario.registro.R;
import com.veldario.registro.app.activities.Main.CarouselActivity;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.Clases.DataType.CompraProductoSmall;
import com.veldario.registro.app.data.DAO.ClienteProductoDAO;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.DAO.CompraProductoDAO;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.Preferences;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MigracionTest {

    /** Writes a database file of an older version where the app keeps its database. */
    private static void baseAntigua(int version, String... sql) {
        // The path comes from Preferences so the file sits exactly where the app will open its
        // database.
        File file = new File(Preferences.geFullDirectoryToDatabase());
        // Parent directories are created first, as the database file cannot be created inside a
        // directory that does not exist.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sentencia : sql) {
            db.execSQL(sentencia);
        }
        // This user_version is where the upgrade starts; after opening the app the tests expect
        // version 9.
        db.setVersion(version);
        db.close();
    }

    private static CarouselActivity abrirLaApp() {
        // Tasks are held before the activity is built and run after it, as in the other screen
        // tests.
        Pantallas.retenerTareas();
        CarouselActivity activity = Robolectric.buildActivity(CarouselActivity.class).setup().get();
        Pantallas.terminarTareas();
        return activity;
    }

    @Test
    public void unaBaseVersion6PasaPorV7YV9ConCopiaDeRespaldo() {
        // Version 6 layout: money as REAL, no latitude, longitude or habilitado columns, and
        // preferences kept in their own table.
        baseAntigua(6,
                "create table clientes (id INTEGER PRIMARY KEY AUTOINCREMENT, nombre text not null unique, ruc text, deuda REAL,"
                        + " posenreparto int, ultimaventa text, fechaCreacion text, fechaBaja text, telefono text, direccion text, notas text)",
                "create table compras (id INTEGER PRIMARY KEY AUTOINCREMENT, idCli INTEGER, fecha text, precioT REAL)",
                "create table compras_producto (idCompra INTEGER, idProd INTEGER, cantidad REAL, precioT REAL)",
                "create table productos (id INTEGER PRIMARY KEY AUTOINCREMENT, nombre text, precio REAL, cantHuevos INTEGER)",
                "create table clienteProducto (idCli INTEGER, idProd INTEGER, precioE REAL)",
                "create table clienteDinero (idCli INTEGER, fecha text, dinero REAL)",
                "create table preferencias (clave text, valor text)",
                "insert into clientes (nombre, deuda, posenreparto) values ('Ana', 12.34, 1), ('Beto', 5, 2)",
                "insert into productos (id, nombre, precio, cantHuevos) values (1, 'Huevos', 12.5, 30), (3, 'Leche', 3, 0), (4, 'Pan', 1.15, 0)",
                "insert into compras (idCli, fecha, precioT) values (1, '201501021030', 6)",
                "insert into compras_producto values (1, 3, 2, 6)",
                "insert into clienteProducto values (1, 3, 2.5)",
                "insert into clienteDinero values (1, '201501031030', 10)",
                "insert into preferencias values ('ordInteligente', 'true'), ('ultCliente', '2')");

        CarouselActivity activity = abrirLaApp();

        assertEquals(Arrays.asList("Beto", "Ana"), Pantallas.textos((android.support.v7.widget.RecyclerView)
                activity.getSupportFragmentManager().getFragments().get(0).getView()
                        .findViewById(R.id.my_recycler_view), R.id.nombre_cliente));
        // After this migration the first-time flag reads false, while the version 8 test expects
        // the default true.
        assertFalse(Preferences.getPreference(Constants.Preferences.PREFERENCE_FRIST_TIME, true));
        // The pre-upgrade copy is expected under backup9/databases/administracion in the default
        // base directory.
        assertTrue(new File(Preferences.getDefaultBaseDirectory() + "/backup9/databases/administracion").isFile());
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            SQLiteDatabase db = dbh.getDb();
            assertEquals(9, db.getVersion());
            // REAL 12.34 comes back as BigDecimal 12.34, and latitude reads 0 once the column
            // exists.
            assertEquals(new BigDecimal("12.34"), ClientesDAO.getCliente(db, 1).getDeuda());
            assertEquals(Double.valueOf(0), ClientesDAO.getCliente(db, 1).getLatitud());
            // Products come back by name, Huevos, Leche, Pan: 12.5 reads as 12.50, 1.15 stays
            // 1.15, and migrated products are enabled.
            List<Producto> productos = ProductosDAO.getProductosByNombre(db);
            assertEquals(new BigDecimal("12.50"), productos.get(0).getPrecio());
            assertEquals(Integer.valueOf(30), productos.get(0).getCantHuevos());
            assertTrue(productos.get(1).isHabilitado());
            assertEquals(new BigDecimal("1.15"), productos.get(2).getPrecio());
            // Purchase 1's line resolves product 3 to Leche with quantity 2 read as 2.00; the
            // special price 2.5 reads as 2.50.
            CompraProductoSmall linea = CompraProductoDAO.getComprasProducto(db, 1).get(0);
            assertEquals("Leche", linea.getNombreProducto());
            assertEquals(new BigDecimal("2.00"), linea.getCantidad());
            assertEquals("Leche", ClienteProductoDAO.getProductosDeclienteByNombre(db, 1).get(0).getNombreProducto());
            assertEquals(new BigDecimal("2.50"), ClienteProductoDAO.getClienteProducto(db, 1, 3).getPrecioE());
        }
    }

    @Test
    public void unaBaseVersion8SoloPasaPorV9() {
        // Version 8 already has coordinates and keeps money as integer hundredths in deuda_ and
        // precio_, next to the older REAL columns.
        baseAntigua(8,
                "create table clientes (id INTEGER PRIMARY KEY AUTOINCREMENT, nombre text not null unique, ruc text, deuda_ INTEGER,"
                        + " posenreparto int, ultimaventa text, fechaCreacion text, fechaBaja text, telefono text, direccion text,"
                        + " notas text, latitud REAL, longitud REAL)",
                "create table productos (id INTEGER PRIMARY KEY AUTOINCREMENT, nombre text, precio REAL, precio_ INTEGER, cantHuevos INTEGER)",
                "insert into clientes (nombre, deuda_, posenreparto) values ('Ana', 1234, 1)",
                "insert into productos (nombre, precio_, cantHuevos) values ('Huevos', 1250, 30)");

        abrirLaApp();

        assertTrue(Preferences.getPreference(Constants.Preferences.PREFERENCE_FRIST_TIME, true));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            assertEquals(9, dbh.getDb().getVersion());
            // 1234 reads back as 12.34 and 1250 as 12.50, while the REAL precio column was left
            // empty, so the values come from the integer columns divided by 100.
            assertEquals(new BigDecimal("12.34"), ClientesDAO.getCliente(dbh.getDb(), 1).getDeuda());
            Producto huevos = ProductosDAO.getProductosByNombre(dbh.getDb()).get(0);
            assertEquals(new BigDecimal("12.50"), huevos.getPrecio());
            assertTrue(huevos.isHabilitado());
        }
    }
}
