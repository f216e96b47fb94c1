/*
 * Robolectric tests of the report screens: a client's purchase and payment history, the summary
 * between two dates, and the money chart by month and by day. setUp seeds client Ana and two
 * products, Huevos with id 1 and Leche with id 2, and the helpers dinero and compra insert Ana's
 * payments and one-line purchases straight through the DAOs. Pantallas.retenerTareas is called in
 * setUp and Pantallas.terminarTareas after each screen opens or its dates change, before any list
 * is read.
 */
package com.veldario.registro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.veldario.registro.R;
import com.veldario.registro.app.activities.EntreFechas.EntreFechas;
import com.veldario.registro.app.activities.GraficarDinero.GraficarDinero;
import com.veldario.registro.app.activities.VerComprasCliente;
import com.veldario.registro.app.activities.VerDineroCliente;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.Clases.Compra;
import com.veldario.registro.app.data.Clases.CompraProducto;
import com.veldario.registro.app.data.DAO.ClienteDineroDAO;
import com.veldario.registro.app.data.DAO.CompraDAO;
import com.veldario.registro.app.data.DAO.CompraProductoDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class InformesTest {

    private Cliente ana;

    @Before
    public void setUp() {
        Pantallas.retenerTareas();
        ana = Pantallas.cliente("Ana", 1);
        Pantallas.producto("Huevos", "12.50");
        Pantallas.producto("Leche", "3.00");
    }

    /**
     * Builds a local date at 10:30; mes is 1-based and turned into Calendar's 0-based month, so
     * fecha(2026, 3, 1) is 1 March 2026 10:30. Seconds keep the current clock's value, which the
     * minute-level formats shown never display.
     */
    private static Date fecha(int ano, int mes, int dia) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(ano, mes - 1, dia, 10, 30);
        return calendar.getTime();
    }

    /**
     * Inserts one payment for Ana with the amount parsed from a decimal string, keeping its scale.
     */
    private void dinero(Date fecha, String monto) {
        ClienteDinero dinero = new ClienteDinero();
        dinero.setIdCliente(ana.getId());
        dinero.setFecha(fecha);
        dinero.setDinero(new BigDecimal(monto));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            ClienteDineroDAO.insert(dbh.getDb(), dinero);
        }
    }

    /**
     * Inserts a purchase and one line with the same total; the line needs the id that
     * CompraDAO.insert returns, so the purchase must be inserted first.
     */
    private void compra(Date fecha, String total, int idProducto, String cantidad) {
        Compra compra = new Compra();
        compra.setIdCliente(ana.getId());
        compra.setFecha(fecha);
        compra.setPrecioTotal(new BigDecimal(total));
        CompraProducto linea = new CompraProducto();
        linea.setIdProducto(idProducto);
        linea.setCantidad(new BigDecimal(cantidad));
        linea.setPrecioTotal(new BigDecimal(total));
        try (AdminSQLiteOpenHelper dbh = Pantallas.db()) {
            linea.setIdCompra(CompraDAO.insert(dbh.getDb(), compra).getId());
            CompraProductoDAO.insert(dbh.getDb(), linea);
        }
    }

    /**
     * A negative hijo selects the group itself, otherwise that child; each item is cast to a Map
     * and its NAME entry is returned as text.
     */
    private static String texto(ExpandableListAdapter adapter, int grupo, int hijo) {
        Object item = hijo < 0 ? adapter.getGroup(grupo) : adapter.getChild(grupo, hijo);
        return ((Map<?, ?>) item).get("NAME").toString();
    }

    /**
     * Opens the screen for Ana and runs the held tasks before the expandable list's adapter is
     * taken.
     */
    private ExpandableListAdapter historial(Class<? extends android.app.Activity> clase) {
        android.app.Activity activity = ClientesTest.abrir(clase, ana);
        Pantallas.terminarTareas();
        return ((ExpandableListView) activity.findViewById(R.id.expandableListView)).getExpandableListAdapter();
    }

    @Test
    public void historialDeComprasYDeDineroDelCliente() {
        compra(fecha(2026, 1, 5), "25.00", 1, "2");
        compra(fecha(2026, 3, 1), "9.00", 2, "3");
        dinero(fecha(2026, 2, 10), "20.00");
        dinero(fecha(2026, 4, 2), "5.50");

        ExpandableListAdapter compras = historial(VerComprasCliente.class);
        assertEquals(2, compras.getGroupCount());
        // Groups are newest first, so the March purchase is group 0, labelled dd/MM/yyyy HH:mm.
        assertEquals("01/03/2026 10:30", texto(compras, 0, -1));
        assertEquals("9.00", texto(compras, 0, 0));
        // Child 0 holds the purchase total and child 1 its lines as nombre * cantidad = precioT,
        // each ending in a newline.
        assertEquals("Leche * 3.00 = 9.00\n", texto(compras, 0, 1));
        assertEquals("Huevos * 2.00 = 25.00\n", texto(compras, 1, 1));

        ExpandableListAdapter dinero = historial(VerDineroCliente.class);
        assertEquals(2, dinero.getGroupCount());
        // Payments are also newest first: April's 5.50 is group 0 and February's 20.00 group 1.
        assertEquals("02/04/2026 10:30", texto(dinero, 0, -1));
        assertEquals("5.50", texto(dinero, 0, 0));
        assertEquals("20.00", texto(dinero, 1, 0));
    }

    @Test
    public void informeEntreFechasSumaDineroYCantidades() {
        Calendar haceUnAno = Calendar.getInstance();
        // 400 days back lies outside the range the report opens with, so at first only today's
        // rows count.
        haceUnAno.add(Calendar.DAY_OF_YEAR, -400);
        dinero(new Date(), "30.00");
        dinero(new Date(), "20.00");
        dinero(haceUnAno.getTime(), "7.00");
        compra(new Date(), "25.00", 1, "2");
        compra(new Date(), "12.50", 1, "1");
        compra(haceUnAno.getTime(), "9.00", 2, "3");

        EntreFechas informe = Robolectric.buildActivity(EntreFechas.class).setup().get();
        Pantallas.terminarTareas();
        RecyclerView filas = (RecyclerView) informe.findViewById(R.id.my_recycler_view);
        // Left and right columns read row by row: money 30 + 20 = 50.00, a header row, then Huevos
        // with quantity 2 + 1 = 3.00.
        assertEquals(Arrays.asList("Dinero recaudado", "Producto", "Huevos"), Pantallas.textos(filas, R.id.izq));
        assertEquals(Arrays.asList("$ 50.00", "Cantidad vendida", "3.00"), Pantallas.textos(filas, R.id.der));

        // Setting the start date through the public listener widens the range: money becomes 50 +
        // 7 = 57.00 and Leche appears.
        informe.datePickerListenerD.onDateSet(null, haceUnAno.get(Calendar.YEAR), haceUnAno.get(Calendar.MONTH),
                haceUnAno.get(Calendar.DAY_OF_MONTH));
        Pantallas.terminarTareas();
        assertEquals(Arrays.asList("Dinero recaudado", "Producto", "Huevos", "Leche"), Pantallas.textos(filas, R.id.izq));
        assertEquals("$ 57.00", Pantallas.textos(filas, R.id.der).get(0));

        informe.findViewById(R.id.vHasta).performClick();
        DatePickerDialog hasta = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // An end date of 1 January of the year before the start date makes the range empty.
        hasta.updateDate(haceUnAno.get(Calendar.YEAR) - 1, 0, 1);
        hasta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pantallas.terminarTareas();
        // The end label shows day/month/year with a 1-based month and no zero padding, so month 0
        // in the picker shows as 1.
        assertEquals("Hasta: 1/1/" + (haceUnAno.get(Calendar.YEAR) - 1),
                ((TextView) informe.findViewById(R.id.hasta)).getText().toString());
        // With no sales in range the product rows give way to a single no-sales row and money
        // shows $ 0.00.
        assertEquals(Arrays.asList("Dinero recaudado", "No hay ventas entre las fechas"), Pantallas.textos(filas, R.id.izq));
        assertEquals("$ 0.00", Pantallas.textos(filas, R.id.der).get(0));
    }

    @Test
    public void graficaElDineroPorMesYLuegoPorDiaDelMesElegido() {
        // January sums to 10 + 5 + 7 = 22 and March to 3; February has no payments and gets no
        // column, giving two columns.
        dinero(fecha(2026, 1, 5), "10.00");
        dinero(fecha(2026, 1, 5), "5.00");
        dinero(fecha(2026, 1, 20), "7.00");
        dinero(fecha(2026, 3, 1), "3.00");

        GraficarDinero grafica = Robolectric.buildActivity(GraficarDinero.class).setup().get();
        // Lets the chart data posted to the main looper be built before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ColumnChartView meses = (ColumnChartView) grafica.findViewById(R.id.chart_bottom);
        List<Column> columnas = meses.getColumnChartData().getColumns();
        assertEquals(2, columnas.size());
        assertEquals(22f, columnas.get(0).getValues().get(0).getValue(), 0.001);
        assertEquals(3f, columnas.get(1).getValues().get(0).getValue(), 0.001);

        // Selecting column 0, January, fills the top line chart with one point per day that had
        // payments: day 5 with 10 + 5 = 15 and day 20 with 7.
        meses.selectValue(new SelectedValue(0, 0, SelectedValue.SelectedValueType.NONE));
        LineChartView dias = (LineChartView) grafica.findViewById(R.id.chart_top);
        List<PointValue> puntos = dias.getLineChartData().getLines().get(0).getValues();
        assertEquals(2, puntos.size());
        assertEquals(5f, puntos.get(0).getX(), 0.001);
        assertEquals(15f, puntos.get(0).getY(), 0.001);
        assertEquals(20f, puntos.get(1).getX(), 0.001);
        assertEquals(7f, puntos.get(1).getY(), 0.001);
    }
}
