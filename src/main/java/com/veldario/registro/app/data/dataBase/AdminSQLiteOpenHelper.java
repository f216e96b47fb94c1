/*
 * Creates, opens and upgrades the app's SQLite database, which is kept at the path returned by
 * Preferences.geFullDirectoryToDatabase. The constructor calls createDataBase, which probes that
 * file read-only and, when the probe fails, creates the file and runs onCreate on it. openDataBase
 * later opens the same path into the shared myDataBase field and calls onUpgrade when the stored
 * version is below DB_VERSION. getDb hands that handle out and close releases it. onUpgrade backs
 * up the database folder before applying the V7 and V9 migration steps in order.
 */
package com.veldario.registro.app.data.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.data.Preferences;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteDineroEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteProductoEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ClientesEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasProductoEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ProductosEntry;
import com.veldario.registro.app.data.dataBase.migraciones.V7;
import com.veldario.registro.app.data.dataBase.migraciones.V9;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class AdminSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Client table. nombre is not null and unique, so inserting a client under an existing name,
     * or renaming one to it, fails with a constraint error. Coordinates are REAL, the debt column
     * is INTEGER and dates are plain text.
     */
    private static final String tablaClientes =
            "create table " + ClientesEntry.TABLE_NAME + " (" +
                    ClientesEntry.COLUMN_NAME_ID + "  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    ClientesEntry.COLUMN_NAME_NOMBRE + " text not null unique, " +
                    ClientesEntry.COLUMN_NAME_RUC + " text, " +
                    ClientesEntry.COLUMN_NAME_DEUDA + " INTEGER, " +
                    ClientesEntry.COLUMN_NAME_POS_EN_REPARTO + " int, " +
                    ClientesEntry.COLUMN_NAME_ULTIMA_VENTA + " text, " +
                    ClientesEntry.COLUMN_NAME_FECHA_CREACION + " text, " +
                    ClientesEntry.COLUMN_NAME_FECHA_BAJA + " text, " +
                    ClientesEntry.COLUMN_NAME_TELEFONO + " text, " +
                    ClientesEntry.COLUMN_NAME_DIRECCION + " text, " +
                    ClientesEntry.COLUMN_NAME_NOTAS + " text, " +
                    ClientesEntry.COLUMN_NAME_LATITUD + " REAL, " +
                    ClientesEntry.COLUMN_NAME_LONGITUD + " REAL" +
                    ")";

    /**
     * The index name is built from table and column, so clientes and nombre give CREATE INDEX
     * clientes_nombreCli_idx ON clientes(nombre).
     */
    private static final String indiceClientes =
            "CREATE INDEX " + ClientesEntry.TABLE_NAME + "_" + ClientesEntry.COLUMN_NAME_NOMBRE + "Cli_idx ON "
            + ClientesEntry.TABLE_NAME  + "(" + ClientesEntry.COLUMN_NAME_NOMBRE + ")";

    /**
     * Purchases. idCli holds a client id, but no foreign key is declared, so nothing in the schema
     * ties a purchase to an existing client.
     */
    private static final String tablaCompras =
            "create table " + ComprasEntry.TABLE_NAME + " (" +
                    ComprasEntry.COLUMN_NAME_ID + " " + " INTEGER PRIMARY KEY AUTOINCREMENT, "  +
                    ComprasEntry.COLUMN_NAME_ID_CLIENTE + " INTEGER, " +
                    ComprasEntry.COLUMN_NAME_FECHA + " text,  " +
                    ComprasEntry.COLUMN_NAME_PRECIO_TOTAL + " INTEGER " +
                    ")";
    /**
     * Index on the client id, matching the ComprasQuery statements that filter by idCli.
     */
    private static final String indiceCompras =
            "CREATE INDEX " + ComprasEntry.TABLE_NAME + "_cli_idx ON "
                    + ComprasEntry.TABLE_NAME + "(" + ComprasEntry.COLUMN_NAME_ID_CLIENTE  + ")";

    /**
     * Index on the text date, matching the fecha range filter in productosentreFechas.
     */
    private static final String indiceCompras2 =
            "CREATE INDEX " + ComprasEntry.TABLE_NAME + "_fech_idx ON "
                    + ComprasEntry.TABLE_NAME + "(" + ComprasEntry.COLUMN_NAME_FECHA  + ")";


    /**
     * Line items of a purchase, with no primary key. Each row ties idCompra to idProd with a
     * quantity and a line total, and the same pair may appear more than once.
     */
    private static final String tablaComprasProducto =
            "create table " + ComprasProductoEntry.TABLE_NAME + " (" +
                    ComprasProductoEntry.COLUMN_NAME_ID_COMPRA + " INTEGER," +
                    ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO + "  INTEGER, " +
                    ComprasProductoEntry.COLUMN_NAME_CANTIDAD + " INTEGER, " +
                    ComprasProductoEntry.COLUMN_NAME_PRECIO_TOTAL + " INTEGER" +
                    ")";
    /**
     * Index on idCompra, matching ver_comprasproducto, which reads the lines of one purchase.
     */
    private static final String indiceComprasProducto =
            "CREATE INDEX " + ComprasProductoEntry.TABLE_NAME + "_idc_idx ON "
                    + ComprasProductoEntry.TABLE_NAME  + "(" + ComprasProductoEntry.COLUMN_NAME_ID_COMPRA + ")";

    /**
     * habilitado defaults to 1, so a product inserted without it is enabled. SQLite stores the
     * boolean as an integer, and the product queries filter on habilitado=1.
     */
    private static final String tablaProductos =
            "create table " + ProductosEntry.TABLE_NAME + " (" +
                    ProductosEntry.COLUMN_NAME_ID + "  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    ProductosEntry.COLUMN_NAME_NOMBRE + " text , " +
                    ProductosEntry.COLUMN_NAME_PRECIO + " INTEGER, " +
                    ProductosEntry.COLUMN_NAME_CANTIDAD_HUEVOS + " INTEGER, " +
                    ProductosEntry.COLUMN_NAME_HABILITADO + " boolean NOT NULL default 1" +
                    ")";

    private static final String indiceProducos =
            "CREATE INDEX " + ProductosEntry.TABLE_NAME + "_" + ProductosEntry.COLUMN_NAME_NOMBRE  + "P_idx ON "
                    + ProductosEntry.TABLE_NAME  + "(" + ProductosEntry.COLUMN_NAME_NOMBRE + ")";

    /**
     * Special price per client and product. There is no unique constraint, so the same pair can be
     * stored twice.
     */
    private static final String tablaClienteProducto =
            "create table " + ClienteProductoEntry.TABLE_NAME + " (" +
                    ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE + "  INTEGER, " +
                    ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO + "  INTEGER, " +
                    ClienteProductoEntry.COLUMN_NAME_PRECIO_ESPECIAL + " INTEGER" +
                    ")";

    /**
     * Composite index on (idCli, idProd), the two columns bound by ClienteProductoQuery.get and
     * delete.
     */
    private static String indiceClienteProducos =
            "CREATE INDEX "  + ClienteProductoEntry.TABLE_NAME + "_cliprod_idx "
                    + "ON " + ClienteProductoEntry.TABLE_NAME + "(" + ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE + "," + ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO + ")";


    private static final String tablaClienteDinero =
            "create table " + ClienteDineroEntry.TABLE_NAME + " (" +
                    ClienteDineroEntry.COLUMN_NAME_ID_CLIENTE + "  INTEGER, " +
                    ClienteDineroEntry.COLUMN_NAME_FECHA + " text, " +
                    ClienteDineroEntry.COLUMN_NAME_DINERO + " INTEGER" +
                    ")";

    /**
     * Composite index on (idCli, fecha), matching ver_dinero_cliente, which filters by client and
     * orders by date.
     */
    private static final String indiclienteDiner =
            "CREATE INDEX "  + ClienteDineroEntry.TABLE_NAME + "_clidir_idx "
                    + "ON " + ClienteDineroEntry.TABLE_NAME + "(" + ClienteDineroEntry.COLUMN_NAME_ID_CLIENTE + "," + ClienteDineroEntry.COLUMN_NAME_FECHA + ")";


    /**
     * Set by createDataBase and openDataBase and returned by getDb. It stays null until one of
     * them runs and is not cleared after close.
     */
    private SQLiteDatabase myDataBase = null;


    public AdminSQLiteOpenHelper(Context context) {
        // DB_VERSION is also stamped in onCreate and checked in openDataBase; a new migration step
        // means raising it.
        super(context, Constants.DataBase.DB_NAME, null, Constants.DataBase.DB_VERSION);
        try {
            createDataBase();
        } catch (IOException e) {
            // The IOException becomes an Error, which catch (Exception) blocks do not intercept,
            // so construction fails outright.
            throw new Error("Unable to create database");
        }
    }

    /**
     * Called by createDataBase on a new file. Tables are created before the indexes because each
     * CREATE INDEX names a table that must already exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(tablaClientes);
        db.execSQL(tablaCompras);
        db.execSQL(tablaComprasProducto);
        db.execSQL(tablaProductos);
        db.execSQL(tablaClienteProducto);
        db.execSQL(tablaClienteDinero);
        db.execSQL(indiceClientes);
        db.execSQL(indiceCompras);
        db.execSQL(indiceCompras2);
        db.execSQL(indiceComprasProducto);
        db.execSQL(indiceProducos);
        db.execSQL(indiceClienteProducos);
        db.execSQL(indiclienteDiner);
        // A new database also resets the base directory and client-image directory preferences to
        // their defaults.
        Preferences.savePreference(Constants.Preferences.PREFERENCE_BASE_DIRECTORY, Preferences.DEFAULT_BASE_DIRECTORY);
        Preferences.savePreference(Constants.Preferences.PREFERENCE_CLIENTES_IMG_DIRECTORY, Preferences.DEFAULT_CLIENTES_IMG_DIRECTORY);
        // Stamping DB_VERSION here stops openDataBase from running onUpgrade on a file that was
        // just created.
        db.setVersion(Constants.DataBase.DB_VERSION);
    }

    /**
     * Each step runs only while the version is still below its target, and it stamps that target
     * right after. Example: oldVersion 5 runs V7.migrar, stamps 7, runs V9.migrar and stamps 9.
     * oldVersion 8 skips V7 and runs only V9.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The whole database folder is copied to a backup folder whose path ends in 9, before
            // any migration touches the file.
            File databaseDirecory = new File(Preferences.getDefaultBaseDirectory() + Constants.DataBase.RELATIVE_PATH_DB_DIRECTORY);
            File backupDirecory = new File(Preferences.getDefaultBaseDirectory() + Constants.DataBase.RELATIVE_PATH_BACKUP_DIRECTORY +"9");
            Utils.copyFolder(databaseDirecory, backupDirecory);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed backup ends the process, so no migration runs without a copy of the old
            // data.
            System.exit(0);
        }
        int versionActual = oldVersion;
        if (versionActual < 7) // para versiones anteriores a la 7
        {
            V7.migrar(db);
            versionActual = 7;
            db.setVersion(versionActual);
        }
        if (versionActual < 9) { // para versiones anteriores a la 9
            V9.migrar(db);
            versionActual = 9;
            db.setVersion(versionActual);
        }
        // Records newVersion, which openDataBase passes as DB_VERSION, as the file's final
        // version.
        db.setVersion(newVersion);
    }


    /**
     * Builds the file only when checkDataBase cannot open it. An existing file is left as is, and
     * openDataBase handles its upgrade.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            File dbfile = new File(Preferences.geFullDirectoryToDatabase());
            // Creates any missing parent folders so that openOrCreateDatabase can create the file
            // there.
            dbfile.getParentFile().mkdirs();
            myDataBase = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
            // onCreate runs on this raw handle, so the tables, indexes and version stamp go into
            // the file at the Preferences path. The handle is closed right after.
            onCreate(myDataBase);
            myDataBase.close();
            this.getWritableDatabase();
        }

    }


    /**
     * Tests for the file by opening it read-only. Any exception from the open makes the file count
     * as absent.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = Preferences.geFullDirectoryToDatabase();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (Exception e) {

            // database does't exist yet.

        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }


    /**
     * The version check runs on every open, and the migrations write to the file, so upgrading an
     * old file needs OPEN_READWRITE. On IllegalStateException the handle is closed and the file is
     * opened again without the version check.
     */
    public void openDataBase(int openMode) throws SQLException {
        try {
            //Open the database
            String myPath = Preferences.geFullDirectoryToDatabase();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, openMode);
            // Example: a file stamped 7 with DB_VERSION 9 calls onUpgrade(db, 7, 9), which skips
            // V7 and runs V9.
            if (myDataBase.getVersion() < Constants.DataBase.DB_VERSION) // para versiones anteriores a la 9
            {
                onUpgrade(myDataBase, myDataBase.getVersion(), Constants.DataBase.DB_VERSION);
            }
        } catch (IllegalStateException ise) {
            if (myDataBase != null)
                myDataBase.close();
            String myPath = Preferences.geFullDirectoryToDatabase();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, openMode);
        }
    }

    /**
     * Returns null before any open. After close it returns the same closed handle, since close
     * does not clear the field.
     */
    public SQLiteDatabase getDb() {
        return myDataBase;
    }

    /**
     * Closes the handle this class opened, then whatever the base helper holds.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }


}
