package com.veldario.registro.app.activities;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.veldario.registro.R;
import com.veldario.registro.app.Constants;
import com.veldario.registro.app.Util.ImageController;
import com.veldario.registro.app.data.Clases.Cliente;
import com.veldario.registro.app.data.DAO.ClientesDAO;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Creates a client, or edits the one whose id comes in the "id_cli" extra. A photo taken with the
 * camera is saved under the client's id once the client is stored.
 */
public class EditarCliente extends BaseActivity {

    private static final int REQUEST_IMAGE_CAPTURE = 1;

    @InjectView(R.id.nombre_layout)
    TextInputLayout nombreLayout;
    @InjectView(R.id.nombre)
    EditText nombre;
    @InjectView(R.id.ruc)
    EditText ruc;
    @InjectView(R.id.telefono)
    EditText telefono;
    @InjectView(R.id.direccion)
    EditText direccion;
    @InjectView(R.id.notas)
    EditText notas;
    @InjectView(R.id.posenreparto)
    EditText posenreparto;
    @InjectView(R.id.foto)
    ImageView foto;

    private Cliente cliente;
    private Bitmap fotoNueva;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_cliente);
        ButterKnife.inject(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(Constants.EditarClienteActivity.ID_CLIENTE)) {
            AdminSQLiteOpenHelper dbh = getDBHelper();
            cliente = ClientesDAO.getCliente(dbh.getDb(), extras.getInt(Constants.EditarClienteActivity.ID_CLIENTE));
            dbh.close();

            nombre.setText(cliente.getNombre());
            ruc.setText(cliente.getRuc());
            telefono.setText(cliente.getTelefono());
            direccion.setText(cliente.getDireccion());
            notas.setText(cliente.getNotas());
            posenreparto.setText(String.valueOf(cliente.getPosenreparto()));
            foto.setImageBitmap(ImageController.getBigImage(cliente.getId(), this));
            setTitle(getString(R.string.editar_cliente));
        } else {
            cliente = new Cliente();
            cliente.setDeuda(BigDecimal.ZERO);
            cliente.setFechaCreacion(new Date());
            cliente.setLatitud(0d);
            cliente.setLongitud(0d);
            foto.setImageBitmap(ImageController.getDefaultImage(this));
            setTitle(getString(R.string.nuevo_cliente));
        }
    }

    @OnClick(R.id.tomar_foto)
    public void tomarFoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without EXTRA_OUTPUT the camera returns its thumbnail under "data".
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null) {
            fotoNueva = (Bitmap) data.getExtras().get("data");
            foto.setImageBitmap(fotoNueva);
        }
    }

    @OnClick(R.id.confirmar)
    public void guardar() {
        String nombreCliente = nombre.getText().toString();
        if (TextUtils.isEmpty(nombreCliente)) {
            errorEnNombre(R.string.campo_no_vacio);
            return;
        }

        AdminSQLiteOpenHelper dbh = getDBHelper();
        SQLiteDatabase bd = dbh.getDb();
        if (ClientesDAO.existeClienteConNombre(bd, cliente.getId(), nombreCliente)) {
            dbh.close();
            errorEnNombre(R.string.ya_existe_cliente_con_nombre);
            return;
        }

        cliente.setNombre(nombreCliente);
        cliente.setRuc(ruc.getText().toString());
        cliente.setTelefono(telefono.getText().toString());
        cliente.setDireccion(direccion.getText().toString());
        cliente.setNotas(notas.getText().toString());
        String posicion = posenreparto.getText().toString();
        cliente.setPosenreparto(TextUtils.isEmpty(posicion) ? 0 : Integer.valueOf(posicion));

        bd.beginTransaction();
        try {
            if (cliente.getId() == null) {
                ClientesDAO.insertCliente(bd, cliente);
            } else {
                ClientesDAO.update(bd, cliente);
            }
            bd.setTransactionSuccessful();
        } catch (Exception e) {
            mostrarError(e.getMessage());
            return;
        } finally {
            bd.endTransaction();
            dbh.close();
        }

        if (fotoNueva != null) {
            ImageController.saveClientImage(cliente.getId(), fotoNueva);
        }
        finish();
    }

    private void errorEnNombre(int mensaje) {
        nombreLayout.setErrorEnabled(true);
        nombreLayout.setError(getString(mensaje));
        nombre.requestFocus();
    }
}
