/*
 * Sends diagnostics to Firebase. Errors become a FirebaseError serialized with Gson to JSON,
 * logged to Firebase Crash and then reported. Named values become analytics SELECT_CONTENT events.
 * Both methods catch every Throwable, so a failure while logging never reaches the caller.
 */
package com.veldario.registro.app.Util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;
import com.veldario.registro.app.RegistroApplication;
import com.veldario.registro.app.data.Clases.DataType.FirebaseError;

import java.util.Date;

public class LogUtils {
    public static final String LOG_TIPO_NOMBRE_PRODUCTO = "NOMBRE_PRODUCTO";
    public static final String LOG_CAMBIO_PREFERENCIA = "CAMBIO_PREFERENCIA";

    private static Gson gson = new Gson();
    public static void reportErrorToFirebase(Throwable e, String contenido){
        try{
            FirebaseError error = new FirebaseError();
            error.setFecha(new Date());
            error.setContenido(contenido);
            // With a null Throwable, only the date and content go into the JSON.
            if(e != null)
                error.setExepcion(e.getMessage());

            String json = gson.toJson(error);

            FirebaseCrash.log(json);
            FirebaseCrash.report(e);
        }catch (Throwable e2){

        }


    }

    public static void reportLogToFirebase(String tipo, String contenido){
        try{
            // Uses the static application Context, so this works without a Context argument but
            // depends on RegistroApplication having set that Context.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(RegistroApplication.getAppContext());
            Bundle bundle = new Bundle();
            // tipo, such as LOG_CAMBIO_PREFERENCIA, goes into ITEM_NAME, and contenido goes into
            // VALUE.
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, tipo);
            bundle.putString(FirebaseAnalytics.Param.VALUE, contenido);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }catch(Throwable e){

        }

    }
}
