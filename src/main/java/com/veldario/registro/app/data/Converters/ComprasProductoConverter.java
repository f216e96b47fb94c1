/*
 * Maps purchase line items (purchase ID, product ID, quantity, line total) to and from their
 * table. A second read path builds CompraProductoSmall from a query joined with the products
 * table. Both quantity and total go through ConverterObjectUtils' BigDecimal helpers in each
 * direction.
 */
package com.veldario.registro.app.data.Converters;

import android.content.ContentValues;
import android.database.Cursor;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.CompraProducto;
import com.veldario.registro.app.data.Clases.DataType.CompraProductoSmall;
import com.veldario.registro.app.data.dataBase.DBConstants.ComprasProductoEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ProductosEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComprasProductoConverter {

    /**
     * Both the quantity and the line total are BigDecimals converted with getBigDecimalToDB. The
     * row is tied to its purchase and product only through the two IDs.
     */
    public static ContentValues convert(CompraProducto objeto){
        ContentValues cv = new ContentValues();

        cv.put(ComprasProductoEntry.COLUMN_NAME_ID_COMPRA, objeto.getIdCompra());
        cv.put(ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO, objeto.getIdProducto());
        cv.put(ComprasProductoEntry.COLUMN_NAME_CANTIDAD, ConverterObjectUtils.getBigDecimalToDB(objeto.getCantidad()));
        cv.put(ComprasProductoEntry.COLUMN_NAME_PRECIO_TOTAL, ConverterObjectUtils.getBigDecimalToDB(objeto.getPrecioTotal()));

        return cv;
    }


    /**
     * Reads the two IDs, then the quantity and the total, each read with getInt before
     * getBigDecimalFromDB.
     */
    public static CompraProducto convert(Cursor cursor){
        CompraProducto objeto = new CompraProducto();

        objeto.setIdCompra(cursor.getInt(cursor.getColumnIndex(ComprasProductoEntry.COLUMN_NAME_ID_COMPRA)));
        objeto.setIdProducto(cursor.getInt(cursor.getColumnIndex(ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO)));
        objeto.setCantidad(ConverterObjectUtils.getBigDecimalFromDB(
                                cursor.getInt(cursor.getColumnIndex(ComprasProductoEntry.COLUMN_NAME_CANTIDAD))));
        objeto.setPrecioTotal(
                    ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ComprasProductoEntry.COLUMN_NAME_PRECIO_TOTAL))));


        return objeto;
    }

    /**
     * An empty cursor gives the immutable empty list. Otherwise it converts each row from the
     * first until moveToNext returns false. The cursor stays open for the caller.
     */
    public static List<CompraProducto> load(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<CompraProducto> lista = new ArrayList<CompraProducto>(cursor.getCount());

        cursor.moveToFirst();

        do{
            lista.add(convert(cursor));
        }while(cursor.moveToNext());

        return lista;
    }



    /**
     * Reads no IDs, only the total, the quantity and the product name. The name comes from
     * ProductosEntry.COLUMN_NAME_NOMBRE, so the query must join or otherwise return the products'
     * name column under that name.
     */
    public static CompraProductoSmall convertCompraProductoSmall(Cursor cursor){
        CompraProductoSmall objeto = new CompraProductoSmall();

        objeto.setPrecioTotal(
                    ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ComprasProductoEntry.COLUMN_NAME_PRECIO_TOTAL))));
        objeto.setCantidad(
                    ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex(ComprasProductoEntry.COLUMN_NAME_CANTIDAD))));
        objeto.setNombreProducto(cursor.getString(cursor.getColumnIndex(ProductosEntry.COLUMN_NAME_NOMBRE)));


        return objeto;
    }

    /**
     * Same walk as load, but each row is built by convertCompraProductoSmall, so every row must
     * carry the product name column.
     */
    public static List<CompraProductoSmall> loadCompraProductoSmall(Cursor cursor){
        if(cursor.getCount() == 0){
            return Collections.emptyList();
        }

        List<CompraProductoSmall> lista = new ArrayList<CompraProductoSmall>(cursor.getCount());

        cursor.moveToFirst();

        do{
            lista.add(convertCompraProductoSmall(cursor));
        }while(cursor.moveToNext());

        return lista;
    }


}
