package com.veldario.registro.app.Util;

import android.os.Build;

import com.veldario.registro.app.data.Preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    /**
     * Whether BigDecimal can read the typed text: "12.50" can, while "." or "1,5" cannot, although a
     * decimal field lets the user type them.
     */
    public static boolean esNumero(String texto) {
        try {
            new BigDecimal(texto);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * month is zero-based as in Calendar, so 0 gives January's abbreviation in the default locale.
     */
    public static String getMonthName_Abbr(int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, month);
        SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        return month_date.format(cal.getTime());
    }

    public static String getDate() {
        // Twelve digits with minute precision, the same layout that ConverterObjectUtils parses.
        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        final Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());    }

    public static String DateToShow(Date fecha){
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return formatoDeFecha.format(fecha);
    }

    public static String TransformarFecha(String fechaATrans){
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyyMMddHHmm");
        Date fecha = null;
        // Input must be yyyyMMddHHmm; otherwise fecha stays null and the format call below throws.
        try {fecha = formatoDelTexto.parse(fechaATrans);}
        catch (Exception ex) {ex.printStackTrace();}
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return formatoDeFecha.format(fecha);
    }
    public static String TransformarFechaGrafica(String fechaATrans){
        // Expects yyyyMMdd only; the output is the day followed by the abbreviated month.
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyyMMdd");
        Date fecha = null;
        try {fecha = formatoDelTexto.parse(fechaATrans);}
        catch (Exception ex) {ex.printStackTrace();}
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MMM");
        return formatoDeFecha.format(fecha);
    }

    public static String getClientPDir(){
        String path = Preferences.getDefaultClientesImgDirectory();
        File clientP = new File(path);
        // Creates the whole directory tree on every call; the returned path always ends with a
        // separator.
        clientP.mkdirs();
        return path + File.separator;
    }

    /**
     * Recursively copies a file or a directory tree, overwriting files that already exist at dest.
     */
    public static void copyFolder(File src, File dest) throws IOException {

        if (src.isDirectory()) {

            // if directory not exists, create it
            if (!dest.exists()) {
                // Uses mkdir, not mkdirs, so dest's parent must already exist.
                dest.mkdir();
                System.out.println("Directory copied from " + src + "  to " + dest);
            }

            // list all the directory contents
            String files[] = src.list();

            for (String file : files) {
                // construct the src and dest file structure
                File srcFile = new File(src, file);
                File destFile = new File(dest, file);
                // recursive copy
                copyFolder(srcFile, destFile);
            }

        } else {
            // if file, then copy it
            // Use bytes stream to support all file types
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dest)) {

                byte[] buffer = new byte[1024];

                int length;
                // copy the file content in bytes
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
            System.out.println("File copied from " + src + " to " + dest);
        }

    }

    public static boolean isHoneyComb() {
        // Can use static final constants like HONEYCOMB, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    public static boolean isJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static final int BUFFER_SIZE = 8192;
    /**
     * Copies until end of stream and closes neither stream; the caller owns both.
     */
    public static void copy(InputStream from, OutputStream to) throws IOException {
        byte[] data = new byte[BUFFER_SIZE];
        while (true) {
            int count = from.read(data, 0, BUFFER_SIZE);
            if (count == -1) break;
            to.write(data, 0, count);
        }
    }


}
