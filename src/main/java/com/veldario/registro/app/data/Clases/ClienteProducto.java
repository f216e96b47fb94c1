package com.veldario.registro.app.data.Clases;

import java.math.BigDecimal;

/**
 * A client's special price for one product.
 */
public class ClienteProducto {

    private int idCliente;
    private int idProducto;
    private BigDecimal precioE;

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public int getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(int idProducto) {
        this.idProducto = idProducto;
    }

    public BigDecimal getPrecioE() {
        return precioE;
    }

    public void setPrecioE(BigDecimal precioE) {
        this.precioE = precioE;
    }
}
