/*
 * Maps Producto objects (name, egg count, price, enabled flag) to and from the products table.
 * Price and flag go through ConverterObjectUtils in both directions, and load collects every
 * cursor row.
 */
package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.dataBase.DBConstants.ProductosEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductoConverter {

    /**
     * Writes no ID column. The price is converted by getBigDecimalToDB, and the boolean habilitado
     * is turned into its stored form by getBooleanToDB.
     */
    public static ContentValues convert(Producto objeto){
        ContentValues cv = new ContentValues();

        cv.put(ProductosEntry.COLUMN_NAME_NOMBRE, objeto.getNombre());
        cv.put(ProductosEntry.COLUMN_NAME_CANTIDAD_HUEVOS, objeto.getCantHuevos());
        cv.put(ProductosEntry.COLUMN_NAME_PRECIO, ConverterObjectUtils.getBigDecimalToDB(objeto.getPrecio()));
        cv.put(ProductosEntry.COLUMN_NAME_HABILITADO, ConverterObjectUtils.getBooleanToDB(objeto.isHabilitado()));


        return cv;
    }


    /**
     * Reads the ID as well, so a product read back carries its key. The flag is read as an int and
     * turned into a boolean by getBooleanFromDB, the reading counterpart of getBooleanToDB.
     */
    public static Producto convert(Cursor cursor){
        Producto objeto = new Producto();

        objeto.setId(cursor.getInt(cursor.getColumnIndex(ProductosEntry.COLUMN_NAME_ID)));
        objeto.setNombre(cursor.getString(cursor.getColumnIndex(ProductosEntry.COLUMN_NAME_NOMBRE)));
        objeto.setCantHuevos(cursor.getInt(cursor.getColumnIndex(ProductosEntry.COLUMN_NAME_CANTIDAD_HUEVOS)));
        objeto.setPrecio(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ProductosEntry.COLUMN_NAME_PRECIO))));
        objeto.setHabilitado(ConverterObjectUtils.getBooleanFromDB(cursor.getInt(cursor.getColumnIndex(ProductosEntry.COLUMN_NAME_HABILITADO))));

        return objeto;
    }


    /**
     * An empty cursor gives the immutable Collections.emptyList(). Otherwise it starts at the
     * first row and converts each one until moveToNext is false.
     */
    public static List<Producto> load(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<Producto> lista = new ArrayList<Producto>(cursor.getCount());

        cursor.moveToFirst();

        do{
            lista.add(convert(cursor));
        }while(cursor.moveToNext());

        return lista;
    }

}
