/*
 * Maps Compra headers (ID, date, client ID, total price) to and from the purchases table.
 * convert(Compra) prepares values to write, convert(Cursor) rebuilds one row, and load collects
 * all rows.
 */
package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.Compra;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComprasConverter {

    /**
     * Writes no ID column, so inserts get their key from the database. The date becomes a string
     * through dateToString, and the total becomes a stored value through getBigDecimalToDB.
     */
    public static ContentValues convert(Compra objeto){
        ContentValues cv = new ContentValues();

        cv.put(ComprasEntry.COLUMN_NAME_FECHA, ConverterObjectUtils.dateToString(objeto.getFecha()));
        cv.put(ComprasEntry.COLUMN_NAME_ID_CLIENTE, objeto.getIdCliente());
        cv.put(ComprasEntry.COLUMN_NAME_PRECIO_TOTAL, ConverterObjectUtils.getBigDecimalToDB(objeto.getPrecioTotal()));

        return cv;
    }


    /**
     * Unlike the writer, this also reads the ID, so a Compra read from the database carries its
     * key. The date is parsed with stringToDate, and the total is read as an int before
     * getBigDecimalFromDB.
     */
    public static Compra convert(Cursor cursor){
        Compra objeto = new Compra();

        objeto.setId(cursor.getInt(cursor.getColumnIndex(ComprasEntry.COLUMN_NAME_ID)));
        objeto.setFecha(ConverterObjectUtils.stringToDate(
                            cursor.getString(cursor.getColumnIndex(ComprasEntry.COLUMN_NAME_FECHA))));
        objeto.setIdCliente(cursor.getInt(cursor.getColumnIndex(ComprasEntry.COLUMN_NAME_ID_CLIENTE)));
        objeto.setPrecioTotal(
            ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ComprasEntry.COLUMN_NAME_PRECIO_TOTAL))));

        return objeto;
    }


    /**
     * An empty cursor gives the immutable Collections.emptyList(). Otherwise it converts rows from
     * the first until moveToNext fails, and leaves the cursor open.
     */
    public static List<Compra> load(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<Compra> lista = new ArrayList<Compra>(cursor.getCount());

        cursor.moveToFirst();

        do{
            lista.add(convert(cursor));
        }while(cursor.moveToNext());

        return lista;
    }

}
