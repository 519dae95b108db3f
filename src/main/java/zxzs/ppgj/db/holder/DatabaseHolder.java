/*
 * Builds an InformDatabaseHelper for the given context and keeps it in a private field; the
 * database file is opened only when the helper is asked for it.
 */
package zxzs.ppgj.db.holder;

import android.content.Context;

import zxzs.ppgj.db.InformDatabaseHelper;

public class DatabaseHolder {
    private InformDatabaseHelper informHelper;

    public DatabaseHolder(Context context) {
        informHelper = new InformDatabaseHelper(context);
    }
}
