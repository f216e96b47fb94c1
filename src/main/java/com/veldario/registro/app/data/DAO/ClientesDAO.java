/*
 * Manages client rows: insert, lookup by id, full and single-column updates, ordered listings of
 * active clients and a name check. All methods are static and use a SQLiteDatabase opened by the
 * caller. ClienteConverter builds ContentValues from a Cliente and Cliente objects from cursor
 * rows, and query text comes from ClientesQuery.
 */
package com.veldario.registro.app.data.DAO;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Converters.ClienteConverter;
import com.veldario.registro.app.data.dataBase.DBConstants.ClientesEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ClientesQuery;

import java.util.List;

public class ClientesDAO {


    /**
     * On success the new row id, cast from long to int, is written back into the Cliente so that
     * later update calls can match the row by id. A negative id throws instead.
     */
    public static void insertCliente(SQLiteDatabase bd, Cliente cliente) {
        ContentValues cv = ClienteConverter.convert(cliente);
        int id = (int) bd.insert(ClientesEntry.TABLE_NAME,
                null,
                cv);
        if (id < 0) {
            throw new RuntimeException("Error al asignar productos a la compra");
        }
        cliente.setId(id);
    }

    /**
     * A null result means no row matched the id; only the first row is read.
     */
    @Nullable
    public static Cliente getCliente(SQLiteDatabase bd, int id) {
        Cliente cliente = null;
        String[] args = {String.valueOf(id)};
        Cursor c = bd.rawQuery(ClientesQuery.GET_CLIENTE, args);
        if (c.moveToFirst()){
            cliente = ClienteConverter.convert(c);
        }
        c.close();
        return cliente;
    }

    /**
     * Writes every converted field to the row whose id equals c.getId(), so the Cliente must
     * already carry an id, for example the one set by insertCliente.
     */
    public static void update (SQLiteDatabase bd, Cliente c){
        ContentValues cv = ClienteConverter.convert(c);
        bd.update(ClientesEntry.TABLE_NAME, cv, "id=" + c.getId(),null);}

    /**
     * Only the COLUMN_NAME_POS_EN_REPARTO column is written; other columns keep their stored
     * values.
     */
    public static void updatePosEnReparto (SQLiteDatabase bd, Cliente c){
        ContentValues cv = new ContentValues();
        cv.put(ClientesEntry.COLUMN_NAME_POS_EN_REPARTO, c.getPosenreparto());
        bd.update(ClientesEntry.TABLE_NAME, cv, "id=" + c.getId(),null);}


    public static List<Cliente> getClienteActivosByNombre(SQLiteDatabase bd) {
        Cursor c = bd.rawQuery(ClientesQuery.GET_CLIENTES_ACTIVOS_BY_NOMBRE, null);
        List<Cliente> l = ClienteConverter.load(c);
        c.close();
        return l;
    }

    /**
     * A null or empty idUltimoCliente selects the posenreparto query with no arguments. Otherwise
     * the same id string is bound to both placeholders of GET_CLIENTES_ACTIVOS_BY_ORDEN.
     */
    public static List<Cliente> getClienteActivosByOrdenInteligente(SQLiteDatabase bd, String idUltimoCliente) {
        List<Cliente> list;
        final Cursor cursor;
        if (TextUtils.isEmpty(idUltimoCliente)) {
            cursor = bd.rawQuery(ClientesQuery.GET_CLIENTES_ACTIVOS_BY_POS_REPARTO, null);
            list = ClienteConverter.load(cursor);
            cursor.close();
        } else {
            String[] args = {idUltimoCliente, idUltimoCliente};
            cursor = bd.rawQuery(ClientesQuery.GET_CLIENTES_ACTIVOS_BY_ORDEN, args);
            list =ClienteConverter.load(cursor);
            cursor.close();
        }
        return list;
    }


    /**
     * Returns true when the chosen query yields at least one row. A non-null idcliente is bound as
     * the first argument, before the name.
     */
    public static boolean existeClienteConNombre(SQLiteDatabase bd, Integer idcliente, String nombrecliente) {
        Cursor c;
        if (idcliente != null) {
            String[] args = {String.valueOf(idcliente), nombrecliente};
            c = bd.rawQuery(ClientesQuery.cliente_con_nombre_id, args);
        } else {
            String[] args = {nombrecliente};
            c = bd.rawQuery(ClientesQuery.nombre_cliente_only, args);
        }
        List<Cliente> l = ClienteConverter.load(c);
        c.close();
        return !l.isEmpty();
    }

}
