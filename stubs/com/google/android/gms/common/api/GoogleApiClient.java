// Stand-in for Google Play services' GoogleApiClient, which no registry here serves: only the type
// that sync/Backup names.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
