package com.veldario.registro.app.data.Clases;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A client of the shop. id is null until the row is inserted; money is held as BigDecimal.
 */
public class Cliente {

    private Integer id;
    private String nombre;
    private String ruc;
    private BigDecimal deuda;
    private Integer posenreparto;
    private String ultimaventa;
    private Date fechaCreacion;
    private Date fechaBaja;
    private String telefono;
    private String direccion;
    private String notas;
    private Double latitud;
    private Double longitud;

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

    public String getRuc() {
        return ruc;
    }

    public void setRuc(String ruc) {
        this.ruc = ruc;
    }

    public BigDecimal getDeuda() {
        return deuda;
    }

    public void setDeuda(BigDecimal deuda) {
        this.deuda = deuda;
    }

    public Integer getPosenreparto() {
        return posenreparto;
    }

    public void setPosenreparto(Integer posenreparto) {
        this.posenreparto = posenreparto;
    }

    public String getUltimaventa() {
        return ultimaventa;
    }

    public void setUltimaventa(String ultimaventa) {
        this.ultimaventa = ultimaventa;
    }

    public Date getFechaCreacion() {
        return fechaCreacion;
    }

    public void setFechaCreacion(Date fechaCreacion) {
        this.fechaCreacion = fechaCreacion;
    }

    public Date getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Date fechaBaja) {
        this.fechaBaja = fechaBaja;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getNotas() {
        return notas;
    }

    public void setNotas(String notas) {
        this.notas = notas;
    }

    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }
}
