/*
 * Maps Cliente objects to and from the clients table. One convert builds ContentValues for an
 * insert or update, and the other reads the current Cursor row back into a Cliente. Money values
 * and dates pass through ConverterObjectUtils in both directions. load walks a whole cursor and
 * calls the row converter once per row.
 */
package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.dataBase.DBConstants.ClientesEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClienteConverter {


    /**
     * Writes every column except the ID, so an insert leaves the key to the database and an update
     * does not change it. deuda is converted with getBigDecimalToDB, and both dates are stored as
     * strings through dateToString.
     */
    public static ContentValues convert(Cliente objeto){
        ContentValues cv = new ContentValues();


        cv.put(ClientesEntry.COLUMN_NAME_NOMBRE, objeto.getNombre());
        cv.put(ClientesEntry.COLUMN_NAME_RUC, objeto.getRuc());
        cv.put(ClientesEntry.COLUMN_NAME_DEUDA, ConverterObjectUtils.getBigDecimalToDB(objeto.getDeuda()));
        cv.put(ClientesEntry.COLUMN_NAME_POS_EN_REPARTO, objeto.getPosenreparto());
        cv.put(ClientesEntry.COLUMN_NAME_ULTIMA_VENTA, objeto.getUltimaventa());
        cv.put(ClientesEntry.COLUMN_NAME_FECHA_CREACION, ConverterObjectUtils.dateToString(objeto.getFechaCreacion()));
        cv.put(ClientesEntry.COLUMN_NAME_FECHA_BAJA, ConverterObjectUtils.dateToString(objeto.getFechaBaja()));
        cv.put(ClientesEntry.COLUMN_NAME_TELEFONO, objeto.getTelefono());
        cv.put(ClientesEntry.COLUMN_NAME_DIRECCION, objeto.getDireccion());
        cv.put(ClientesEntry.COLUMN_NAME_NOTAS, objeto.getNotas());
        cv.put(ClientesEntry.COLUMN_NAME_LATITUD, objeto.getLatitud());
        cv.put(ClientesEntry.COLUMN_NAME_LONGITUD, objeto.getLongitud());

        return cv;
    }


    /**
     * Reads only the row the cursor currently points at and does not move it. Every column name
     * used here must be in the query's result, because getColumnIndex returns -1 for a missing
     * column.
     */
    public static Cliente convert(Cursor cursor){
        Cliente objeto = new Cliente();

        objeto.setId(cursor.getInt(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_ID)));
        objeto.setNombre(cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_NOMBRE)));
        objeto.setRuc(cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_RUC)));
        // deuda is read with getInt and then handed to getBigDecimalFromDB, so the stored value is
        // read back as an int.
        objeto.setDeuda(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_DEUDA))));
        objeto.setPosenreparto(cursor.getInt(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_POS_EN_REPARTO)));
        objeto.setUltimaventa(cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_ULTIMA_VENTA)));
        // The creation and removal dates are stored as strings and parsed back with stringToDate,
        // the reverse of the dateToString calls used when writing.
        objeto.setFechaCreacion(ConverterObjectUtils.stringToDate(
                                    cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_FECHA_CREACION))));
        objeto.setFechaBaja(ConverterObjectUtils.stringToDate(
                                    cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_FECHA_BAJA))));
        objeto.setTelefono(cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_TELEFONO)));
        objeto.setDireccion(cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_DIRECCION)));
        objeto.setNotas(cursor.getString(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_NOTAS)));
        // Latitude and longitude are read as doubles, matching the raw values written by the other
        // convert.
        objeto.setLatitud(cursor.getDouble(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_LATITUD)));
        objeto.setLongitud(cursor.getDouble(cursor.getColumnIndex(ClientesEntry.COLUMN_NAME_LONGITUD)));


        return objeto;
    }

    /**
     * Returns Collections.emptyList() for an empty cursor; that list is immutable, while a
     * non-empty result is a mutable ArrayList. The cursor is not closed here, so the caller still
     * owns it.
     */
    public static List<Cliente> load(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<Cliente> lista = new ArrayList<Cliente>(cursor.getCount());

        // The do-while converts the current row before calling moveToNext, so the cursor must
        // first be placed on row 0, and the zero-count check above must run first. For example,
        // with 3 rows it converts rows 0, 1 and 2, moveToNext then returns false, and the list has
        // 3 entries.
        cursor.moveToFirst();

        do{
            lista.add(convert(cursor));
        }while(cursor.moveToNext());

        return lista;
    }




}
