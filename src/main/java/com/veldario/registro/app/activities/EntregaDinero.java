package com.veldario.registro.app.activities;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.Utils;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.Clases.ClienteDinero;
import com.veldario.registro.app.data.DAO.ClienteDineroDAO;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Money handed over by the client of the "id_cli" extra: it is stored as a ClienteDinero dated now
 * and lowers the client's debt, both in one transaction.
 */
public class EntregaDinero extends BaseActivity {

    @InjectView(R.id.monto_layout)
    TextInputLayout montoLayout;
    @InjectView(R.id.monto)
    EditText monto;

    private int idCli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrega_dinero);
        ButterKnife.inject(this);

        idCli = getIntent().getExtras().getInt(Constants.EntregaDineroActivity.ID_CLIENTE);
        setTitle(getString(R.string.entrega_de, getIntent().getExtras().getString(Constants.EntregaDineroActivity.NOMBRE_CLIENTE)));
    }

    @OnClick(R.id.confirmar)
    public void confirmar() {
        String texto = monto.getText().toString();
        if (TextUtils.isEmpty(texto)) {
            montoLayout.setErrorEnabled(true);
            montoLayout.setError(getString(R.string.campo_no_vacio));
            return;
        }
        if (!Utils.esNumero(texto)) {
            montoLayout.setErrorEnabled(true);
            montoLayout.setError(getString(R.string.numero_no_valido));
            return;
        }
        BigDecimal dinero = new BigDecimal(texto);

        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        bd.beginTransaction();
        try {
            ClienteDinero clienteDinero = new ClienteDinero();
            clienteDinero.setIdCliente(idCli);
            clienteDinero.setDinero(dinero);
            clienteDinero.setFecha(new Date());
            ClienteDineroDAO.insert(bd, clienteDinero);

            Cliente cliente = ClientesDAO.getCliente(bd, idCli);
            cliente.setDeuda(cliente.getDeuda().subtract(dinero));
            ClientesDAO.update(bd, cliente);
            bd.setTransactionSuccessful();
        } catch (Exception e) {
            mostrarError(e.getMessage());
            return;
        } finally {
            bd.endTransaction();
            dbh.close();
        }
        finish();
    }
}
