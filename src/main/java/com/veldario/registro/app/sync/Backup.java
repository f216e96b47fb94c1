/*
 * Declares the contract between a Drive backup service and its caller. The service is given a
 * BackupClient through init, builds a query for files in the app folder and uploads to it, and the
 * client receives the progress and dialog callbacks.
 */
package com.veldario.registro.app.sync;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.query.Query;

public class Backup {

    public interface BackupClient {

        void terminoElimarViejos();

        void terminoSubirArchivo();

        void finish();

        void showSuccessDialog();

        void showErrorDialog();
    }

    public interface BackupService {

        void init(@NonNull BackupClient client);

        GoogleApiClient getClient();

        Query createQueryDeArchivosEnAppFolder();

        void uploadToDrive(DriveId appFolderDriveId);

        void stop();

        void start();
    }
}
