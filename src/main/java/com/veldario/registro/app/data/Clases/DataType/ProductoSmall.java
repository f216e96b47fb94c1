/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.veldario.registro.app.data.Clases.DataType;

public class ProductoSmall {

}
