/*
 * Static helpers for Robolectric tests. They open the app's database, insert a client or product
 * with fixed defaults, hold back and then drain AsyncTasks, read row texts from a laid-out
 * RecyclerView, search a screen's view tree for a text, and save a screen as a PNG. retenerTareas
 * must run before terminarTareas, because terminarTareas drains the executor that retenerTareas
 * stores in the shared static field. Each insert helper opens its own helper through db() and
 * closes it with try-with-resources, so no connection stays open after the call.
 */
package com.veldario.registro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.Producto;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.DAO.ProductosDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Test helpers: the app's database with a few rows, the screens' AsyncTasks run to their end, the
 * rows of a list, and what a screen shows saved as a PNG under target/screens/ (GraphicsMode NATIVE).
 */
public final class Pantallas {

    /**
     * Holds the executor between retenerTareas and terminarTareas; it stays null until
     * retenerTareas runs.
     */
    private static PausedExecutorService tareas;

    /** Call before a screen starts: its AsyncTasks wait until terminarTareas. */
    public static void retenerTareas() {
        tareas = new PausedExecutorService();
        // AsyncTasks started after this go into the paused queue, where nothing runs until runAll.
        ShadowPausedAsyncTask.overrideExecutor(tareas);
    }

    /**
     * Idles the main looper so pending posts are handled, then runs every queued background task,
     * then idles again so the callbacks those tasks post back to the main thread also take effect.
     */
    public static void terminarTareas() {
        shadowOf(Looper.getMainLooper()).idle();
        tareas.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's database as the screens open it; the caller closes it. */
    public static AdminSQLiteOpenHelper db() {
        AdminSQLiteOpenHelper dbh = new AdminSQLiteOpenHelper(RuntimeEnvironment.getApplication());
        try {
            // Opens read-write; the checked java.sql.SQLException is wrapped in an unchecked
            // exception, so callers need no throws clause.
            dbh.openDataBase(SQLiteDatabase.OPEN_READWRITE);
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException(e);
        }
        return dbh;
    }

    /**
     * Inserts a client with zero debt, coordinates 0,0 and the current time as creation date;
     * callers read getId() from the returned object afterwards.
     */
    public static Cliente cliente(String nombre, int posenreparto) {
        Cliente cliente = new Cliente();
        cliente.setNombre(nombre);
        cliente.setPosenreparto(posenreparto);
        cliente.setDeuda(BigDecimal.ZERO);
        cliente.setFechaCreacion(new Date());
        cliente.setLatitud(0d);
        cliente.setLongitud(0d);
        try (AdminSQLiteOpenHelper dbh = db()) {
            ClientesDAO.insertCliente(dbh.getDb(), cliente);
        }
        return cliente;
    }

    /**
     * precio is parsed with new BigDecimal, so it must be a plain decimal string such as "12.50";
     * a malformed string throws NumberFormatException.
     */
    public static Producto producto(String nombre, String precio) {
        Producto producto = new Producto();
        producto.setNombre(nombre);
        producto.setPrecio(new BigDecimal(precio));
        producto.setCantHuevos(0);
        producto.setHabilitado(true);
        try (AdminSQLiteOpenHelper dbh = db()) {
            ProductosDAO.insertProducto(dbh.getDb(), producto);
        }
        return producto;
    }

    /** Lays the list out and reads the text of view textId in each row, top to bottom. */
    public static List<String> textos(RecyclerView lista, int textId) {
        // Measuring and laying out at 320×2000 pixels makes the list create and bind its rows;
        // rows that do not fit in that height do not become children and are not read.
        lista.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 320, 2000);
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            // Throws ClassCastException if textId is not a TextView, or NullPointerException if a
            // row has no such view.
            textos.add(((TextView) lista.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return textos;
    }

    /** Whether the screen shows a view with this text, such as mostrarError's banner. */
    public static boolean muestra(Activity activity, String texto) {
        // Idling first lets pending posts, such as a message shown after a click, reach the view
        // tree before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return muestra(activity.getWindow().getDecorView(), texto);
    }

    private static boolean muestra(View view, String texto) {
        // The search is depth-first and matches only on exact text; isShown also requires every
        // ancestor to be visible, so hidden text never counts.
        if (view instanceof TextView && view.isShown() && texto.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (muestra(((ViewGroup) view).getChildAt(i), texto)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static File guardar(Activity activity, String nombre) {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and an existing file with the same name
        // is overwritten.
        File file = new File("target/screens", nombre + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
