/*
 * Converts values between their in-memory and stored forms. Dates map to and from yyyyMMddHHmm
 * text, money amounts to and from whole hundredths held in an int, and booleans to and from 1 and
 * 0.
 */
package com.veldario.registro.app.Util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConverterObjectUtils {
    static final SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyyMMddHHmm");


    public static String dateToString(Date date){
        return date == null ? null : formatoDelTexto.format(date);
    }

    public static Date stringToDate(String date){
        Date fecha = null;
        // Null, empty or "0" text gives a null Date, and so does text that fails to parse.
        if (!TextUtils.isEmpty(date) && !date.equals("0")){
            try {
                fecha = formatoDelTexto.parse(date);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return fecha;
    }

    private static final BigDecimal CIEN = new BigDecimal("100");
    public static BigDecimal getBigDecimalFromDB(int number){
        // Stored hundredths become a two-decimal amount: 1250 becomes 12.50, and -5 becomes -0.05.
        BigDecimal numero = new BigDecimal(number).divide(CIEN,2, BigDecimal.ROUND_HALF_UP);
        return numero.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    public static int getBigDecimalToDB(BigDecimal number){
        BigDecimal valor = number.setScale(2, BigDecimal.ROUND_HALF_UP);
        // Rounds half-up to cents before scaling, so 12.345 becomes 12.35 and then 1235; intValue
        // drops any remaining fraction.
        return valor.multiply(CIEN).intValue();
    }

    public static boolean getBooleanFromDB(int number){
        // Only 1 counts as true; 0, 2 and -1 all give false.
        return number == 1;
    }
    public static int getBooleanToDB(boolean valor){
        return valor ? 1 : 0;
    }

}
