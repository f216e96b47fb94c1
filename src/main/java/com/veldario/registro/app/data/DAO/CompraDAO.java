/*
 * Inserts purchase rows and lists them for one client, using ComprasConverter for the mapping and
 * the caller's open SQLiteDatabase.
 */
package com.veldario.registro.app.data.DAO;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldario.registro.app.data.Clases.Compra;
import com.veldario.registro.app.data.Converters.ComprasConverter;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasQuery;

import java.util.List;

public class CompraDAO {

    /**
     * Copies the new row id into the Compra and returns that same instance, so callers can use its
     * id right away. A negative id throws a RuntimeException.
     */
    public static Compra insert(SQLiteDatabase bd, Compra objeto) {
        ContentValues cv = ComprasConverter.convert(objeto);
        int id = (int) bd.insert(ComprasEntry.TABLE_NAME,
                null,
                cv);
        if (id < 0) {
            throw new RuntimeException("Error al asignar productos a la compra");
        }
        objeto.setId(id);
        return objeto;
    }

    public static List<Compra> getCompras(SQLiteDatabase bd, int idCli) {
        String[] args = {String.valueOf(idCli)};
        Cursor c = bd.rawQuery(ComprasQuery.ver_comprascliente, args);
        List<Compra> l = ComprasConverter.load(c);
        c.close();
        return l;
    }

    /**
     * Has the same shape as getCompras but runs ultimas_deudas; whatever selection it applies is
     * defined in that query's text.
     */
    public static List<Compra> getUltimasCompras(SQLiteDatabase bd, int idCli) {
        String[] args = {String.valueOf(idCli)};
        Cursor c = bd.rawQuery(ComprasQuery.ultimas_deudas, args);
        List<Compra> l = ComprasConverter.load(c);
        c.close();
        return l;
    }

}
