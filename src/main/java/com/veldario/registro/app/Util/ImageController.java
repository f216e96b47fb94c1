/*
 * Loads and saves client photos stored as "<id>.jpeg" in the directory returned by
 * Utils.getClientPDir, which creates that directory if it is missing. When no file exists, the
 * loaders fall back to bundled drawables, and getImagePath returns null. saveClientImage writes to
 * the same path the loaders read, so a saved photo replaces the default for that client.
 */
package com.veldario.registro.app.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.veldario.registro.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageController {
    public static Bitmap getSmallImage(long idCliente,Context ctx) {
        String mCurrentPhotoPath = Utils.getClientPDir() + idCliente + ".jpeg";
        File f = new File(mCurrentPhotoPath);
        if (!f.exists()) {
            // The small-view fallback is the clientesmall drawable; getBigImage falls back to the
            // larger cliente drawable instead.
            return BitmapFactory.decodeResource(ctx.getResources(), R.drawable.clientesmall);
        }

        // decodeFile returns null if the file exists but cannot be decoded.
        return BitmapFactory.decodeFile(mCurrentPhotoPath);
    }

    public static Bitmap getDefaultImage(Context ctx){
        return BitmapFactory.decodeResource(ctx.getResources(), R.drawable.cliente);
    }

    public static Bitmap getBigImage(int idCliente,Context ctx) {
        String mCurrentPhotoPath = Utils.getClientPDir() + idCliente + ".jpeg";
        File f = new File(mCurrentPhotoPath);
        if (!f.exists()) {
            return getDefaultImage(ctx);
        }else {
            return BitmapFactory.decodeFile(mCurrentPhotoPath);
        }
    }

    public static String getImagePath(long idCLiente) {
        String mCurrentPhotoPath = Utils.getClientPDir() + idCLiente + ".jpeg";
        File f = new File(mCurrentPhotoPath);
        if (!f.exists()) {
            return null;
        }
        return mCurrentPhotoPath;
    }

    public static void saveClientImage(long id, Bitmap bitmap) {
        File filename = new File(Utils.getClientPDir(),id + ".jpeg");

        // Try-with-resources closes the stream even when compression fails. Any failure is only
        // printed, so the caller gets no sign the save did not happen.
        try (FileOutputStream out = new FileOutputStream(filename)) {
            // JPEG quality 70 out of 100. An existing file for the same id is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
