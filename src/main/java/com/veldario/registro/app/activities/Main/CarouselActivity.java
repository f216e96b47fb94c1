package com.veldario.registro.app.activities.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.activities.BaseActivity;
import com.veldario.registro.app.activities.CrearEditarProducto;
import com.veldario.registro.app.activities.EntreFechas.EntreFechas;
import com.veldario.registro.app.activities.GraficarDinero.GraficarDinero;
import com.veldario.registro.app.activities.Intro.TutorialActivity;
import com.veldario.registro.app.data.Preferences;

/**
 * Main screen: a pager with the clients page (0) and the products page (1), a floating button that
 * creates an item of the page shown, and the menu to the reports, the intro and "orden inteligente".
 */
public class CarouselActivity extends BaseActivity {

    private ViewPager pager;
    private NavigationAdapter adapter;
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel);

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new NavigationAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(adapter);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager.getCurrentItem() == 0) {
                    getClientesFragment().crearCliente(view);
                } else {
                    startActivity(new Intent(CarouselActivity.this, CrearEditarProducto.class));
                }
            }
        });
    }

    /**
     * instantiateItem hands back the page the adapter already holds for position 0.
     */
    private ClientesFragment getClientesFragment() {
        return (ClientesFragment) adapter.instantiateItem(pager, 0);
    }

    public void hideFab() {
        fab.hide();
    }

    public void showFab() {
        fab.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_carousel, menu);
        menu.findItem(R.id.action_orden_inteligente).setChecked(Preferences.getPreference(
                Constants.Preferences.PREFERENCE_ORDEN_INTELIGENTE, Preferences.DEFAULT_ORDEN_INTELIGENTE));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_entre_fechas:
                startActivity(new Intent(this, EntreFechas.class));
                return true;
            case R.id.action_graficar_dinero:
                startActivity(new Intent(this, GraficarDinero.class));
                return true;
            case R.id.action_intro:
                Intent intro = new Intent(this, TutorialActivity.class);
                intro.putExtra(Constants.TutorialActivity.PARAM_FORZAR_INTRO, true);
                startActivity(intro);
                return true;
            case R.id.action_orden_inteligente:
                item.setChecked(!item.isChecked());
                Preferences.savePreference(Constants.Preferences.PREFERENCE_ORDEN_INTELIGENTE, item.isChecked());
                getClientesFragment().actualizar();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
