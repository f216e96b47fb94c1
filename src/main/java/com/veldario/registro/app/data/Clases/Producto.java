/*
 * Mutable holder for one product row, returned in lists by ProductosDAO.getProductosByNombre and
 * written back with ProductosDAO.update in the tests.
 */
package com.veldario.registro.app.data.Clases;

import java.math.BigDecimal;

/**
 * A product with its list price. id is null until the row is inserted.
 */
public class Producto {

    private Integer id;
    private String nombre;
    private Integer cantHuevos;
    /**
     * Kept as BigDecimal with its scale: the tests expect a stored 12.5 to read back as 12.50 and
     * 1.15 to stay 1.15, so equals comparisons depend on the scale.
     */
    private BigDecimal precio;
    /**
     * A primitive, so a fresh instance starts as false; products carried over from older database
     * versions are expected to read back as enabled.
     */
    private boolean habilitado;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Integer getCantHuevos() {
        return cantHuevos;
    }

    public void setCantHuevos(Integer cantHuevos) {
        this.cantHuevos = cantHuevos;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public boolean isHabilitado() {
        return habilitado;
    }

    public void setHabilitado(boolean habilitado) {
        this.habilitado = habilitado;
    }
}
