/*
 * Shows a list of Producto as RecyclerView rows with name and price, on backgrounds that alternate
 * white and gray by position. The adapter is the click listener of every row it inflates and hands
 * each tapped view to ProductoFragment.openItem, which maps it back to a position in the same list
 * this adapter was given.
 */
package com.veldario.registro.app.activities.Main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.data.Clases.Producto;

import java.util.List;

public class ProductoAdapter extends RecyclerView.Adapter<ProductoAdapter.ProductoViewHolder>
        implements View.OnClickListener {

    private List<Producto> productos;
    private ProductoFragment padre;

    public ProductoAdapter(List<Producto> productos, ProductoFragment padre) {
        this.productos = productos;
        this.padre = padre;
    }

    @Override
    public ProductoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_producto_list, viewGroup, false);
        // The listener is set once per inflated row, so recycled rows keep it without being set
        // again on each bind.
        v.setOnClickListener(this);

        return new ProductoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductoViewHolder productoViewHolder, int i) {
        Producto c = productos.get(i);
        productoViewHolder.name.setText(c.getNombre());
        // The price is shown as String.valueOf renders it, with no formatting applied here.
        productoViewHolder.precio.setText(String.valueOf(c.getPrecio()));

        // Both branches set a background on every bind, so a recycled holder never keeps the shade
        // of the row it last showed. For example, positions 0 and 2 are white and positions 1 and
        // 3 are gray.
        if(i%2 == 0)
            productoViewHolder.bg.setBackgroundResource(R.drawable.item_background_white);
        else
            productoViewHolder.bg.setBackgroundResource(R.drawable.item_background_gray);
    }

    @Override
    public int getItemCount() {
        return productos.size();
    }

    public static class ProductoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.nombre_producto)
        TextView name;

        @InjectView(R.id.precio_producto)
        TextView precio;

        @InjectView(R.id.bg)
        View bg;

        public ProductoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }

    @Override
    public void onClick(View v) {
        padre.openItem(v);
    }
}
