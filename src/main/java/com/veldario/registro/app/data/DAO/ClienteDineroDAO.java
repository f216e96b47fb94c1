/*
 * Static helpers insert ClienteDinero rows and read them back for one client, always on an
 * SQLiteDatabase the caller has already opened. ClienteDineroConverter turns objects into
 * ContentValues and cursor rows back into objects, and the query text comes from
 * ClienteDineroQuery.
 */
package com.veldario.registro.app.data.DAO;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.Converters.ClienteDineroConverter;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteDineroEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteDineroQuery;

import java.util.List;

public class ClienteDineroDAO {

    /**
     * SQLiteDatabase.insert returns a negative row id on failure, which is turned into a
     * RuntimeException here. The new id is not stored on the object.
     */
    public static void insert(SQLiteDatabase bd, ClienteDinero clientedinero) {
        ContentValues cv = ClienteDineroConverter.convert(clientedinero);
        int id = (int) bd.insert(ClienteDineroEntry.TABLE_NAME,
                null,
                cv);
        if (id < 0) {
            throw new RuntimeException("Error al asignar productos a la compra");
        }
    }


    /**
     * The client id is bound as the only query argument, and the cursor is closed only after the
     * converter has read every row.
     */
    public static List<ClienteDinero> getClientedinerosByFecha(SQLiteDatabase bd, int idCli) {

        String[] args = {String.valueOf(idCli)};
        Cursor c = bd.rawQuery(ClienteDineroQuery.ver_dinero_cliente, args);
        List<ClienteDinero> l = ClienteDineroConverter.load(c);
        c.close();
        return l;
    }

}
