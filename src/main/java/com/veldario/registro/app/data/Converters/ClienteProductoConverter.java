/*
 * Maps the client–product relation, which holds a per-client special price for a product, to and
 * from its table. A second read path builds ClienteProductoInfo from a joined query that also
 * returns the product name. Both read paths take money through getBigDecimalFromDB, and both list
 * loaders walk the cursor the same way.
 */
package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.ClienteProducto;
import com.veldario.registro.app.data.Clases.DataType.ClienteProductoInfo;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteProductoEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClienteProductoConverter {

    /**
     * Stores the client ID, the product ID and the special price, with the price converted by
     * getBigDecimalToDB.
     */
    public static ContentValues convert(ClienteProducto objeto){
        ContentValues cv = new ContentValues();

        cv.put(ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE, objeto.getIdCliente());
        cv.put(ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO, objeto.getIdProducto());
        cv.put(ClienteProductoEntry.COLUMN_NAME_PRECIO_ESPECIAL, ConverterObjectUtils.getBigDecimalToDB(objeto.getPrecioE()));

        return cv;
    }


    /**
     * Reads the two IDs and the special price from the current row. The price is read as an int
     * before getBigDecimalFromDB.
     */
    public static ClienteProducto convert(Cursor cursor){
        ClienteProducto objeto = new ClienteProducto();

        objeto.setIdCliente(cursor.getInt(cursor.getColumnIndex(ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE)));
        objeto.setIdProducto(cursor.getInt(cursor.getColumnIndex(ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO)));
        objeto.setPrecioE(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ClienteProductoEntry.COLUMN_NAME_PRECIO_ESPECIAL))));

        return objeto;
    }

    ////////////////////////////////////
    //////////   CLIENTE PRODUCTO INFO
    ////////////////////////////////////

    public static ClienteProductoInfo convertClienteProductoInfo(Cursor cursor){
        // Needs a query that returns the ClienteProductoEntry columns plus a column literally
        // named "nombreProd". Without it, getColumnIndex returns -1 and the name cannot be read.
        ClienteProductoInfo objeto = new ClienteProductoInfo();

        objeto.setIdCliente(cursor.getInt(cursor.getColumnIndex(ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE)));
        objeto.setIdProducto(cursor.getInt(cursor.getColumnIndex(ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO)));
        objeto.setPrecioE(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ClienteProductoEntry.COLUMN_NAME_PRECIO_ESPECIAL))));
        objeto.setNombreProducto(cursor.getString(cursor.getColumnIndex("nombreProd")));

        return objeto;
    }

    /**
     * Same walk as the other loaders, but each row goes through convertClienteProductoInfo, so
     * every row needs the "nombreProd" column. An empty cursor gives the immutable empty list.
     */
    public static List<ClienteProductoInfo> loadClienteProductoInfo(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<ClienteProductoInfo> lista = new ArrayList<ClienteProductoInfo>(cursor.getCount());

        cursor.moveToFirst();

        do{
            lista.add(convertClienteProductoInfo(cursor));
        }while(cursor.moveToNext());

        return lista;
    }




}
