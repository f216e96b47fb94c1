/*
 * Rebuilds the productos table to add a non-null habilitado flag. It first loads every row into
 * Producto objects, then drops the name index and the table. It recreates both with only id,
 * nombre, precio_, cantHuevos and habilitado, and inserts the saved products back. Columns not in
 * the new definition, such as the old REAL precio, are lost.
 */
package com.veldario.registro.app.data.dataBase.migraciones;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.data.Clases.Producto;

import java.util.LinkedList;
import java.util.List;

public class V9 {
    public static void migrar(SQLiteDatabase db) {

        List<Producto> productos = new LinkedList<>();

        Cursor cursor = db.rawQuery("SELECT * FROM productos ORDER BY id", null);
        // Without this check the do-while would read from an empty cursor when the table has no
        // rows.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                Producto objeto = new Producto();
                objeto.setId(cursor.getInt(cursor.getColumnIndex("id")));
                objeto.setNombre(cursor.getString(cursor.getColumnIndex("nombre")));
                objeto.setCantHuevos(cursor.getInt(cursor.getColumnIndex("cantHuevos")));
                // The price comes from the integer precio_ column filled by V7, not from the REAL
                // precio.
                objeto.setPrecio(ConverterObjectUtils.getBigDecimalFromDB(cursor.getInt(cursor.getColumnIndex("precio_"))));
                // Every existing product comes back enabled.
                objeto.setHabilitado(true);
                productos.add(objeto);

            } while (cursor.moveToNext());
        }
        cursor.close();
        //actualizo el nuevo campo
        try {
            // The index may not exist, so a failure here is swallowed and the rebuild continues.
            db.execSQL("drop INDEX productos_nombreP_idx");
        } catch (Exception ex) {
            //no existía el índice
        }

        db.execSQL("drop table productos");
        db.execSQL("create table productos (id  INTEGER PRIMARY KEY AUTOINCREMENT, nombre text , precio_ INTEGER, cantHuevos INTEGER, habilitado boolean NOT NULL default 1)");
        db.execSQL("CREATE INDEX productos_nombreP_idx ON productos(nombre)");

        // The id is copied, so purchase lines and special prices keep pointing at their product.
        for (Producto producto : productos) {
            ContentValues cv = new ContentValues();
            cv.put("id", producto.getId());
            cv.put("nombre", producto.getNombre());
            cv.put("cantHuevos", producto.getCantHuevos());
            cv.put("precio_", ConverterObjectUtils.getBigDecimalToDB(producto.getPrecio()));
            cv.put("habilitado", ConverterObjectUtils.getBooleanToDB(producto.isHabilitado()));
            // insert returns -1 on failure, and throwing then aborts the migration instead of
            // silently leaving a product out.
            int id = (int) db.insert("productos", null, cv);
            if (id < 0) {
                throw new RuntimeException("Error al asignar productos a la compra");
            }
        }
    }
}
