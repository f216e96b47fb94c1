/*
 * Maps ClienteDinero records (client ID, amount, date) to and from their table, in the same way as
 * the other converters. load turns every cursor row into one object.
 */
package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteDineroEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClienteDineroConverter {

    /**
     * Writes no ID column. The amount is converted with getBigDecimalToDB, and the date is stored
     * as a string through dateToString.
     */
    public static ContentValues convert(ClienteDinero objeto){
        ContentValues cv = new ContentValues();

        cv.put(ClienteDineroEntry.COLUMN_NAME_ID_CLIENTE, objeto.getIdCliente());
        cv.put(ClienteDineroEntry.COLUMN_NAME_DINERO, ConverterObjectUtils.getBigDecimalToDB(objeto.getDinero()));
        cv.put(ClienteDineroEntry.COLUMN_NAME_FECHA, ConverterObjectUtils.dateToString(objeto.getFecha()));

        return cv;
    }

    /**
     * Fills only dinero, fecha and idCliente from the current row, so no row ID is read into the
     * object. The amount is read with getInt before getBigDecimalFromDB.
     */
    public static ClienteDinero convert(Cursor cursor){
        ClienteDinero objeto = new ClienteDinero();

        objeto.setDinero(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ClienteDineroEntry.COLUMN_NAME_DINERO))));
        objeto.setFecha(ConverterObjectUtils.stringToDate(cursor.getString(cursor.getColumnIndex(ClienteDineroEntry.COLUMN_NAME_FECHA))));
        objeto.setIdCliente(cursor.getInt(cursor.getColumnIndex(ClienteDineroEntry.COLUMN_NAME_ID_CLIENTE)));

        return objeto;
    }

    /**
     * An empty cursor gives the immutable Collections.emptyList(). Otherwise it starts at the
     * first row and converts each row until moveToNext returns false. The cursor is left open.
     */
    public static List<ClienteDinero> load(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<ClienteDinero> lista = new ArrayList<ClienteDinero>(cursor.getCount());

        cursor.moveToFirst();

        do{
            lista.add(convert(cursor));
        }while(cursor.moveToNext());

        return lista;
    }

}
