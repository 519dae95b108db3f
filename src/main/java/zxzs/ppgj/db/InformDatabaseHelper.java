/*
 * Creates and maintains the local SQLite file infrom.db at schema version 3, with one infrom table
 * of rows holding type, info, time, an isread integer and a msgid.
 */
package zxzs.ppgj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InformDatabaseHelper extends SQLiteOpenHelper {
    public InformDatabaseHelper(Context context) {
        // Raising the version number from 3 makes existing installs run onUpgrade.
        super(context, "infrom.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id uses AUTOINCREMENT, so ids of deleted rows are not handed out again.
        db.execSQL("create table infrom (_id integer primary key autoincrement," +
                "type varchar(20)," +
                "info varchar(300)," +
                "time varchar(20)," +
                "isread integer," +
                "msgid integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade, whatever oldVersion is, drops and rebuilds the table, losing all stored
        // rows; this create statement must stay the same as the one in onCreate.
        db.execSQL("drop table infrom");
        db.execSQL("create table infrom (_id integer primary key autoincrement," +
                "type varchar(20)," +
                "info varchar(300)," +
                "time varchar(20)," +
                "isread integer," +
                "msgid integer)");
    }
}
