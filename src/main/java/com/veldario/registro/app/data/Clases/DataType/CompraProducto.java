/*
 * Declares an empty class, distinct from the Clases.CompraProduct type used by
 * ComprasProductoConverter.
 */
package com.veldario.registro.app.data.Clases.DataType;

public class CompraProducto {

}
