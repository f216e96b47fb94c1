// Stand-in for Google Drive's Query, which no registry here serves: only the type that sync/Backup names.
package com.google.android.gms.drive.query;

public class Query {
}
