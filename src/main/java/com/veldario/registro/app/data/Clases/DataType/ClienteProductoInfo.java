package com.veldario.registro.app.data.Clases.DataType;

import com.veldario.registro.app.data.Clases.ClienteProducto;

/**
 * A special price together with the name of its product.
 */
public class ClienteProductoInfo extends ClienteProducto {

    private String nombreProducto;

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }
}
