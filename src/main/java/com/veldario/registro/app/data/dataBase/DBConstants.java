/*
 * Holds the table and column names of the schema and the SQL text built from them.
 * AdminSQLiteOpenHelper uses the Entry classes to create tables and indexes, and the Query classes
 * hold ready-made statements with ? placeholders that callers bind. Every statement is assembled
 * by concatenation from the same constants, so renaming a constant changes the schema text and
 * each query that uses it together. Files that already exist keep their old column names. Dates
 * are stored as text, and the queries compare and slice them as strings.
 */
package com.veldario.registro.app.data.dataBase;

public final class DBConstants {

    public static class ClientesEntry {
        public static final String TABLE_NAME = "clientes";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_NOMBRE = "nombre";
        public static final String COLUMN_NAME_RUC = "ruc";
        public static final String COLUMN_NAME_DEUDA = "deuda_";
        public static final String COLUMN_NAME_POS_EN_REPARTO = "posenreparto";
        public static final String COLUMN_NAME_ULTIMA_VENTA = "ultimaventa";
        public static final String COLUMN_NAME_FECHA_CREACION = "fechaCreacion";
        public static final String COLUMN_NAME_FECHA_BAJA = "fechaBaja";
        public static final String COLUMN_NAME_TELEFONO = "telefono";
        public static final String COLUMN_NAME_DIRECCION = "direccion";
        public static final String COLUMN_NAME_NOTAS = "notas";
        public static final String COLUMN_NAME_LATITUD = "latitud";
        public static final String COLUMN_NAME_LONGITUD = "longitud";
    }

    /**
     * A client counts as active when fechaBaja is the text '0' or NULL. Any other value hides the
     * client from the three ACTIVOS lists.
     */
    public static class ClientesQuery {
        /**
         * Both ? take the same route position. Active clients at or after that position come
         * first, then those before it, each part ordered by position and then by name ignoring
         * case. This starts the route at the bound client. Example: positions 1 to 5 with 3 bound
         * give 3, 4, 5, 1, 2.
         */
        public static final String GET_CLIENTES_ACTIVOS_BY_ORDEN = "SELECT * FROM (SELECT "
                + "* " + " FROM " + ClientesEntry.TABLE_NAME
                + " WHERE " + ClientesEntry.COLUMN_NAME_POS_EN_REPARTO + " >= ? AND ("
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + "='0' OR "
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + " IS NULL)"
                + " ORDER BY " + ClientesEntry.COLUMN_NAME_POS_EN_REPARTO + " ASC, "
                + " UPPER (" + ClientesEntry.COLUMN_NAME_NOMBRE + ") ASC ) " + "UNION ALL  "
                + "SELECT * FROM (SELECT "
                + "* " + " FROM " + ClientesEntry.TABLE_NAME
                + " WHERE " + ClientesEntry.COLUMN_NAME_POS_EN_REPARTO + " < ? AND ("
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + "='0' OR "
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + " IS NULL)"
                + " ORDER BY " + ClientesEntry.COLUMN_NAME_POS_EN_REPARTO + " ASC, "
                + " UPPER (" + ClientesEntry.COLUMN_NAME_NOMBRE + ") ASC) ";

        /**
         * Active clients sorted by name, with UPPER making the sort ignore case.
         */
        public static final String GET_CLIENTES_ACTIVOS_BY_NOMBRE = "SELECT * FROM "
                + ClientesEntry.TABLE_NAME + " WHERE ("
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + "='0' OR "
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + " IS NULL)"
                + " ORDER BY UPPER (" + ClientesEntry.COLUMN_NAME_NOMBRE + ") ASC";

        /**
         * Active clients by route position only. Clients that share a position have no set order
         * between them.
         */
        public static final String GET_CLIENTES_ACTIVOS_BY_POS_REPARTO = "SELECT * FROM "
                + ClientesEntry.TABLE_NAME + " " + " WHERE ("
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + "='0' OR "
                + ClientesEntry.COLUMN_NAME_FECHA_BAJA + " IS NULL)"
                + " ORDER BY " + ClientesEntry.COLUMN_NAME_POS_EN_REPARTO + " ASC";

        /**
         * Exact name match with no fechaBaja filter, so clients that have been taken off still
         * match.
         */
        public static final String nombre_cliente_only = "select * from " + ClientesEntry.TABLE_NAME + " where nombre=?";
        /**
         * Binds the id to exclude first and the name second. It returns every other client already
         * using that name, so a client keeping its own name finds no clash.
         */
        public static final String cliente_con_nombre_id = "select * from " + ClientesEntry.TABLE_NAME + " where " + ClientesEntry.COLUMN_NAME_ID + "<>? and nombre=?";
        public static final String GET_CLIENTE = "SELECT * FROM " + ClientesEntry.TABLE_NAME +" WHERE " + ClientesEntry.COLUMN_NAME_ID + "  =?";
    }

