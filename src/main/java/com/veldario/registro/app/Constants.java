/*
 * Groups the app's fixed values into nested classes by concern: store and contact strings,
 * preference keys, database and backup paths and limits, the backup sync interval, and parameter
 * keys grouped under screen names. Every member is static, so they are read without creating any
 * instance. Many screen groups reuse the same key strings, such as "id_cli" and "nombre_cli", so a
 * value stored under one group's constant is read back by another group's constant with the same
 * string.
 */
package com.veldario.registro.app;

import java.io.File;

public final class Constants {

    public static class General {
        public static final String APP_LINK_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=com.veldario.registro";
        public static final String APP_MAIL = "contacto@app-soporte.example";
        public static final String APP_PACKAGE_GOOGLE_PLAY = "com.veldario.registro";
    }

    public static class Preferences {
        /**
         * The PREFERENCE_ constants below each hold a string equal to the constant's own name, so
         * renaming a constant leaves stored entries reachable only if its string stays the same.
         */
        public static final String PREFS_NAME = "REGISTRO_USER_PREFERENCES";
        public static final String PREFERENCE_ULTIMO_CLIENTE = "PREFERENCE_ULTIMO_CLIENTE";
        public static final String PREFERENCE_ORDEN_INTELIGENTE = "PREFERENCE_ORDEN_INTELIGENTE";
        public static final String PREFERENCE_BACKUP_FOLDER = "PREFERENCE_BACKUP_FOLDER";
        public static final String PREFERENCE_BASE_DIRECTORY = "PREFERENCE_BASE_DIRECTORY";
        public static final String PREFERENCE_CLIENTES_IMG_DIRECTORY = "PREFERENCE_CLIENTES_IMG_DIRECTORY";
        public static final String PREFERENCE_RESPALDO_AUTOMATICO = "PREFERENCE_RESPALDO_AUTOMATICO";
        public static final String PREFERENCE_FRIST_TIME = "PREFERENCE_FRIST_TIME";
    }

    public static class DataBase {
        /**
         * Each relative path starts with File.separator, so it is joined to a base directory
         * string by plain concatenation, with no separator at the end of the base.
         */
        public static final String RELATIVE_PATH_DB_DIRECTORY = File.separator + "database";
        /**
         * DB_NAME is a compile-time constant, so using it before its declaration still gives its
         * value rather than null; with "/" as separator this yields
         * "/database/databases/administracion".
         */
        public static final String RELATIVE_PATH_DATA_BASE = RELATIVE_PATH_DB_DIRECTORY + File.separator + "databases"
                                                                        + File.separator + DataBase.DB_NAME;
        public static final String RELATIVE_PATH_BACKUP_DIRECTORY = File.separator + "backup";

        public static final String DB_NAME = "administracion";
        public static final int DB_VERSION = 9;

    }

    public static class Backup {
        public static final String NOMBRE_ARCHIVO_RESPALDO = "registro-database";
        /**
         * 19 * 3600L = 68400 seconds, or 19 hours; the L keeps the product a long. The field is
         * not final, and RegistroApplication reads it only when it first creates the sync account,
         * so a later change does not alter a periodic sync already registered.
         */
        public static long frequency_in_seconds = 19 * 3600L;
        public static final int MAX_ARCHIVOS_RESPALDO = 20;

    }

    public static class TutorialActivity {
        public static final String PARAM_FORZAR_INTRO = "PARAM_FORZAR_INTRO";
    }

    public static class VerCliente{
        public static final String ID_CLIENTE = "id_cli";
    }

    /**
     * QUERY_PROD_NUMBER and the id and name keys are separate strings, but ID_CLIENTE and
     * NOMBRE_CLIENTE match the strings used by the other screen groups.
     */
    public static class ListarProductosActivity{
        public static final String QUERY_PROD_NUMBER = "query_listProd";
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE = "nombre_cli";
        public static final String ID_PRODUCTO = "id_prod";
        public static final String NOMBRE_PRODUCTO = "nombre_prod";

        //opciones del menu
        public static final String ODER_PARAM_NOMBRE = "0";
        /**
         * Menu order options are held as numeric strings and compared as strings.
         */
        public static final String ODER_PARAM_SIN_PRECIO_ESPECIAL = "2";
    }

    public static class EditarClienteActivity{
        public static final String ID_CLIENTE = "id_cli";
    }

    public static class EntregaDineroActivity{
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE = "nombre_cli";
    }

    public static class CrearEditarProductoActivity{
        public static final String ID_PRODUCTO = "id_cli";
    }

    public static class VerDineroClienteActivity{
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE  = "nombre_cli";
    }

    public static class VerComprasClienteActivity{
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE  = "nombre_cli";
    }

    public static class NuevaVentaActivity{
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE = "nombre_cli";
        public static final String ULTIMA_VENTA = "ult_venta";
    }

    public static class CompraIndividualActivity{
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE = "nombre_cli";
        public static final String ID_PRODUCTO = "id_prod";
        public static final String NOMBRE_PRODUCTO = "nombre_prod";
        public static final String PRECIO_UNIDAD = "prod_precioporunidad";
        public static final String CANT_UNIDADES = "prod_cantidadunidades";
    }

    public static class ListarPreciosEspecialesActivity {
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE = "nombre_cli";
        public static final String ID_PRODUCTO = "id_prod";
    }

    public static class ModificarPrecioEspecialActivity {
        public static final String ID_CLIENTE = "id_cli";
        public static final String NOMBRE_CLIENTE = "nombre_cli";
        public static final String ID_PRODUCTO = "id_prod";
    }

    /**
     * SHA-1 fingerprints for debug and release builds.
     */
    private static final String
            certificate_test_SHA1 = "04:3C:29:44:58:E2:01:1E:2F:C0:39:0B:6D:6C:50:C2:54:BC:FA:D2";

    private static final String
            certificado_prod_SHA1 = "B2:59:6D:BE:DA:DA:11:1C:B1:6A:89:6F:1E:FA:5C:95:5D:40:B1:79";
}
