/*
 * Sets up process-wide state at startup. It stores the application Context in a static field for
 * code that has no Context of its own, and installs a Picasso singleton built on an OkHttp
 * downloader. It then ensures a local sync account exists and asks for an immediate manual sync.
 * The account is found or created once in onCreate and kept in appAccount, and requestForcedSync
 * does nothing until that field is set.
 */
package com.veldario.registro.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

public class RegistroApplication extends MultiDexApplication{

    private static Context context;

    private Account appAccount = null;

    public void onCreate(){
        super.onCreate();
        RegistroApplication.context = getApplicationContext();

        Picasso.Builder builder = new Picasso.Builder(this);
        // The second argument is the disk cache limit in bytes; Integer.MAX_VALUE leaves the cache
        // with no practical size limit.
        builder.downloader(new OkHttpDownloader(this, Integer.MAX_VALUE));
        Picasso built = builder.build();
        // Picasso then draws colored corner markers on images showing whether each came from
        // memory, disk or network, and logs every request.
        built.setIndicatorsEnabled(true);
        built.setLoggingEnabled(true);
        // Picasso accepts this only once and only before its default instance is created, so this
        // must run before any image load.
        Picasso.setSingletonInstance(built);

        // Order matters: requestForcedSync returns without effect while appAccount is null, and
        // setupAppAccount is what sets it.
        setupAppAccount();
        requestForcedSync();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before code in secondary dex files is loaded.
        MultiDex.install(this);

        RegistroApplication.context = getApplicationContext();
        // appAccount is still null at this point because setupAppAccount runs only in onCreate, so
        // this call returns without requesting a sync.
        requestForcedSync();
    }

    public static Context getAppContext(){
        return RegistroApplication.context;
    }

    public static AdRequest getAnunciosRequest() {
        return new AdRequest.Builder().build();
    }

    public void requestForcedSync(){
        if(appAccount != null) {
            Bundle settingBundle = new Bundle();
            // A manual sync runs at once, even when automatic sync is turned off on the device.
            settingBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(appAccount, "com.veldario.registro.app.provider.dummyprovider", settingBundle);
        }
    }

    private void setupAppAccount() {
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.veldario.registro.app.account");
        // Reuses the first account of this type, so repeated launches do not create duplicates.
        if(accounts.length > 0)
            appAccount = accounts[0];
        else {
            appAccount = new Account("Registro Account", "com.veldario.registro.app.account");
            // Creates the account with a null password and null user data.
            accountManager.addAccountExplicitly(appAccount, null, null );

            ContentResolver.setSyncAutomatically(appAccount, "com.veldario.registro.app.provider.dummyprovider", true);
            ContentResolver.setIsSyncable(appAccount, "com.veldario.registro.app.provider.dummyprovider", 1);

            // Registers a periodic sync every Constants.Backup.frequency_in_seconds (68400 s) with
            // empty extras. This happens only when the account is first created.
            ContentResolver.addPeriodicSync(appAccount, "com.veldario.registro.app.provider.dummyprovider", new Bundle(), Constants.Backup.frequency_in_seconds);
        }
    }

}
