package com.veldario.registro.app.data.Clases;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One sale to a client. id is null until the row is inserted.
 */
public class Compra {

    private Integer id;
    private int idCliente;
    private Date fecha;
    private BigDecimal precioTotal;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public BigDecimal getPrecioTotal() {
        return precioTotal;
    }

    public void setPrecioTotal(BigDecimal precioTotal) {
        this.precioTotal = precioTotal;
    }
}
