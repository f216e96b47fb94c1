/*
 * Base screen for the app's activities: it hands out an opened database helper, shows error
 * messages as timed in-app banners, and turns the action bar's Home button into a jump back to
 * CarouselActivity. Subclasses call getDBHelper and mostrarError directly and pass menu items they
 * do not handle on to onOptionsItemSelected here.
 */
package com.veldario.registro.app.activities;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.devspark.appmsg.AppMsg;
import com.veldario.registro.R;
import com.veldario.registro.app.activities.Main.CarouselActivity;
import com.veldario.registro.app.data.dataBase.AdminSQLiteOpenHelper;

public class BaseActivity extends ActionBarActivity {

    /**
     * Returns a helper after openDataBase(0), or throws when the database cannot be opened; the
     * caller owns it and must close it and its database when done.
     */
    public AdminSQLiteOpenHelper getDBHelper(){
        AdminSQLiteOpenHelper dbh = new AdminSQLiteOpenHelper(BaseActivity.this);
        try {
            dbh.openDataBase(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return dbh;
    }

    public  void  mostrarError(String error){
        AppMsg.Style st = new AppMsg.Style(3000,R.color.color_error);
        AppMsg msg = AppMsg.makeText(this,error,st);
        // The style is built with 3000 and the error colour, then setDuration(8000) is applied
        // afterwards, so the banner uses the later 8000 ms value.
        msg.setDuration(8000);
        msg.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
            {
                Intent intent = new Intent(this,CarouselActivity.class);
                // CLEAR_TOP with SINGLE_TOP finishes every activity above an existing
                // CarouselActivity and delivers the intent to that instance instead of stacking a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                handled = true;
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
