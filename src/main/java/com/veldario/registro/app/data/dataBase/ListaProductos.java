/*
 * Encodes a sold product as a brace-delimited text entry and turns a run of such entries into
 * readable lines.
 */
package com.veldario.registro.app.data.dataBase;

import android.text.TextUtils;

import com.veldario.registro.app.Util.LogUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListaProductos {

    /**
     * Splits the input after each '}' and prints each piece as cantidad x nombre = precioT on its
     * own line. Example: {id:3, nombre:Caja, cantidad:2, precioT:40} gives "2 x Caja = 40\n".
     * Null, empty or "{}" input returns null. A piece that does not match makes group throw, which
     * is reported and also returns null.
     */
    public static String transformToList(String ultimaventa) {
        String resultado = null;
        try {

            if (ultimaventa != null && !TextUtils.isEmpty(ultimaventa) && !ultimaventa.equals("{}")) {
                String entradaNueva;
                String acumuladora;

                acumuladora = ultimaventa;
                resultado = "";

                // The loop stops when no '}' is left or when the remaining text starts with one.
                // The leading .* in the pattern skips any separator before '{'.
                while ((acumuladora.indexOf("}") > 0)) {

                    entradaNueva = acumuladora.substring(0, acumuladora.indexOf("}") + 1);
                    acumuladora = acumuladora.substring(acumuladora.indexOf("}") + 1, acumuladora.length());

                    String patron = ".*\\{" + "id:(.*), nombre:(.*), cantidad:(.*), precioT:(.*)" + "\\}.*";
                    Pattern p = Pattern.compile(patron);
                    Matcher m = p.matcher(entradaNueva);
                    m.find();

                    resultado = resultado + m.group(3) + " x " + m.group(2) + " = " + m.group(4) + "\n";
                }

            }

        } catch (Throwable throwable) {
            LogUtils.reportErrorToFirebase(throwable, "error al decodificar ultima venta : " + ultimaventa);
            resultado = null;
        }
        return resultado;


    }

    /**
     * Produces exactly the layout that the pattern reads back.
     */
    public static String getTupla(long idProducto, String nombre, BigDecimal cantidad, BigDecimal total) {
        return "{id:" + idProducto + ", nombre:" + nombre + ", cantidad:" + cantidad + ", precioT:" + total + "}";
    }

    /**
     * Uses the same pattern as transformToList. Callers must call find or matches before reading
     * the groups.
     */
    public static Matcher getMAtcher(String entradaNueva) {
        String patron = ".*\\{" + "id:(.*), nombre:(.*), cantidad:(.*), precioT:(.*)" + "\\}.*";
        Pattern p = Pattern.compile(patron);
        return p.matcher(entradaNueva);
    }
}
