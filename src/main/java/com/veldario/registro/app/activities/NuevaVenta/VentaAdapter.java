/*
 * Shows the lines of a sale in a RecyclerView. Each row is inflated from item_venta, held in a
 * VentaViewHolder whose views are injected when it is built, and filled from the CompraProducto at
 * its position. The adapter keeps the list reference it is given, so additions and removals made
 * by the owner appear once the owner notifies the adapter.
 */
package com.veldario.registro.app.activities.NuevaVenta;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.data.Clases.CompraProducto;

import java.util.List;

public class VentaAdapter  extends RecyclerView.Adapter<VentaAdapter.VentaViewHolder>{

    /**
     * Shared with the caller; its size is the row count.
     */
    private List<CompraProducto> productos;

    public VentaAdapter(List<CompraProducto> productos) {
        this.productos = productos;
    }

    @Override
    public VentaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_venta, viewGroup,false);
        return new VentaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VentaViewHolder ventaViewHolder, final int i) {
        CompraProducto c=productos.get(i);
        // Reads e.g. "1.5 (name)"; each line must have its product set, since getProducto() is
        // dereferenced here.
        ventaViewHolder.name.setText(c.getCantidad()+" ("+c.getProducto().getNombre()+")");
        // Shows the line total at whatever scale it has, e.g. 3.750.
        ventaViewHolder.precio.setText(String.valueOf(c.getPrecioTotal()));
    }


    @Override
    public int getItemCount() {
        return productos.size();
    }

    public static class VentaViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.nombre_producto)
        TextView name;
        @InjectView(R.id.precio_producto)
        TextView precio;
        @InjectView(R.id.bg)
        View bg;

        public VentaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
