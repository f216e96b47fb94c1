/*
 * Shows money totals in two linked charts. The activity hands itself to the fragment through a
 * static field so the fragment can reach its database helper, then adds the fragment once. The
 * bottom column chart gets one column per row of a per-month query and records each column index's
 * date text. The top line chart starts as 31 flat points. Selecting a column reruns a
 * between-dates query for that month and redraws the top chart with one point per returned day in
 * the column's color, and deselecting flattens it again.
 */
package com.veldario.registro.app.activities.GraficarDinero;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldario.registro.R;
import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.activities.BaseActivity;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;
import com.veldario.registro.app.data.dataBase.DBConstants.GraficasQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class GraficarDinero extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graficar_dinero);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This is set on every onCreate, before the fragment is added, because generateColumnData
        // reaches the database through padre.
        PlaceholderFragment.setPadre(this);

        // Adding only on first creation matters because after recreation the fragment manager
        // restores the existing fragment, and adding here again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
    }

    public static class PlaceholderFragment extends Fragment {
        /**
         * Static, so it is shared by every instance of this fragment and holds whichever activity
         * last called setPadre.
         */
        static GraficarDinero padre;
        private LineChartView chartTop;
        private ColumnChartView chartBottom;
        private LineChartData lineData;
        private ColumnChartData columnData;
        /**
         * Maps a column index to the concatenated text of query columns 1 and 2 from that column's
         * row; generateLineData reads it back to build the date range.
         */
        private HashMap<Integer, String> fechaMesesAno = new HashMap<>();

        public static void setPadre(GraficarDinero padre) {
            PlaceholderFragment.padre = padre;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_line_column_dependency, container, false);

            chartTop = (LineChartView) rootView.findViewById(R.id.chart_top);
            generateInitialLineData();

            chartBottom = (ColumnChartView) rootView.findViewById(R.id.chart_bottom);
            generateColumnData();

            return rootView;
        }

        /**
         * Generates one column per month with the monthly money total.
         */
        private void generateColumnData() {
            // i counts cursor rows and serves as both a column's x position and its key in
            // fechaMesesAno, so the columnIndex a selection reports maps straight back to that
            // row's date text.
            int i = 0;
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            AdminSQLiteOpenHelper dbh = padre.getDBHelper();
            Cursor c = dbh.getDb().rawQuery(GraficasQuery.DINERO_BY_FECHA, null);
            float max = 0;
            if (c.moveToFirst()) {
                do {
                    // Column 2 holds a 1-based month number shifted to 0-based for
                    // getMonthName_Abbr; for example, text "3" asks for index 2, and column 1
                    // follows the slash.
                    String fecha = Utils.getMonthName_Abbr(Integer.valueOf(c.getString(2)) - 1) + "/" + c.getString(1);
                    fechaMesesAno.put(i, c.getString(1) + c.getString(2));
                    List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
                    // Each column has a single subcolumn holding column 0 converted through
                    // getBigDecimalFromDB, in a color from pickColor; that color is what a
                    // selection later passes to the top chart.
                    values.add(new SubcolumnValue(ConverterObjectUtils.getBigDecimalFromDB(c.getInt(0)).floatValue(), ChartUtils.pickColor()));
                    axisValues.add(new AxisValue(i, fecha.toCharArray()));
                    columns.add(new Column(values).setHasLabelsOnlyForSelected(true));

                    i++;
                    if (max < c.getFloat(0))
                        max = c.getFloat(0);
                } while (c.moveToNext());

            }
            c.close();
            dbh.close();
            columnData = new ColumnChartData(columns);
            columnData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setMaxLabelChars(8));
            // The Y-axis label width is the character count of the largest value; for example,
            // 2500.0 gives "2500.0", which is 6 characters.
            columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(String.valueOf(max).length()));

            chartBottom.setColumnChartData(columnData);

            // Selecting a month column shows its daily totals in the top chart.
            chartBottom.setOnValueTouchListener(new ValueTouchListener());

            chartBottom.setValueSelectionEnabled(true);

            chartBottom.setZoomType(ZoomType.HORIZONTAL);

        }

        /**
         * Resets the top chart to 31 points at zero, labeled 0 to 30. It is used both at start and
         * when a column is deselected.
         */
        private void generateInitialLineData() {
            int numValues = 31;

            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<PointValue> values = new ArrayList<PointValue>();
            for (int i = 0; i < numValues; ++i) {
                values.add(new PointValue(i, 0));
                String dia = String.valueOf(i);
                axisValues.add(new AxisValue(i, dia.toCharArray()));
            }

            Line line = new Line(values);
            line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);
            List<Line> lines = new ArrayList<Line>();
            lines.add(line);

            lineData = new LineChartData(lines);

            lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));

            chartTop.setLineChartData(lineData);

            // For build-up animation you have to disable viewport recalculation.
            chartTop.setViewportCalculationEnabled(false);

            // And set initial max viewport and current viewport- remember to set viewports after data.
            Viewport v = new Viewport(0, 110, numValues, 0);
            // Both viewports take the arguments in left, top, right, bottom order and span x 0 to
            // 31 and y 0 to 110, so the zero line sits at the bottom of a fixed frame.
            chartTop.setMaximumViewport(v);
            chartTop.setCurrentViewport(v);

            chartTop.setZoomType(ZoomType.HORIZONTAL);
        }


        private void generateLineData(int index, int color) {
            // Cancel last animation if not finished.
            chartTop.cancelDataAnimation();

            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<PointValue> values = new ArrayList<PointValue>();

            AdminSQLiteOpenHelper dbh = padre.getDBHelper();
            SQLiteDatabase bd = dbh.getDb();
            String[] fechas = new String[2];
            // The two query arguments are that key text with six zeros appended and with six nines
            // appended, which are the lowest and highest strings of that prefix followed by six
            // digits.
            fechas[0] = fechaMesesAno.get(index) + "000000";
            fechas[1] = fechaMesesAno.get(index) + "999999";
            Cursor c = bd.rawQuery(GraficasQuery.DINERO_ENTRE_FECHAS, fechas);
            float max = 0;
            if (c.moveToFirst()) {
                do {
                    // Column 1 is the day, used as both the x position and the axis label. Days
                    // the query does not return get no point, so the line joins only the returned
                    // days.
                    int dia = Integer.valueOf(c.getString(1));
                    float valor = ConverterObjectUtils.getBigDecimalFromDB(c.getInt(0)).floatValue();
                    values.add(new PointValue(dia, valor));
                    axisValues.add(new AxisValue(dia, c.getString(1).toCharArray()));
                    if (max < valor)
                        max = valor;
                } while (c.moveToNext());

            }
            c.close();
            dbh.close();
            Line line = new Line(values);
            line.setColor(color).setCubic(true);

            List<Line> lines = new ArrayList<Line>();
            lines.add(line);

            lineData = new LineChartData(lines);
            lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));

            // The Y-axis labels are one character wider than the largest value's text; for
            // example, max 1234.5 gives "1234.5", 6 characters, so the width is 7.
            int digitsOfMax = String.valueOf(max).length() + 1;
            lineData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(digitsOfMax));

            chartTop.setLineChartData(lineData);

            // For build-up animation you have to disable viewport recalculation.
            chartTop.setViewportCalculationEnabled(false);

            // And set initial max viewport and current viewport- remember to set viewports after data.
            Viewport v = new Viewport(0,  max, 31, 0);
            // The top of both viewports is the month's largest value, so the highest day reaches
            // the top of the chart, while x stays fixed at 0 to 31.
            chartTop.setMaximumViewport(v);
            chartTop.setCurrentViewport(v);

            chartTop.setZoomType(ZoomType.HORIZONTAL);

            // Animates over 300 milliseconds to the new points; the cancel at the start of this
            // method stops an unfinished run when the user reselects quickly.
            chartTop.startDataAnimation(300);
        }

        private class ValueTouchListener implements ColumnChartOnValueSelectListener {

            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
                // Only the column index and the subcolumn's color are used. subcolumnIndex is
                // always 0 here because each column holds one value.
                generateLineData(columnIndex, value.getColor());
            }

            @Override
            public void onValueDeselected() {
                generateInitialLineData();
            }

        }
    }

}
