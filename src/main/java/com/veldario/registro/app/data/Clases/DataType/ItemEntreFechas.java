/*
 * Holds one display row: left and right text plus bold and italic flags, all set by the
 * constructor and read through getters.
 */
package com.veldario.registro.app.data.Clases.DataType;

public class ItemEntreFechas {

    String left;
    String right;
    boolean bold;
    boolean italic;
    /**
     * Not set by the constructor, so it keeps the int default 0 unless same-package code assigns
     * it.
     */
    int color;


    public ItemEntreFechas(String left, String right, boolean bold, boolean italic) {
        this.left = left;
        this.right = right;

        this.bold = bold;
        this.italic = italic;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public int getColor() {
        return color;
    }
}
