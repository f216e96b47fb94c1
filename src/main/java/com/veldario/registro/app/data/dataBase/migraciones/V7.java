/*
 * Migrates the database to version 7 in three steps: each money or quantity column gets an integer
 * twin holding the value times 100, clients get latitud and longitud columns, and values kept in
 * the preferencias table move into the app's Preferences. getPreference serves that last step with
 * a single-key lookup. Each ALTER TABLE must run before its UPDATE, because the update writes into
 * the column the ALTER creates.
 */
package com.veldario.registro.app.data.dataBase.migraciones;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.veldario.registro.app.Constants;
import com.veldario.registro.app.data.Preferences;

public class V7 {
    public static void migrar(SQLiteDatabase db) {
        // corrijo datos int
        db.execSQL("ALTER TABLE clientes ADD COLUMN deuda_ INTEGER");
        // Stores the amount as hundredths in a new integer column, rounded to the nearest hundredth,
        // so 1.15 (114.99999... in binary) becomes 115. The old REAL column is kept. The same
        // scaling applies to the columns below.
        db.execSQL("UPDATE clientes SET deuda_  = cast( round(deuda*100) as INTEGER)");

        db.execSQL("ALTER TABLE compras ADD COLUMN precioT_  INTEGER");
        db.execSQL("UPDATE compras SET precioT_  = cast( round(precioT*100) as INTEGER)");

        db.execSQL("ALTER TABLE compras_producto ADD COLUMN cantidad_  INTEGER");
        // Quantities get the same times-100 scaling as prices, so a quantity of 2.5 is stored as
        // 250.
        db.execSQL("UPDATE compras_producto SET cantidad_  = cast( round(cantidad*100) as INTEGER)");

        db.execSQL("ALTER TABLE compras_producto ADD COLUMN precioT_  INTEGER");
        db.execSQL("UPDATE compras_producto SET precioT_  = cast( round(precioT*100) as INTEGER)");

        db.execSQL("ALTER TABLE productos ADD COLUMN precio_ INTEGER");
        db.execSQL("UPDATE productos SET precio_  = cast( round(precio*100) as INTEGER)");

        db.execSQL("ALTER TABLE clienteProducto ADD COLUMN precioE_ INTEGER");
        db.execSQL("UPDATE clienteProducto SET precioE_  = cast( round(precioE*100) as INTEGER)");

        db.execSQL("ALTER TABLE clienteDinero ADD COLUMN dinero_ INTEGER");
        db.execSQL("UPDATE clienteDinero SET dinero_  = cast( round(dinero*100) as INTEGER)");
        //Fin corrijo datos int

        // agrego campos nuevos cliente
        db.execSQL("ALTER TABLE clientes ADD COLUMN  latitud REAL");
        db.execSQL("ALTER TABLE clientes ADD COLUMN  longitud REAL");
        // ALTER TABLE leaves the new columns NULL on existing rows, so these updates set every
        // client's latitud and longitud to 0.
        db.execSQL("UPDATE clientes SET latitud =0");
        db.execSQL("UPDATE clientes SET longitud =0");
        //Fin agrego campos nuevos cliente


        // traslado datos a las preferencias
        //migro las preferencias
        //preference ordInteligente
        //preference ultCliente
        Preferences.savePreference(Constants.Preferences.PREFERENCE_BASE_DIRECTORY, Preferences.DEFAULT_BASE_DIRECTORY);
        // Both directory preferences are written with their defaults no matter what the old data
        // held.
        Preferences.savePreference(Constants.Preferences.PREFERENCE_CLIENTES_IMG_DIRECTORY, Preferences.DEFAULT_CLIENTES_IMG_DIRECTORY);

        //ordenInteligente
        String ordenInteligente = getPreference(db, "ordInteligente");
        // A missing key makes getPreference return null, and a null or empty value skips the
        // write.
        if (!TextUtils.isEmpty(ordenInteligente)) {
            // Only the exact text "true" becomes true, so "TRUE" or "1" become false.
            Boolean ordenInteligenteBoolean = "true".equals(ordenInteligente);
            Preferences.savePreference(Constants.Preferences.PREFERENCE_ORDEN_INTELIGENTE, ordenInteligenteBoolean);

        }

        String utlimocliente = getPreference(db, "ultCliente");
        if (!TextUtils.isEmpty(utlimocliente)) {
            // The last client is carried over as the stored text, with no conversion.
            Preferences.savePreference(Constants.Preferences.PREFERENCE_ULTIMO_CLIENTE, utlimocliente);

        }
        // fin migro las preferencias
        Preferences.savePreference(Constants.Preferences.PREFERENCE_FRIST_TIME, false);


    }

    /**
     * Returns the valor of the first row whose clave matches, or null when no row does. The key is
     * bound through ? rather than spliced into the SQL.
     */
    public static String getPreference(SQLiteDatabase bd, String prefrence) {
        String res = null;
        String[] key = {prefrence};
        Cursor ultimo = bd.rawQuery("SELECT valor FROM preferencias WHERE clave =?", key);
        if (ultimo.moveToFirst()) {
            res = ultimo.getString(0);
        }
        ultimo.close();
        return res;
    }
}
