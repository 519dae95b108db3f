/*
 * Creates order.db at schema version 2 with MAIN_ORDER and SON_ORDER tables for locally kept
 * orders. Neither table declares a primary key or unique constraint. Every column except
 * SON_ORDER.runDate is declared varchar, so SQLite gives them text affinity and numbers written
 * there are stored and read back as text.
 */
package zxzs.ppgj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OrderDatabaseHelper extends SQLiteOpenHelper {
    public OrderDatabaseHelper(Context context) {
        // Changing the version from 2 runs onUpgrade on devices that already have the file.
        super(context, "order.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar lengths, so longer values are stored in full.
        db.execSQL("create table MAIN_ORDER(" +
                "id varchar(20) ," +//订单id
                "mainNo varchar(20)," +
                "orderTime varchar(20)," +
                "lineId varchar(20)," +
                "lineName varchar(20)," +
                "vehTime varchar(20)," +
                "startTime varchar(20)," +
                "onStationId varchar(20)," +
                "onStationName varchar(20)," +
                "offStationId varchar(20)," +
                "offStationName varchar(20)," +
                "userId varchar(20)," +
                "userName varchar(20)," +
                "originalPrice varchar(20)," +
                "tradePrice varchar(20)," +
                "alipayCost varchar(20)," +
                "status varchar(20)," +
                "payType varchar(20)," +
                "payNo varchar(20)," +
                "opType varchar(20)," +
                "dayNum varchar(20)," +
                "refundNum varchar(20)," +
                "remarks varchar(20)," +
                "saleDates varchar(20)," +
                "mileage varchar(20)," +
                "needTime varchar(20)" +
                ")");
        // SON_ORDER repeats most MAIN_ORDER columns and adds mainId, vehCode, perName and an
        // integer runDate; OrderDao reads and writes only MAIN_ORDER.
        db.execSQL("create table SON_ORDER(" +
                "id varchar(20)," +
                "mainId varchar(20)," +
                "runDate integer," +
                "lineId varchar(20)," +
                "lineName varchar(20)," +
                "vehTime varchar(20)," +
                "startTime varchar(20)," +
                "onStationId varchar(20)," +
                "onStationName varchar(20)," +
                "offStationId varchar(20)," +
                "offStationName varchar(20)," +
                "originalPrice varchar(20)," +
                "tradePrice varchar(20)," +
                "alipayCost varchar(20)," +
                "status varchar(20)," +
                "userId varchar(20)," +
                "userName varchar(20)," +
                "vehCode varchar(20)," +
                "perName varchar(20)," +
                "mileage varchar(20)," +
                "needTime varchar(20)" +
                ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading only empties both tables and leaves their columns as they were, so a column
        // added in onCreate reaches only fresh installs.
        db.execSQL("delete from MAIN_ORDER");
        db.execSQL("delete from SON_ORDER");
    }
}
