/*
 * Handles product rows: insert, lookup by id, update, listings, a name-availability check and
 * removal of a product's per-client price rows. Methods are static, use the caller's open
 * SQLiteDatabase and close each cursor they open. ProductoConverter maps Producto objects, and
 * ClienteProductoEntry is used only to delete from the per-client price table.
 */
package com.veldario.registro.app.data.DAO;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.Converters.ProductoConverter;
import com.veldario.registro.app.data.dataBase.DBConstants.ClienteProductoEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ProductosEntry;
import com.veldario.registro.app.data.dataBase.DBConstants.ProductosQuery;

import java.util.List;

public class ProductosDAO {


    /**
     * Stores the new row id in the Producto after a successful insert; a negative id throws a
     * RuntimeException.
     */
    public static void insertProducto(SQLiteDatabase bd, Producto Producto) {
        ContentValues cv = ProductoConverter.convert(Producto);
        int id = (int) bd.insert(ProductosEntry.TABLE_NAME,
                null,
                cv);
        if (id < 0) {
            throw new RuntimeException("Error al asignar productos a la compra");
        }
        Producto.setId(id);
    }

    /**
     * Returns null when no product has that id.
     */
    @Nullable
    public static Producto getProducto(SQLiteDatabase bd, int id) {
        Producto p = null;
        String[] args = {String.valueOf(id)};
        Cursor c = bd.rawQuery(ProductosQuery.GET_PRODUCTO, args);
        if (c.moveToFirst()) {
            p = ProductoConverter.convert(c);
        }
        c.close();
        return p;
    }

    /**
     * The id is bound through the id=? placeholder, and the number of changed rows is not checked.
     */
    public static void update(SQLiteDatabase bd, Producto producto) {
        String[] args = {String.valueOf(producto.getId())};
        ContentValues cv = ProductoConverter.convert(producto);
        bd.update(ProductosEntry.TABLE_NAME, cv, "id=?", args);
    }


    public static List<Producto> getProductosByNombre(SQLiteDatabase bd) {
        Cursor c = bd.rawQuery(ProductosQuery.GET_PRODUCTOS, null);
        List<Producto> l = ProductoConverter.load(c);
        c.close();
        return l;
    }

    /**
     * Runs GET_PRODUCTO_SIN_PRECIO_ESPECIAL with the client id as its only argument.
     */
    public static List<Producto> getProductosSinPrecioEspecial(SQLiteDatabase bd, int idCli) {
        String[] args = {String.valueOf(idCli)};
        Cursor c = bd.rawQuery(ProductosQuery.GET_PRODUCTO_SIN_PRECIO_ESPECIAL, args);
        List<Producto> l = ProductoConverter.load(c);
        c.close();
        return l;
    }

    //Permite tener un unico producto habilitado con ese nombre
    public static boolean nombreSinUso(SQLiteDatabase bd, Integer idProd, String nombreProd) {
        // A zero row count sets res to 1 and returns true; one or more rows set res to 0 and
        // return false. A null idProd binds only the name, otherwise the id and then the name are
        // bound to nombre_producto.
        final int res;
        if (idProd == null) {
            String[] args = {nombreProd};
            final Cursor cursor = bd.rawQuery(ProductosQuery.GET_PRODUCTO_BY_NOMBRE, args);
            res = cursor.getCount() == 0 ? 1 : 0;
            cursor.close();

        } else {
            String[] args = {String.valueOf(idProd), nombreProd};
            final Cursor cursor = bd.rawQuery(ProductosQuery.nombre_producto, args);
            res = cursor.getCount() == 0 ? 1 : 0;
            cursor.close();
        }
        return res == 1;
    }

    //Me las elimina definitivamente, no las deshabilita y las deja guardadas
    public static void eliminarPreciosEspeciales(SQLiteDatabase bd, Integer idProd) {
        // Deletes every ClienteProducto row whose idProd matches, for all clients at once, using a
        // bound placeholder.
        String[] args = {String.valueOf(idProd)};
        bd.delete(ClienteProductoEntry.TABLE_NAME, "idProd = ?", args);
    }
}
