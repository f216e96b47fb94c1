/*
 * Robolectric checks of what the app sets up at start-up and of the first-run path through the
 * tutorial. The first test starts no activity, so the account and sync settings it finds must
 * already exist once the application has been created. The second test follows the launcher intent
 * to the tutorial, presses Done, and expects the first-time flag to be stored as false,
 * CarouselActivity to be started and the tutorial to finish.
 */
package com.veldario.registro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;

import com.veldario.registro.app.activities.Intro.TutorialActivity;
import com.veldario.registro.app.activities.Main.CarouselActivity;
import com.veldario.registro.app.data.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArranqueTest {

    /**
     * Authority the sync settings are looked up under; if it differs from the one the app
     * registers, getPeriodicSyncs returns an empty list and get(0) throws.
     */
    private static final String AUTORIDAD = "com.veldario.registro.app.provider.dummyprovider";

    @Test
    public void elArranqueRegistraLaCuentaConSuSincronizacion() {
        Account[] cuentas = AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType("com.veldario.registro.app.account");
        assertEquals(1, cuentas.length);
        // Only the first periodic sync is checked, and its period must equal the configured backup
        // frequency in seconds.
        assertEquals(Constants.Backup.frequency_in_seconds,
                ContentResolver.getPeriodicSyncs(cuentas[0], AUTORIDAD).get(0).period);
        assertTrue(ContentResolver.getSyncAutomatically(cuentas[0], AUTORIDAD));
        // Exactly one sync request is recorded for the account, so start-up asks for a sync once.
        assertEquals(1, ShadowContentResolver.getStatus(cuentas[0], AUTORIDAD).syncRequests);
    }

    @Test
    public void laPrimeraVezMuestraLaIntroYHechoAbreLaPantallaPrincipal() {
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(TutorialActivity.class.getName(), lanzador.getComponent().getClassName());
        TutorialActivity intro = Robolectric.buildActivity(TutorialActivity.class, lanzador).setup().get();
        // Lets work posted to the main looper run before checking that the tutorial is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!intro.isFinishing());
        Pantallas.guardar(intro, "intro");

        // Calls the Done handler directly with a null argument instead of paging through the
        // slides.
        intro.onDonePressed(null);

        // The default true is returned only when nothing was saved, so false here shows that Done
        // stored the flag.
        assertTrue(!Preferences.getPreference(Constants.Preferences.PREFERENCE_FRIST_TIME, true));
        Intent siguiente = shadowOf(intro).getNextStartedActivity();
        assertEquals(CarouselActivity.class.getName(), siguiente.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
