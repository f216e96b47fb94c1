/*
 * Lets the user pick a start and an end date and lists the money collected and the products sold
 * between them. onCreate sets both ends to today, shows them in the labels and calls actualizar.
 * Each date chosen in a picker dialog updates one end and its label, then calls actualizar again.
 * actualizar replaces any running CalcularTask. The task runs calclular off the UI thread, toggles
 * the loading view, and then either installs an ItemsAdapter on the RecyclerView or shows an
 * error. The six date fields keep months as 1-12, so every exchange with Calendar or
 * DatePickerDialog adds or subtracts 1.
 */
package com.veldario.registro.app.activities.EntreFechas;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.veldario.registro.R;
import com.veldario.registro.app.Util.ConverterObjectUtils;
import com.veldario.registro.app.activities.BaseActivity;
import com.veldario.registro.app.data.Clases.DataType.ItemEntreFechas;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;
import com.veldario.registro.app.data.dataBase.DBConstants.DineroEntreFechasQuery;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class EntreFechas extends BaseActivity {
    /**
     * Dialog ids passed to showDialog; onCreateDialog maps each one to the picker for one end of
     * the range.
     */
    static final int DATE_DIALOG_D = 999;
    static final int DATE_DIALOG_H = 998;

    /**
     * The running query task, or null when none is running; actualizar cancels it before starting
     * another, and onPostExecute clears it.
     */
    CalcularTask task = null;
    @InjectView(R.id.my_recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.desde)
    TextView desde;
    @InjectView(R.id.hasta)
    TextView hasta;
    @InjectView(R.id.loading_view)
    View loading_view;

    private RecyclerView.Adapter mAdapter;

    /**
     * Start and end of the range as day, 1-based month and four-digit year, shared by the labels,
     * the dialogs and calclular.
     */
    private int yearDesde;
    private int monthDesde;
    private int dayDesde;
    private int yearHasta;
    private int monthHasta;
    private int dayHasta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entre_fechas);
        ButterKnife.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        Calendar cal = Calendar.getInstance();
        DateFormat dateY = new SimpleDateFormat("yyyy");
        DateFormat dateM = new SimpleDateFormat("MM");
        DateFormat dateD = new SimpleDateFormat("dd");
        // Each part comes from formatting the current time with its own pattern, so a dd of 07
        // gives 7 and MM is already 1-based.
        dayDesde = Integer.valueOf(dateD.format(cal.getTime()));
        dayHasta = Integer.valueOf(dateD.format(cal.getTime()));
        monthDesde = Integer.valueOf(dateM.format(cal.getTime()));
        monthHasta = Integer.valueOf(dateM.format(cal.getTime()));
        yearDesde = Integer.valueOf(dateY.format(cal.getTime()));
        yearHasta = Integer.valueOf(dateY.format(cal.getTime()));
        // The first query therefore covers only the current day.
        updateHasta();
        updatDesde();
        actualizar();
    }

    public void actualizar(){
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older result
        // cannot overwrite the list for a newer range.
        if (task != null){
            task.cancel(true);
        }
        task = new CalcularTask();
        task.execute((Void) null);
    }

    /**
     * Shows either the progress view or the list, never both.
     */
    public void setLoading(boolean b) {
        if (b){
            loading_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            loading_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public class CalcularTask extends AsyncTask<Void,Void,Boolean> {
        /**
         * Written by doInBackground on a worker thread and read by onPostExecute, which AsyncTask
         * runs afterwards on the UI thread.
         */
        List<ItemEntreFechas> list;

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Any exception from the queries becomes false, which onPostExecute turns into the
            // generic retry message.
            try {
                list = calclular();
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            setLoading(false);
            if (ok){
                mRecyclerView.setVisibility(View.VISIBLE);
                // specify an adapter
                mAdapter = new ItemsAdapter(list,EntreFechas.this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mostrarError(getString(R.string.se_produjo_problema_intente_de_nuevo));
            }
            // Clearing the reference lets the next actualizar skip cancelling a finished task.
            task = null;
        }
    }

    /**
     * Builds the adapter rows. The first row is the money total or a no-money notice. After it
     * comes either a header row followed by one row per product, or a no-sales notice. Both
     * queries bind the same two bound strings.
     */
    public LinkedList<ItemEntreFechas> calclular() {
        LinkedList<ItemEntreFechas> list = new LinkedList<ItemEntreFechas>();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar1 = Calendar.getInstance();
        // Calendar.set changes only the date fields; the time of day stays, but only yyyyMMdd is
        // formatted.
        calendar1.set(yearDesde,monthDesde-1,dayDesde);
        // Bounds are yyyyMMdd followed by 0000 for the start and 9999 for the end. As strings, any
        // twelve-character value whose first eight characters name a day from start to end, both
        // included, sorts between them.
        String fechaini = dateFormat.format(calendar1.getTime())+"0000";
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(yearHasta,monthHasta-1,dayHasta);
        String fechafin = dateFormat.format(calendar2.getTime())+"9999";
        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd =  dbh.getDb();
        String[] fechas = new String[2];
        fechas[0] = fechaini;
        fechas[1] = fechafin;
        Cursor c = bd.rawQuery(DineroEntreFechasQuery.dienroEntreFechas,fechas);
        BigDecimal cash;
        if (c.moveToFirst()){
            // Column 0 is read as an int before conversion; a null result is shown as the no-money
            // notice, just like an empty cursor.
            cash = ConverterObjectUtils.getBigDecimalFromDB(c.getInt(0));
            if(cash == null){
                list.add(new ItemEntreFechas(getString(R.string.no_hay_dinero_entre_fechas),"",true,false));
            }else {
                list.add(new ItemEntreFechas(getString(R.string.dienro_recaudado),"$ "+cash.toString(),true,false));
            }
        } else {
            list.add(new ItemEntreFechas(getString(R.string.no_hay_dinero_entre_fechas),"",true,false));
        }
        c.close();

        c = bd.rawQuery(DineroEntreFechasQuery.productosentreFechas,fechas);

        if (c.moveToFirst()){
            // Header row, the only one built with the fourth flag true; each product row takes its
            // name from column 1 and its quantity from column 2.
            list.add(new ItemEntreFechas(getString(R.string.nombre_producto),getString(R.string.cantidad_vendida),false,true));
            do {
                String nombreP = c.getString(1);
                BigDecimal cantP = ConverterObjectUtils.getBigDecimalFromDB(c.getInt(2));
                list.add(new ItemEntreFechas(nombreP,String.valueOf(cantP),false,false));
            } while(c.moveToNext());
        } else {
            list.add(new ItemEntreFechas(getString(R.string.no_hay_ventas_entre_fechas),"",true,false));
        }
        c.close();
        // Closed only after both cursors are closed.
        dbh.close();
        return list;
    }

    private void updateHasta() {
        // Prints day/month/year without zero padding, so day 5 of month 3 shows as 5/3 followed by
        // the year.
        hasta.setText(getString(R.string.hasta) +dayHasta +"/"+monthHasta+"/"+yearHasta);
    }
    private void updatDesde() {
        desde.setText(getString(R.string.desde)+dayDesde+"/"+monthDesde+"/"+yearDesde);
    }


    @OnClick(R.id.vDesde)
    public void adesde() {
        // Goes through the Activity's managed dialogs, which create each id's dialog once in
        // onCreateDialog and reuse it later.
        showDialog(DATE_DIALOG_D);
    }

    public DatePickerDialog.OnDateSetListener datePickerListenerD
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            EntreFechas.this.yearDesde = selectedYear;
            // DatePicker reports months 0-11, so 1 is added to keep the stored 1-12 form; for
            // example, 2 becomes 3.
            EntreFechas.this.monthDesde = selectedMonth+1;
            EntreFechas.this.dayDesde = selectedDay;
            updatDesde();
            actualizar();
        }
    };

    @OnClick(R.id.vHasta)
    public void ahasta() {
        showDialog(DATE_DIALOG_H);
    }

    private DatePickerDialog.OnDateSetListener datePickerListenerH = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            yearHasta = selectedYear;
            monthHasta = selectedMonth+1;
            dayHasta = selectedDay;
            updateHasta();
            actualizar();
        }
    };

    /**
     * Opens each picker on the stored date, turning the month back to 0-based, and returns null
     * for any other id.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_D:
                dialog = new DatePickerDialog(this,
                        datePickerListenerD,
                        yearDesde,monthDesde - 1, dayDesde);
                break;
            case DATE_DIALOG_H:
                dialog = new DatePickerDialog(this,
                        datePickerListenerH,
                        yearHasta,monthHasta - 1, dayHasta);
                break;
        }
        return dialog;

    }
}
