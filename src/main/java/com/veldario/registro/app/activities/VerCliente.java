/*
 * Shows one client, read from SQLite by the id passed in the starting intent, in a screen with a
 * collapsing image header. onCreate binds views through VerCliente$$ViewInjector, starts the ad
 * banner and sets up the toolbar. onResume reloads the client on every return and fills the
 * header, the debt and RUC subtitle, the map thumbnail and the last-sale row. The click handlers
 * open other activities with the client id and name, or change the stored client: its location
 * through the place picker, or a leave date after a typed confirmation. onScrollChanged drives the
 * parallax image, title scale, FAB position and toolbar opacity. The handlers read cliente, so
 * they rely on onResume having loaded it.
 */
package com.veldario.registro.app.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.RegistroApplication;
import com.veldario.registro.app.Util.ImageController;
import com.veldario.registro.app.activities.NuevaVenta.NuevaVenta;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;
import com.veldario.registro.app.data.dataBase.ListaProductos;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class VerCliente extends BaseActivity implements ObservableScrollViewCallbacks {

    /**
     * Caps the extra title scale, so the header title ranges from 1.0 to 1.3 times its size.
     */
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    /**
     * Always true, so the title clamp and the toolbar opacity switch in onScrollChanged always
     * run.
     */
    private static final boolean TOOLBAR_IS_STICKY = true;

    ///region TOOLBAR
    private int mFlexibleSpaceImageHeight;
    /**
     * FAB translationY threshold: below this offset onScrollChanged hides the FAB, and at or above
     * it shows it.
     */
    private int mFlexibleSpaceShowFabOffset;
    /**
     * Theme action bar height in pixels; getActionBarSize returns -1 if the attribute does not
     * resolve.
     */
    private int mActionBarSize;
    /**
     * Only the RGB part is used; setBackgroundAlpha replaces its alpha byte.
     */
    private int mToolbarColor;

    /**
     * VerCliente$$ViewInjector.inject assigns these fields directly, so they cannot be private;
     * its reset sets them back to null.
     */
    @InjectView(R.id.notieneubicacion) View mensajeSinubicacion;
    @InjectView(R.id.toolbar)   View mToolbar;
    @InjectView(R.id.image)     ImageView mImageView;
    @InjectView(R.id.image_ubicacion)
    ImageView mImageUbicacion;
    @InjectView(R.id.overlay)   View mOverlayView;
    @InjectView(R.id.scroll)    ObservableScrollView mScrollView;
    @InjectView(R.id.title)     TextView mTitleView;
    @InjectView(R.id.fab)   View mFab;
    @InjectView(R.id.fondoconimgen)   FrameLayout fondoconimgen;
    ///endregion

    @InjectView(R.id.subtitulo)
    TextView subtitulo;

    @InjectView(R.id.vercli_ultVenta)
    TextView ultVentas;
    @InjectView(R.id.ultVenta)
    View ultVentasView;

    @InjectView(R.id.adView)  AdView mAdView;
    /**
     * Container around the banner; it stays GONE until an ad actually loads.
     */
    @InjectView(R.id.add_view)
    View addView;



    /**
     * Null until the first onResume; replaced on every resume and after a location is picked.
     */
    Cliente cliente;

    /**
     * Request code that onActivityResult matches to recognise the place picker result.
     */
    private static final int PLACE_PICKER_REQUEST = 0x02;

    private int mFabMargin;
    /**
     * Starts false, so the first showFab call always runs its animation.
     */
    private boolean mFabIsShown;

    /**
     * Primary key for every database read and the id passed to each child activity.
     */
    private int idCliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.inject, or the required views would not
        // be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_cliente);
        ButterKnife.inject(this);
        addView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
            }

            // Nothing happens on failure, so the ad container simply stays hidden.
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                addView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = RegistroApplication.getAnunciosRequest();
        mAdView.loadAd(adRequest);

        // Requires the caller to put extras on the intent; getInt returns 0 if the key itself is
        // missing.
        idCliente = getIntent().getExtras().getInt(Constants.VerCliente.ID_CLIENTE);


        //region TOOLBAR
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mFlexibleSpaceShowFabOffset = getResources().getDimensionPixelSize(R.dimen.flexible_space_show_fab_offset);
        mActionBarSize = getActionBarSize();
        mToolbarColor = getResources().getColor(R.color.ab_primary);
        // The toolbar starts fully transparent over the image; onScrollChanged makes it opaque
        // once the header has scrolled away.
        setBackgroundAlpha(mToolbar, 0, mToolbarColor);

        mScrollView.setScrollViewCallbacks(this);

        // Moves the activity title into the large header text and clears the toolbar title;
        // onScrollChanged puts it back when the toolbar turns opaque.
        mTitleView.setText(getTitle());
        setTitle(null);

        mFabMargin = getResources().getDimensionPixelSize(R.dimen.margin_standard);


        // The scroll position can only be set after layout, so this waits for the first global
        // layout pass.
        final ViewTreeObserver vto=mScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The removal method was renamed in Jelly Bean; removing the listener makes it run
                // only once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                else{
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                mScrollView.scrollTo(mFlexibleSpaceImageHeight - mActionBarSize, 1);
            }
        });

        //endregion TOOLBAR
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }

        // The helper is opened and closed around a single read on each resume, so edits made in
        // EditarCliente show up on return.
        AdminSQLiteOpenHelper dbh=getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        cliente = ClientesDAO.getCliente(bd,idCliente);
        dbh.close();

        // If no client is found, the views keep whatever they showed before.
        if (cliente!=null) {

            mostrarUbicacion();

            Bitmap img = ImageController.getBigImage(cliente.getId(), this);
            mImageView.setImageBitmap(img);
            mTitleView.setText(cliente.getNombre());
            // Debt and RUC are inserted into a formatted string resource.
            subtitulo.setText(getString(R.string.deuda_ruc, String.valueOf(cliente.getDeuda()), cliente.getRuc()));

            // A null or empty last sale hides the row whose click starts DuplicarVenta.
            String textaMostrar = ListaProductos.transformToList(cliente.getUltimaventa());
            if (textaMostrar != null && !textaMostrar.isEmpty()) {
                ultVentasView.setVisibility(View.VISIBLE);
                ultVentas.setText(textaMostrar);
            }
            else {
                ultVentasView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.fakeheader)
    public void verImagenEnGrande()
    {
        // If the client has no stored image path, the click does nothing.
        String dir = ImageController.getImagePath(idCliente);
        if (dir != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + dir), "image/*");
            startActivity(intent);
        }
    }

    @OnClick(R.id.fab)
    public void editarCliente(View view)
    {
        Intent i = new Intent(this,EditarCliente.class);
        i.putExtra(Constants.EditarClienteActivity.ID_CLIENTE, cliente.getId());
        startActivity(i);
    }

    @OnClick(R.id.vc_anadirVenta)
    public void crearVenta(View view)
    {
            Intent i = new Intent(this,NuevaVenta.class);
            i.putExtra(Constants.NuevaVentaActivity.ID_CLIENTE,idCliente);
            i.putExtra(Constants.NuevaVentaActivity.NOMBRE_CLIENTE,cliente.getNombre());
            startActivity(i);

    }
    @OnClick(R.id.ultVenta)
    public void DuplicarVenta(View view)
    {
        Intent i = new Intent(this,NuevaVenta.class);
        i.putExtra(Constants.NuevaVentaActivity.ID_CLIENTE,idCliente);
        i.putExtra(Constants.NuevaVentaActivity.NOMBRE_CLIENTE,cliente.getNombre());
        // Unlike crearVenta, this also passes the stored last sale so NuevaVenta can start from
        // it.
        i.putExtra(Constants.NuevaVentaActivity.ULTIMA_VENTA,cliente.getUltimaventa());
        startActivity(i);
    }


    @OnClick(R.id.vc_entrega)
    public void entregaDinero(View view)
    {
        Intent i = new Intent(this,EntregaDinero.class);
        i.putExtra(Constants.EntregaDineroActivity.ID_CLIENTE, idCliente);
        i.putExtra(Constants.EntregaDineroActivity.NOMBRE_CLIENTE,cliente.getNombre());
        startActivity(i);
    }


    @OnClick(R.id.vc_precios)
    public void precioEspecial(View view)
    {
        Intent i = new Intent(this, ListarPreciosEspeciales.class);
        i.putExtra(Constants.ListarPreciosEspecialesActivity.ID_CLIENTE, idCliente);
        i.putExtra(Constants.ListarPreciosEspecialesActivity.NOMBRE_CLIENTE,cliente.getNombre());
        startActivity(i);
    }

    @OnClick(R.id.vc_compras)
    public void verVentasAcliente()
    {
        Intent i = new Intent(this, VerComprasCliente.class);
        i.putExtra(Constants.VerComprasClienteActivity.ID_CLIENTE, idCliente);
        i.putExtra(Constants.VerComprasClienteActivity.NOMBRE_CLIENTE,cliente.getNombre());
        startActivity(i);
    }

    @OnClick(R.id.ver_dinero)
    public void verDinerocliente()
    {
        Intent i = new Intent(this, VerDineroCliente.class);
        i.putExtra(Constants.VerDineroClienteActivity.ID_CLIENTE, idCliente);
        i.putExtra(Constants.VerDineroClienteActivity.NOMBRE_CLIENTE,cliente.getNombre());
        startActivity(i);
    }


    public void enfocarMapa() {
    }

    @OnClick(R.id.image_ubicacion)
    public void posicionar()
    {
        // Builds a geo query; for latitude -25.3, longitude -57.6 and name Tienda it is
        // geo:0,0?q=-25.3,-57.6(Tienda).
        Uri uri = Uri.parse("geo:0,0?q=" + cliente.getLatitud() + ","+ cliente.getLongitud()+ "("+cliente.getNombre()+")");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.notieneubicacion)
    public void selecionarUbicacion() {
        try {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            // The result comes back through onActivityResult with PLACE_PICKER_REQUEST.
            startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
        } catch (Exception e) {
            // Any failure to build or launch the picker is reduced to one error message.
            mostrarError(getString(R.string.no_se_pudo_elegir_ubicacion));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request leaves the client unchanged.
        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == RESULT_OK) {
            final Place place = PlacePicker.getPlace(data, this);
            AdminSQLiteOpenHelper dbh=getDBHelper();
            SQLiteDatabase bd = dbh.getDb();
            // Read and update run in one transaction; setTransactionSuccessful before
            // endTransaction is what commits it.
            bd.beginTransaction();
            cliente = ClientesDAO.getCliente(bd,idCliente);
            cliente.setLongitud(place.getLatLng().longitude);
            cliente.setLatitud(place.getLatLng().latitude);
            ClientesDAO.update(bd, cliente);
            bd.setTransactionSuccessful();
            bd.endTransaction();
            dbh.close();
            // Redraws the location area at once, without waiting for onResume.
            mostrarUbicacion();
        }
    }

    @OnClick(R.id.eliminar_cliente)
    public void eliminar()
    {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.eliminar_cliente, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

        // Not cancelable, so the dialog closes only through its two buttons.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // read the confirmation text typed by the user
                                String eliminar = userInput.getText().toString();

                                // Empty input is ignored without any message; other text goes to
                                // eliminarCliente.
                                if (!TextUtils.isEmpty(eliminar)) {
                                    eliminarCliente(eliminar);
                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // Mostrar dialog
        alertDialog.show();
    }

    public void eliminarCliente(String eliminar) {
        // The typed text is upper-cased before comparison, so the resource string has to be upper
        // case for any input to match, and a lower-case typing of it matches as well.
        if (getString(R.string.BORRAR).equals(eliminar.toUpperCase())) {
            AdminSQLiteOpenHelper dbh = getDBHelper();
            SQLiteDatabase bd = dbh.getDb();
            bd.beginTransaction();
            Cliente cliente = ClientesDAO.getCliente(bd, idCliente);
            // Soft delete: the row stays in the table and only gets a leave date.
            cliente.setFechaBaja(new Date());
            ClientesDAO.update(bd, cliente);
            bd.setTransactionSuccessful();
            bd.endTransaction();
            dbh.close();

            // Closes this screen, since the client is no longer active.
            finish();
        }
        else
        {
            Toast.makeText(getApplicationContext(), getString(R.string.borrar_mal_escrito), Toast.LENGTH_SHORT).show();
        }
    }

    //region TOOLBAR

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Translate image background and change alpha of overlay
        float flexibleRange = mFlexibleSpaceImageHeight - mActionBarSize;
        // Negative value: the header may move up at most its own height minus the action bar
        // height.
        int minOverlayTransitionY = mActionBarSize - mOverlayView.getHeight();
        // The image moves at half the scroll speed (integer division). Example with image height
        // 240, action bar 56 and scrollY 100: flexibleRange is 184, translation is -50 and overlay
        // alpha is 100/184, about 0.54.
        ViewHelper.setTranslationY(fondoconimgen, Math.max(minOverlayTransitionY, Math.min(0, -scrollY / 2)));
        ViewHelper.setAlpha(mOverlayView, Math.max(0, Math.min(1, (float) scrollY / flexibleRange)));

        // Scale title text
        float scale = 1 + Math.max(0, Math.min(MAX_TEXT_SCALE_DELTA, (flexibleRange - scrollY) / flexibleRange));
        // Pivot at the top-left, so scaling grows the title right and down from its anchor.
        ViewHelper.setPivotX(mTitleView, 0);
        ViewHelper.setPivotY(mTitleView, 0);
        ViewHelper.setScaleX(mTitleView, scale);
        ViewHelper.setScaleY(mTitleView, scale);

        // Title translation (computed but not applied)
        int maxTitleTranslationY = (int) (mFlexibleSpaceImageHeight - mTitleView.getHeight() * scale);
        int titleTranslationY = maxTitleTranslationY - scrollY;
        if (TOOLBAR_IS_STICKY) {
            titleTranslationY = Math.max(0, titleTranslationY);
        }

        // Translate FAB
        int maxFabTranslationY = mFlexibleSpaceImageHeight - mFab.getHeight() / 2;
        int fabTranslationY = Math.max(mActionBarSize - mFab.getHeight() / 2,
                Math.min(maxFabTranslationY, -scrollY + mFlexibleSpaceImageHeight - mFab.getHeight() / 2));
        // Keeps the FAB against the right edge of the overlay, inset by the standard margin.
        ViewHelper.setTranslationX(mFab, mOverlayView.getWidth() - mFabMargin - mFab.getWidth());
        ViewHelper.setTranslationY(mFab, fabTranslationY);

        // Show/hide FAB
        if (ViewHelper.getTranslationY(mFab) < mFlexibleSpaceShowFabOffset) {
            hideFab();
        } else {
            showFab();
        }

        if (TOOLBAR_IS_STICKY) {
            // Change alpha of toolbar background
            if (-scrollY + mFlexibleSpaceImageHeight + mTitleView.getHeight() <= mActionBarSize/2) {
                setBackgroundAlpha(mToolbar, 1, mToolbarColor);
                setTitle(mTitleView.getText());

            } else {
                setBackgroundAlpha(mToolbar, 0, mToolbarColor);
                setTitle(null);
            }
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Reads actionBarSize from the theme in pixels, with -1 as the default, and recycles the
     * TypedArray after the read.
     */
    private int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    /**
     * The flag stops the animation from restarting on every scroll event; cancel stops a hide that
     * is still running.
     */
    private void showFab() {
        if (!mFabIsShown) {
            ViewPropertyAnimator.animate(mFab).cancel();
            ViewPropertyAnimator.animate(mFab).scaleX(1).scaleY(1).setDuration(200).start();
            mFabIsShown = true;
        }
    }

    private void hideFab() {
        if (mFabIsShown) {
            ViewPropertyAnimator.animate(mFab).cancel();
            ViewPropertyAnimator.animate(mFab).scaleX(0).scaleY(0).setDuration(200).start();
            mFabIsShown = false;
        }
    }


    /**
     * Alpha 1 gives 255<<24 and alpha 0 gives 0; the low 24 bits of a are zero and the high byte
     * of rgb is zero, so the sum equals a bitwise OR of the two.
     */
    private void setBackgroundAlpha(View view, float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;

        view.setBackgroundColor(a + rgb);
    }
    //endregion

    private void mostrarUbicacion() {
        // A location counts only when both coordinates are non-null and non-zero, so a point with
        // latitude or longitude exactly 0 is treated as no location.
        if ((cliente.getLatitud()!= null) && (cliente.getLatitud().compareTo(Double.valueOf(0)) != 0) &&
            (cliente.getLongitud()!= null) && (cliente.getLongitud().compareTo(Double.valueOf(0)) != 0)) {

            mImageUbicacion.setVisibility(View.VISIBLE);
            mensajeSinubicacion.setVisibility(View.GONE);

            // The size and marker values are format placeholders, filled in below.
            String url = "https://maps.googleapis.com/maps/api/staticmap?" +
                    "zoom=16" + //MapZoom
                    "&size=%sx%s" + // ancho por alto
                    "&maptype=roadmap" +
                    "&markers=%s,%s" + //Latitud,Longitud
                    "&key=YOUR_MAPS_API_KEY";



            String width = String.valueOf(400);
            String height = String.valueOf(400);
            // Fills the placeholders in order: width, height, latitude, longitude.
            url = String.format(url, width, height, cliente.getLatitud().toString(), cliente.getLongitud().toString());


            // Picasso loads the map image asynchronously into the location view.
            Picasso.with(this).
                    load(url).into(mImageUbicacion);
        }
        else {
            // Shows the prompt whose click opens the place picker.
            mensajeSinubicacion.setVisibility(View.VISIBLE);
            mImageUbicacion.setVisibility(View.GONE);
        }
    }
}
