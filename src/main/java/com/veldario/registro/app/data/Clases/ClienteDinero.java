package com.veldario.registro.app.data.Clases;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Money handed over by a client on a date.
 */
public class ClienteDinero {

    private int idCliente;
    private BigDecimal dinero;
    private Date fecha;

    public int getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(int idCliente) {
        this.idCliente = idCliente;
    }

    public BigDecimal getDinero() {
        return dinero;
    }

    public void setDinero(BigDecimal dinero) {
        this.dinero = dinero;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }
}
