/*
 * Static access to the application's default SharedPreferences, obtained from
 * RegistroApplication's context on every call. The boolean and string getters return the stored
 * value or the given default. The setters commit synchronously and then report the change through
 * LogUtils. The directory settings build their defaults from the external storage directory when
 * the class loads.
 */
package com.veldario.registro.app.data;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.veldario.registro.app.Constants;
import com.veldario.registro.app.RegistroApplication;
import com.veldario.registro.app.Util.LogUtils;

import java.io.File;

public class Preferences {




    /**
     * def is a boxed Boolean passed to getBoolean's primitive parameter, so a null def throws
     * NullPointerException on unboxing.
     */
    public static boolean getPreference(String pref, Boolean def){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RegistroApplication.getAppContext());
        return prefs.getBoolean(pref,def);
    }


    /**
     * commit() writes synchronously, and its boolean result is ignored. A null valor throws on
     * unboxing in putBoolean before anything is saved.
     */
    public static void savePreference(String pref, Boolean valor){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RegistroApplication.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(pref,valor);
        editor.commit();

        // Sends a log entry formatted as "name: value", for example "X: true", after the commit
        // has run.
        LogUtils.reportLogToFirebase(LogUtils.LOG_CAMBIO_PREFERENCIA, pref+": "+valor);
    }

    /**
     * Same flow as the boolean setter: commit synchronously, ignore the result, then log "pref:
     * valor".
     */
    public static void savePreference(String pref, String valor){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RegistroApplication.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pref, valor);
        editor.commit();

        LogUtils.reportLogToFirebase(LogUtils.LOG_CAMBIO_PREFERENCIA, pref+": "+valor);

    }

    public static String getPreference(String pref, String def){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RegistroApplication.getAppContext());
        return prefs.getString(pref,def);
    }



    ////////////////////////////
    /// PREFERENCIAS
    ////////////////////////////


    ///
    /// DEFAULTS
    ///

    public static final String DEFAULT_BASE_DIRECTORY = Environment.getExternalStorageDirectory().toString() +
            File.separator + "Registro";

    /**
     * Both defaults are fixed at class load. For example, base is "<external>/Registro" and this
     * one is "<external>/Registro/clientes". A different base stored in preferences does not move
     * this default.
     */
    public static final String DEFAULT_CLIENTES_IMG_DIRECTORY = DEFAULT_BASE_DIRECTORY
            + File.separator + "clientes";

    public static final boolean DEFAULT_ORDEN_INTELIGENTE = false;

    /**
     * A null default means "no value" for callers that read this setting.
     */
    public static final String DEFAULT_ULTIMO_CLIENTE = null;

    ///
    /// CONSTANTES
    ///

    private static final String PREFERENCE_BASE_DIRECTORY = "PREFERENCE_BASE_DIRECTORY";
    /**
     * Keys under which the two directory settings are stored. They are private, so other classes
     * read the settings through the getters below.
     */
    private static final String PREFERENCE_CLIENTES_IMG_DIRECTORY = "PREFERENCE_CLIENTES_IMG_DIRECTORY";

    ///
    /// GETTER / SETTER
    ///

    public static String getDefaultBaseDirectory(){
        // Returns the stored base directory, or DEFAULT_BASE_DIRECTORY if none was ever saved
        // under PREFERENCE_BASE_DIRECTORY.
        return getPreference(PREFERENCE_BASE_DIRECTORY, DEFAULT_BASE_DIRECTORY);
    }

    public static String getDefaultClientesImgDirectory(){
        return getPreference(PREFERENCE_CLIENTES_IMG_DIRECTORY, DEFAULT_CLIENTES_IMG_DIRECTORY);
    }


    /**
     * Joins the base directory and Constants.DataBase.RELATIVE_PATH_DATA_BASE by plain
     * concatenation, so any separator between them has to come from one of the two strings.
     */
    public static String geFullDirectoryToDatabase(){
        String baseDir = getDefaultBaseDirectory();
        return baseDir + Constants.DataBase.RELATIVE_PATH_DATA_BASE;
    }


}
