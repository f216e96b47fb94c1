package com.veldario.registro.app.data.Clases.DataType;

/**
 * Error record: a FirebaseElement at LEVEL_ERROR with the message of the exception.
 */
public class FirebaseError extends FirebaseElement {

    private String exepcion;

    public FirebaseError() {
        super();
        level = FirebaseElement.LEVEL_ERROR;
    }

    public String getExepcion() {
        return exepcion;
    }

    public void setExepcion(String exepcion) {
        this.exepcion = exepcion;
    }
}
