package com.veldario.registro.app.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.gms.ads.AdView;
import com.veldario.registro.R;

/**
 * @generated
 */
public class VerCliente$$ViewInjector {
    /**
     * @generated
     */
    public static void inject(final ButterKnife.Finder finder, final VerCliente target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.notieneubicacion, "field 'mensajeSinubicacion' and method 'selecionarUbicacion'");
        target.mensajeSinubicacion = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.selecionarUbicacion();
                    }
                });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
        target.mImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.image_ubicacion, "field 'mImageUbicacion' and method 'posicionar'");
        target.mImageUbicacion = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.posicionar();
                    }
                });
        view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlayView'");
        target.mOverlayView = view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
        target.mScrollView = (ObservableScrollView) view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleView'");
        target.mTitleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'editarCliente'");
        target.mFab = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.editarCliente(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.fondoconimgen, "field 'fondoconimgen'");
        target.fondoconimgen = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.subtitulo, "field 'subtitulo'");
        target.subtitulo = (TextView) view;
        view = finder.findRequiredView(source, R.id.vercli_ultVenta, "field 'ultVentas'");
        target.ultVentas = (TextView) view;
        view = finder.findRequiredView(source, R.id.ultVenta, "field 'ultVentasView' and method 'DuplicarVenta'");
        target.ultVentasView = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.DuplicarVenta(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
        target.mAdView = (AdView) view;
        view = finder.findRequiredView(source, R.id.add_view, "field 'addView'");
        target.addView = view;
        view = finder.findRequiredView(source, R.id.fakeheader, "method 'verImagenEnGrande'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.verImagenEnGrande();
                    }
                });
        view = finder.findRequiredView(source, R.id.vc_anadirVenta, "method 'crearVenta'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.crearVenta(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.vc_entrega, "method 'entregaDinero'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.entregaDinero(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.vc_precios, "method 'precioEspecial'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.precioEspecial(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.vc_compras, "method 'verVentasAcliente'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.verVentasAcliente();
                    }
                });
        view = finder.findRequiredView(source, R.id.ver_dinero, "method 'verDinerocliente'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.verDinerocliente();
                    }
                });
        view = finder.findRequiredView(source, R.id.eliminar_cliente, "method 'eliminar'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.eliminar();
                    }
                });
    }

    /**
     * @generated
     */
    public static void reset(VerCliente target) {
        target.mensajeSinubicacion = null;
        target.mToolbar = null;
        target.mImageView = null;
        target.mImageUbicacion = null;
        target.mOverlayView = null;
        target.mScrollView = null;
        target.mTitleView = null;
        target.mFab = null;
        target.fondoconimgen = null;
        target.subtitulo = null;
        target.ultVentas = null;
        target.ultVentasView = null;
        target.mAdView = null;
        target.addView = null;
    }
}