    /**
     * idCli here has the same column name as in clienteProducto and clienteDinero.
     */
    public static class ComprasEntry {
        public static final String TABLE_NAME = "compras";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_ID_CLIENTE = "idCli";
        public static final String COLUMN_NAME_FECHA = "fecha";
        public static final String COLUMN_NAME_PRECIO_TOTAL = "precioT_";
    }

    public static class ComprasQuery {
        /**
         * Purchases of one client, newest first. fecha is text, so this sorts by date only while
         * the strings sort in time order. GraficasQuery slices them as year, then month, then day.
         */
        public static final String ver_comprascliente = "select * from " + ComprasEntry.TABLE_NAME + " where " + ComprasEntry.COLUMN_NAME_ID_CLIENTE + " =? order by " + ComprasEntry.COLUMN_NAME_FECHA + " DESC";
        /**
         * Same filter and order, limited to the two most recent purchases.
         */
        public static final String ultimas_deudas = "select * from " + ComprasEntry.TABLE_NAME + " where " + ComprasEntry.COLUMN_NAME_ID_CLIENTE + " = ? order by " + ComprasEntry.COLUMN_NAME_FECHA + " DESC LIMIT 2";
    }

    public static class ClienteDineroQuery {
        /**
         * Money entries of one client, newest first, served by the (idCli, fecha) index.
         */
        public static final String ver_dinero_cliente = "select * from " + ClienteDineroEntry.TABLE_NAME + " where " +
                ClienteDineroEntry.COLUMN_NAME_ID_CLIENTE + " = ? order by " + ClienteDineroEntry.COLUMN_NAME_FECHA + " DESC";
    }

    public static class ComprasProductoEntry {
        public static final String TABLE_NAME = "compras_producto";
        public static final String COLUMN_NAME_ID_COMPRA = "idCompra";
        public static final String COLUMN_NAME_ID_PRODUCTO = "idProd";
        public static final String COLUMN_NAME_CANTIDAD = "cantidad_";
        public static final String COLUMN_NAME_PRECIO_TOTAL = "precioT_";
    }

    public static class ComprasProductoQuery {
        /**
         * Lines of one purchase (bind idCompra), each with its product's name. The join is inner,
         * so a line whose product row is missing is left out.
         */
        public static final String ver_comprasproducto = "select p." + ProductosEntry.COLUMN_NAME_NOMBRE + ", cp." + ComprasProductoEntry.COLUMN_NAME_CANTIDAD + ", cp." + ComprasProductoEntry.COLUMN_NAME_PRECIO_TOTAL + " from " + ComprasProductoEntry.TABLE_NAME + " as cp, " + ProductosEntry.TABLE_NAME + " as p where cp." + ComprasProductoEntry.COLUMN_NAME_ID_COMPRA + "=? and p." +
                ProductosEntry.COLUMN_NAME_ID + "=cp." + ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO + " ";
    }

    public static class ClienteProductoEntry {
        public static final String TABLE_NAME = "clienteProducto";
        public static final String COLUMN_NAME_ID_CLIENTE = "idCli";
        public static final String COLUMN_NAME_ID_PRODUCTO = "idProd";
        public static final String COLUMN_NAME_PRECIO_ESPECIAL = "precioE_";
    }

    public static class ClienteProductoQuery {
        /**
         * Binds idCli first, then idProd, the same order as the composite index.
         */
        public static final String get = "select * from " + ClienteProductoEntry.TABLE_NAME + " where " + ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE + "=? and " + ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO + "=?";
        /**
         * All special prices of one client. Each row carries its product's name as nombreProd and
         * is sorted by it.
         */
        public static final String get_precios_cliente = "select " + ClienteProductoEntry.TABLE_NAME + ".*, " + ProductosEntry.TABLE_NAME + "." + ProductosEntry.COLUMN_NAME_NOMBRE + " as nombreProd from  " + ClienteProductoEntry.TABLE_NAME + ", " + ProductosEntry.TABLE_NAME + " where " + ProductosEntry.TABLE_NAME + "." + ProductosEntry.COLUMN_NAME_ID + " = " + ClienteProductoEntry.TABLE_NAME + "." + ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO + " and " + ClienteProductoEntry.TABLE_NAME + "." + ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE + "=? order by nombreProd ASC";
        /**
         * Same binding order as get. It removes every row for the pair, including a pair stored
         * twice.
         */
        public static final String delete = "DELETE FROM " + ClienteProductoEntry.TABLE_NAME + " WHERE " + ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE + "=? and " + ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO + "=?";
    }

    public static class ClienteDineroEntry {
        public static final String TABLE_NAME = "clienteDinero";
        public static final String COLUMN_NAME_ID_CLIENTE = "idCli";
        public static final String COLUMN_NAME_FECHA = "fecha";
        public static final String COLUMN_NAME_DINERO = "dinero_";
    }

    public static class ProductosEntry {
        public static final String TABLE_NAME = "productos";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_NOMBRE = "nombre";
        public static final String COLUMN_NAME_PRECIO = "precio_";
        public static final String COLUMN_NAME_CANTIDAD_HUEVOS = "cantHuevos";
        public static final String COLUMN_NAME_HABILITADO = "habilitado";
    }

