/*
 * Declares an empty class in the DAO package with no members.
 */
package com.veldario.registro.app.data.DAO;

public class PreferenceDAO {
}
