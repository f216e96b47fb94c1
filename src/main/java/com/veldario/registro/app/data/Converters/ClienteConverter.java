package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.Cliente;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps Cliente to and from database rows. The column names used here must match the query and
 * table in both directions.
 */
public class ClienteConverter {


    /**
     * No "id" is put, so these values never supply or change the row id.
     */
    public static ContentValues convert(Cliente objeto){
        ContentValues cv = new ContentValues();


        cv.put("nombre", objeto.getNombre());
        cv.put("ruc", objeto.getRuc());
        // Money columns end in "_" and hold the getBigDecimalToDB form. convert(Cursor) reads them
        // back with getInt, so the stored value must fit an int.
        cv.put("deuda_", ConverterObjectUtils.getBigDecimalToDB(objeto.getDeuda()));
        cv.put("posenreparto", objeto.getPosenreparto());
        cv.put("ultimaventa", objeto.getUltimaventa());
        // Dates are stored as text. dateToString and stringToDate must use the same format to
        // round-trip.
        cv.put("fechaCreacion", ConverterObjectUtils.dateToString(objeto.getFechaCreacion()));
        cv.put("fechaBaja", ConverterObjectUtils.dateToString(objeto.getFechaBaja()));
        cv.put("telefono", objeto.getTelefono());
        cv.put("direccion", objeto.getDireccion());
        cv.put("notas", objeto.getNotas());
        cv.put("latitud", objeto.getLatitud());
        cv.put("longitud", objeto.getLongitud());

        return cv;
    }


    /**
     * The cursor must already be on a row. getColumnIndex returns -1 for a column the query did
     * not select, so every name read here must be present.
     */
    public static Cliente convert(Cursor cursor){
        Cliente objeto = new Cliente();

        objeto.setId(cursor.getInt(cursor.getColumnIndex("id")));
        objeto.setNombre(cursor.getString(cursor.getColumnIndex("nombre")));
        objeto.setRuc(cursor.getString(cursor.getColumnIndex("ruc")));
        objeto.setDeuda(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex("deuda_"))));
        objeto.setPosenreparto(cursor.getInt(cursor.getColumnIndex("posenreparto")));
        objeto.setUltimaventa(cursor.getString(cursor.getColumnIndex("ultimaventa")));
        objeto.setFechaCreacion(ConverterObjectUtils.stringToDate(
                                    cursor.getString(cursor.getColumnIndex("fechaCreacion"))));
        objeto.setFechaBaja(ConverterObjectUtils.stringToDate(
                                    cursor.getString(cursor.getColumnIndex("fechaBaja"))));
        objeto.setTelefono(cursor.getString(cursor.getColumnIndex("telefono")));
        objeto.setDireccion(cursor.getString(cursor.getColumnIndex("direccion")));
        objeto.setNotas(cursor.getString(cursor.getColumnIndex("notas")));
        objeto.setLatitud(cursor.getDouble(cursor.getColumnIndex("latitud")));
        objeto.setLongitud(cursor.getDouble(cursor.getColumnIndex("longitud")));


        return objeto;
    }

    /**
     * Does not move the cursor back or close it. The caller owns it. An empty cursor yields
     * Collections.emptyList(), which rejects add.
     */
    public static List<Cliente> load(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<Cliente> lista = new ArrayList<Cliente>(cursor.getCount());

        // Needed because the do-while reads before its first move. A count above zero guarantees
        // the first row exists.
        cursor.moveToFirst();

        do{
            lista.add(convert(cursor));
        }while(cursor.moveToNext());

        return lista;
    }




}
