/*
 * Extends FirebaseElement with a tipo string. Its constructor presets level to LEVEL_LOG, which a
 * later setLevel call can still replace.
 */
package com.veldario.registro.app.data.Clases.DataType;

public class FirebaseLog extends FirebaseElement {

    private String tipo;

    public FirebaseLog() {
        super();
        level = FirebaseElement.LEVEL_LOG;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
