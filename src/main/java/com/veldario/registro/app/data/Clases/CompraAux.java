/*
 * Holds one purchase summary: a client name, a date string, a total price and a purchase string.
 * The constructor sets all four fields and only getters read them, though code in the same package
 * can still assign the fields directly.
 */
package com.veldario.registro.app.data.Clases;

import java.math.BigDecimal;

public class CompraAux {

    String nombreCli;
    String fecha;
    BigDecimal precioT;
    String compra;

    public CompraAux(String nombreCli, String fecha, BigDecimal precioT, String compra){
        this.nombreCli = nombreCli;
        this.fecha = fecha;

        this.compra = compra;
        this.precioT = precioT;
    }

    public String getNombreCli() {
        return nombreCli;
    }

    public String getFecha() {
        return fecha;
    }

    public BigDecimal getPrecioT() {
        return precioT;
    }

    public String getCompra() {
        return compra;
    }
}
