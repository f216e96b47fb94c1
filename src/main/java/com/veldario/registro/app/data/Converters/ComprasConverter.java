package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.Compra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps Compra rows. Only convert(Cursor) reads "id".
 */
public class ComprasConverter {

    /**
     * "id" is left out, so inserting these values never sets the row id.
     */
    public static ContentValues convert(Compra objeto){
        ContentValues cv = new ContentValues();

        cv.put("fecha", ConverterObjectUtils.dateToString(objeto.getFecha()));
        cv.put("idCli", objeto.getIdCliente());
        cv.put("precioT_", ConverterObjectUtils.getBigDecimalToDB(objeto.getPrecioTotal()));

        return cv;
    }


    public static Compra convert(Cursor cursor){
        Compra objeto = new Compra();

        objeto.setId(cursor.getInt(cursor.getColumnIndex("id")));
        objeto.setFecha(ConverterObjectUtils.stringToDate(
                            cursor.getString(cursor.getColumnIndex("fecha"))));
        objeto.setIdCliente(cursor.getInt(cursor.getColumnIndex("idCli")));
        // The total is read as an int, so its stored form must fit an int.
        objeto.setPrecioTotal(
            ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex("precioT_"))));

        return objeto;
    }


    /**
     * The caller keeps ownership of the cursor. An empty result is immutable.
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
