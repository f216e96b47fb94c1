// Stand-in for Google Drive's DriveId, which no registry here serves: only the type that sync/Backup names.
package com.google.android.gms.drive;

public class DriveId {
}