    public static class ProductosQuery {
        /**
         * Enabled products sorted by name, ignoring case.
         */
        public static final String GET_PRODUCTOS = "SELECT * FROM "+ ProductosEntry.TABLE_NAME + " WHERE " + ProductosEntry.COLUMN_NAME_HABILITADO + "=1" + " ORDER BY UPPER (" +  ProductosEntry.COLUMN_NAME_NOMBRE + ") ASC";
        /**
         * Enabled products with no special price for the bound client. Unlike GET_PRODUCTOS this
         * sorts by nombre without UPPER, so letter case affects the order.
         */
        public static final String GET_PRODUCTO_SIN_PRECIO_ESPECIAL = " select * from " + ProductosEntry.TABLE_NAME + " where " + ProductosEntry.COLUMN_NAME_HABILITADO + "=1 AND (" + ProductosEntry.COLUMN_NAME_ID + " not in (select " + ClienteProductoEntry.COLUMN_NAME_ID_PRODUCTO + " from " + ClienteProductoEntry.TABLE_NAME + " where " + ClienteProductoEntry.COLUMN_NAME_ID_CLIENTE + "=?)) " + " order by " + ProductosEntry.COLUMN_NAME_NOMBRE + " ASC";
        /**
         * Exact name among enabled products. Disabled products with the same name do not match.
         */
        public static final String GET_PRODUCTO_BY_NOMBRE = "SELECT * FROM " + ProductosEntry.TABLE_NAME + " WHERE " + ProductosEntry.COLUMN_NAME_NOMBRE + "=? AND " + ProductosEntry.COLUMN_NAME_HABILITADO + "=1 ";
        public static final String GET_PRODUCTO = "SELECT * FROM " + ProductosEntry.TABLE_NAME + " WHERE " + ProductosEntry.COLUMN_NAME_ID + "  =?";
        /**
         * Binds the id to exclude, then the name. It finds another enabled product already using
         * that name.
         */
        public static final String nombre_producto = "select * from " + ProductosEntry.TABLE_NAME + " where " + ProductosEntry.COLUMN_NAME_ID + "<>? and nombre=?" + " AND " + ProductosEntry.COLUMN_NAME_HABILITADO + "=1";
    }

    public static class DineroEntreFechasQuery {
        /**
         * Sum of money between two bound dates, with both ends included. With no matching rows the
         * single result value is NULL.
         */
        public static final String dienroEntreFechas = "select sum (" + ClienteDineroEntry.COLUMN_NAME_DINERO + ") from " + ClienteDineroEntry.TABLE_NAME + " where " + ClienteDineroEntry.COLUMN_NAME_FECHA + " >= ? and  " +
                ClienteDineroEntry.COLUMN_NAME_FECHA + " <= ?";

        /**
         * Total quantity sold per product between two dates, grouped by product id. A line counts
         * only when its purchase's fecha lies in the range. nombreProd is NULL when the product
         * row is missing, because of the LEFT JOIN.
         */
        public static final String productosentreFechas = "select cp." + ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO + " as idProd, p." + ProductosEntry.COLUMN_NAME_NOMBRE + " as nombreProd, sum (cp." + ComprasProductoEntry.COLUMN_NAME_CANTIDAD + ") as cantidad from " + ComprasProductoEntry.TABLE_NAME + " cp LEFT JOIN " + ProductosEntry.TABLE_NAME + " p ON cp." + ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO + " =  p." + ProductosEntry.COLUMN_NAME_ID + " " + " LEFT JOIN " + ComprasEntry.TABLE_NAME + " c ON cp." + ComprasProductoEntry.COLUMN_NAME_ID_COMPRA + " =  c." + ComprasEntry.COLUMN_NAME_ID + " " + " where " + " c." + ComprasEntry.COLUMN_NAME_FECHA + " >= ? and " + " c." + ComprasEntry.COLUMN_NAME_FECHA + " <= ?" + " group by cp." + ComprasProductoEntry.COLUMN_NAME_ID_PRODUCTO;
    }

    public static class GraficasQuery {
        /**
         * Monthly totals across all clients, oldest first. The year is characters 1 to 4 of fecha
         * and the month is characters 5 and 6.
         */
        public static final String DINERO_BY_FECHA = "select sum(dinero_), substr(fecha,1,4) as ano ,substr(fecha,5,2)  AS mes " +
                "from clienteDinero GROUP BY ano, mes order by ano ASC, mes ASC";
        /**
         * Daily totals between two bound dates, with the day taken from characters 7 and 8. Rows
         * are grouped by that day number alone, so the same day number in two months of the range
         * forms one row.
         */
        public static final String DINERO_ENTRE_FECHAS = "select sum(dinero_), substr(fecha,7,2)  AS dia " +
                "from clienteDinero WHERE fecha >=? AND fecha <=? GROUP BY dia order by dia ASC";
    }
}
