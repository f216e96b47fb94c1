/*
 * Plain holder for one sale line as it is read back for display; the migration test gets it from
 * CompraProductoDAO.getComprasProducto and checks its product name and quantity.
 */
package com.veldario.registro.app.data.Clases.DataType;

import java.math.BigDecimal;

/**
 * The name, quantity and total of one sale line, as the purchase history shows it.
 */
public class CompraProductoSmall {

    private String nombreProducto;
    /**
     * Quantity and total are BigDecimal so their scale carries through to the caller: a stored
     * quantity of 2 is expected back as 2.00.
     */
    private BigDecimal cantidad;
    private BigDecimal precioTotal;

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        this.cantidad = cantidad;
    }

    public BigDecimal getPrecioTotal() {
        return precioTotal;
    }

    public void setPrecioTotal(BigDecimal precioTotal) {
        this.precioTotal = precioTotal;
    }
}
