/*
 * Runs an AppIntro slide tutorial and then opens CarouselActivity. onCreate shows four slides with
 * black indicator, arrow and done text and hides the skip button. Unless the first-time preference
 * is still true or the caller set the force-intro extra, it heads straight to CarouselActivity.
 * Finishing the slides clears the first-time preference, and both skip and done leave through
 * decidirAdondeIr.
 */
package com.veldario.registro.app.activities.Intro;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.github.paolorotolo.appintro.AppIntro;
import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.activities.Main.CarouselActivity;
import com.veldario.registro.app.data.Preferences;

public class TutorialActivity extends AppIntro {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        //RETRIEVING DATA FROM THE INTENT THAT CALLED THIS ACTIVITY
        Bundle extras = getIntent().getExtras();
        // Stays false both when the intent has no extras and when the extra is absent.
        boolean forzarIntro = false;
        if (extras != null) {
            forzarIntro = extras.getBoolean(Constants.TutorialActivity.PARAM_FORZAR_INTRO, false);
        }

        // The preference defaults to true, so a first install with nothing saved shows the intro.
        if (Preferences.getPreference(Constants.Preferences.PREFERENCE_FRIST_TIME, true) || forzarIntro) {
            //NO APARECE LUEGO DE LA PRIMERA VEZ Q SE INICIA LA APP
        } else {
            // This runs before super.onCreate; it starts CarouselActivity and calls finish, and
            // the rest of onCreate still executes afterwards.
            decidirAdondeIr();
        }

        super.onCreate(savedInstanceState);

        addSlide(SampleSlide.newInstance(R.layout.activity_intro_0));
        addSlide(SampleSlide.newInstance(R.layout.activity_intro_1));
        addSlide(SampleSlide.newInstance(R.layout.activity_intro_2));
        addSlide(SampleSlide.newInstance(R.layout.activity_intro_3));


        setSkipText(getResources().getString(R.string.saltar));
        setDoneText(getResources().getString(R.string.hecho));
        // Ask for storage permissions.
        askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);

        setIndicatorColor(Color.parseColor("#000000"), Color.parseColor("#424242"));
        setNextArrowColor(Color.parseColor("#000000"));
        setColorDoneText(Color.parseColor("#000000"));
        showSkipButton(false);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        // Skipping saves nothing, so the first-time preference keeps whatever value it had.
        decidirAdondeIr();

        Toast.makeText(getApplicationContext(), getString(R.string.saltar), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // Saved before leaving so the check in onCreate sends later launches directly to
        // CarouselActivity.
        Preferences.savePreference(Constants.Preferences.PREFERENCE_FRIST_TIME, false);
        decidirAdondeIr();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }


    public void decidirAdondeIr() {
        irMainActivity();
    }

    //INICIA LA ACTIVIDAD PRINCIPAL Y ACABAMOS EL TUTORIAL
    private void irMainActivity() {
        Intent i = new Intent(this, CarouselActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing CarouselActivity in the task comes forward
        // with the activities above it removed and receives this intent instead of being
        // recreated; finish then drops the tutorial from the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

    public void irANoAccesoArchivos() {
    }

    public void irAActualizarBase() {
    }


}
