/*
 * Stores per-client product rows keyed by the pair of client id and product id, with insert,
 * update, lookup, delete and a joined listing. Each method works on the caller's open
 * SQLiteDatabase and closes any cursor it opens before returning. ClienteProductoConverter maps
 * ClienteProducto to ContentValues and cursor rows back to objects.
 */
package com.veldario.registro.app.data.DAO;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.veldario.registro.app.data.Clases.ClienteProducto;
import com.veldario.registro.app.data.Clases.DataType.ClienteProductoInfo;
import com.veldario.registro.app.data.Converters.ClienteProductoConverter;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteProductoEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteProductoQuery;

import java.util.List;

public class ClienteProductoDAO {

    /**
     * Returns the same instance unchanged, since no row id is copied back. A negative insert
     * result throws a RuntimeException.
     */
    public static ClienteProducto insert(SQLiteDatabase bd, ClienteProducto objeto) {
        ContentValues cv = ClienteProductoConverter.convert(objeto);
        int id = (int) bd.insert(ClienteProductoEntry.TABLE_NAME,
                null,
                cv);
        if (id < 0) {
            throw new RuntimeException("Error al asignar productos a la compra");
        }
        return objeto;
    }

    /**
     * The row is matched by both idCli and idProd, taken from the object. The count of updated
     * rows is ignored, so a pair with no row changes nothing and reports no error.
     */
    public static ClienteProducto update(SQLiteDatabase bd, ClienteProducto objeto) {
        ContentValues cv = ClienteProductoConverter.convert(objeto);
        bd.update(ClienteProductoEntry.TABLE_NAME, cv, "idCli = " + objeto.getIdCliente() + " AND idProd = " + objeto.getIdProducto(), null);
        return objeto;
    }

    /**
     * Returns null when the query yields no row; otherwise only the first row is converted.
     */
    @Nullable
    public static ClienteProducto getClienteProducto(SQLiteDatabase bd, int idCliente, int idProducto) {
        ClienteProducto objeto = null;
        String[] args = {String.valueOf(idCliente), String.valueOf(idProducto)};
        Cursor c = bd.rawQuery(ClienteProductoQuery.get, args);
        if (c.moveToFirst()) {
            objeto = ClienteProductoConverter.convert(c);
        }
        c.close();
        return objeto;
    }


    /**
     * Client id and product id are bound in that order as the delete statement's arguments.
     */
    public static void eliminar(SQLiteDatabase bd, int idCliente, int idProducto) {
        String[] args = {String.valueOf(idCliente), String.valueOf(idProducto)};
        bd.execSQL(ClienteProductoQuery.delete, args);
    }


    public static List<ClienteProductoInfo> getProductosDeclienteByNombre(SQLiteDatabase bd, int idCli) {

        String[] args = {String.valueOf(idCli)};
        Cursor c = bd.rawQuery(ClienteProductoQuery.get_precios_cliente, args);
        List<ClienteProductoInfo> l = ClienteProductoConverter.loadClienteProductoInfo(c);
        c.close();
        return l;


    }
}
