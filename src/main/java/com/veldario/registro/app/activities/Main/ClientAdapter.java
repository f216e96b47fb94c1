/*
 * Shows a list of Cliente as RecyclerView rows, each with the client's name and a small avatar
 * image fetched by the client id. The fragment that builds the adapter passes in the list and
 * itself. The adapter is the click listener of every row it inflates and forwards each tap to the
 * fragment's openItem, which turns the tapped view back into a position in this same list.
 */
package com.veldario.registro.app.activities.Main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.Util.ImageController;
import com.veldario.registro.app.data.Clases.Cliente;

import java.util.List;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ClientesViewHolder>
        implements View.OnClickListener {

    private List<Cliente> clientes;
    private ClientesFragment padre;

    public ClientAdapter(List<Cliente> clientes, ClientesFragment padre) {
        this.clientes = clientes;
        this.padre = padre;
    }

    @Override
    public ClientesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches rows itself. The
        // listener is set once per inflated row, so recycled rows keep it without being set again
        // on each bind.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clientes_list, viewGroup, false);
        v.setOnClickListener(this);

        return new ClientesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ClientesViewHolder clientesViewHolder, int i) {
        Cliente c = clientes.get(i);
        clientesViewHolder.name.setText(c.getNombre());
        // ImageController receives the id as an int and the fragment's activity as its context.
        clientesViewHolder.imagen.setImageBitmap(ImageController.getSmallImage(c.getId().intValue(),padre.getActivity()));
    }

    @Override
    public int getItemCount() {
        return clientes.size();
    }

    public static class ClientesViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.nombre_cliente)
        TextView name;
        @InjectView(R.id.imagen_avatar)
        ImageView imagen;

        public ClientesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        padre.openItem(v);
    }
}
