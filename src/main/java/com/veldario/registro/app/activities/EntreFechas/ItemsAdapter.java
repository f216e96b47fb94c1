/*
 * Shows a list of ItemEntreFechas as RecyclerView rows, each a left and a right text over a
 * background view. onCreateViewHolder inflates item_entre_fechas, and the holder's constructor
 * binds its views through ButterKnife. onBindViewHolder then copies the item's texts, picks a
 * typeface from the item's flags and paints the row white or gray by position. getItemCount
 * reports the list's size, so the list passed in decides how many rows exist.
 */
package com.veldario.registro.app.activities.EntreFechas;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldario.registro.R;
import com.veldario.registro.app.data.Clases.DataType.ItemEntreFechas;

import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemViewHolder> {

    private List<ItemEntreFechas> items;
    private EntreFechas padre;

    public ItemsAdapter(List<ItemEntreFechas> items, EntreFechas padre) {
        this.items = items;
        this.padre = padre;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_entre_fechas, viewGroup, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        ItemEntreFechas item = items.get(i);

        itemViewHolder.right.setText(item.getRight());
        itemViewHolder.left.setText(item.getLeft());

        // Bold takes precedence, so an item flagged both bold and italic is drawn bold only.
        if (item.isBold()) {
            itemViewHolder.right.setTypeface(null, Typeface.BOLD);
            itemViewHolder.left.setTypeface(null, Typeface.BOLD);
        } else if (item.isItalic()) {
            itemViewHolder.right.setTypeface(null, Typeface.ITALIC);
            itemViewHolder.left.setTypeface(null, Typeface.ITALIC);
        } else {
            // Holders are reused across positions, so the plain case must set NORMAL explicitly or
            // a row could keep a previous item's bold or italic style.
            itemViewHolder.right.setTypeface(null, Typeface.NORMAL);
            itemViewHolder.left.setTypeface(null, Typeface.NORMAL);
        }

        // Even positions get the white background and odd ones gray; for example, rows 0, 1 and 2
        // come out white, gray, white, which stripes the list.
        if (i % 2 == 0)
            itemViewHolder.bg.setBackgroundResource(R.drawable.item_background_white);
        else
            itemViewHolder.bg.setBackgroundResource(R.drawable.item_background_gray);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.der)
        TextView right;
        @InjectView(R.id.izq)
        TextView left;
        @InjectView(R.id.bg)
        View bg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
