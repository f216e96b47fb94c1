/*
 * Records product lines for purchases and lists the lines of one purchase as CompraProductoSmall
 * objects, converting through ComprasProductoConverter.
 */
package com.veldario.registro.app.data.DAO;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldario.registro.app.data.Clases.CompraProducto;
import com.veldario.registro.app.data.Clases.DataType.CompraProductoSmall;
import com.veldario.registro.app.data.Converters.ComprasProductoConverter;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasProductoEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasProductoQuery;

import java.util.List;

public class CompraProductoDAO {


    /**
     * Nothing is returned or written back. A negative row id from insert becomes a
     * RuntimeException, so a failed line is not silently dropped.
     */
    public static void insert(SQLiteDatabase bd, CompraProducto objeto) {
        ContentValues cv = ComprasProductoConverter.convert(objeto);
        int id = (int) bd.insert(ComprasProductoEntry.TABLE_NAME,
                null,
                cv);
        if (id < 0) {
            throw new RuntimeException("Error al asignar productos a la compra");
        }
    }

    /**
     * idCompra is bound as the only argument, and the cursor is closed once
     * loadCompraProductoSmall has built the list.
     */
    public static List<CompraProductoSmall> getComprasProducto(SQLiteDatabase bd, int idCompra) {
        String[] args = {String.valueOf(idCompra)};
        Cursor c = bd.rawQuery(ComprasProductoQuery.ver_comprasproducto, args);
        List<CompraProductoSmall> l = ComprasProductoConverter.loadCompraProductoSmall(c);
        c.close();
        return l;
    }
}
