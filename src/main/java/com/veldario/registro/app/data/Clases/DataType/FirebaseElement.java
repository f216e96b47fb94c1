/*
 * Base record for an entry with a date, a level string and text content, each written by a setter
 * and read by a getter. The LEVEL_LOG and LEVEL_ERROR constants supply level values. A subclass
 * such as FirebaseLog presets the level in its constructor.
 */
package com.veldario.registro.app.data.Clases.DataType;

import java.util.Date;

public class FirebaseElement {

    protected Date fecha;
    protected String level; // ERROR, LOG, etc.
    protected String contenido;

    public static final String LEVEL_LOG = "LOG";
    public static final String LEVEL_ERROR = "ERROR";

    /**
     * Leaves fecha, level and contenido null until the setters or a subclass assign them.
     */
    public FirebaseElement() {

    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }
}
