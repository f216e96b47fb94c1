package com.veldario.registro.app;

import com.squareup.picasso.Picasso;
import com.veldario.registro.app.data.Preferences;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Robolectric starts the application once per test in one JVM (it picks this class by its name).
 * Each test is a fresh install: Picasso's process-wide singleton is cleared and the app's folder
 * on the external storage removed before RegistroApplication.onCreate runs.
 */
public class TestRegistroApplication extends RegistroApplication {

    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        borrar(new File(Preferences.DEFAULT_BASE_DIRECTORY));
        super.onCreate();
    }

    private static void borrar(File file) {
        File[] hijos = file.listFiles();
        if (hijos != null) {
            for (File hijo : hijos) {
                borrar(hijo);
            }
        }
        file.delete();
    }
}
