/*
 * Reads and writes order rows in the MAIN_ORDER table of order.db. Each method opens its own
 * OrderDatabaseHelper, takes a writable database, runs one delete, query or insert, and closes the
 * database before returning, so no connection is kept between calls. Reads return only rows whose
 * userName equals the phone number stored in preferences under userphone, while insertMainOrder
 * fills userName from the order's getUserName.
 */
package zxzs.ppgj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import zxzs.ppgj.bean.OrderBean.MainOrderBean;
import zxzs.ppgj.bean.OrderBean.SonOrderBean;
import app.utils.DebugLog;
import app.utils.PrefsHelper;

public class OrderDao {
    private Context context;
    /**
     * Must match the table name created in OrderDatabaseHelper.onCreate.
     */
    private static String mainOrderTable = "MAIN_ORDER";

    public OrderDao(Context context) {
        this.context = context;
    }

    /**
     * Deletes every MAIN_ORDER row with the given lineId, whichever user it belongs to, and
     * returns how many rows went, 0 when none match.
     */
    public int deleteByLineId(String lineId) {
        OrderDatabaseHelper orderDHelper = new OrderDatabaseHelper(context);
        SQLiteDatabase db = orderDHelper.getWritableDatabase();
        int i = db.delete(mainOrderTable, "lineId=?", new String[]{lineId});
        db.close();
        return i;
    }


    /**
     * 查询当前用户的主订单，转换为子订单列表
     */
    public List<SonOrderBean> querySonOrders() {
        List<SonOrderBean> list = new ArrayList<>();
        // The TreeSet sorts results by SonOrderBean's natural ordering and drops any order that
        // compares equal to one already added, keeping the first.
        Set<SonOrderBean> orders = new TreeSet<>();
        OrderDatabaseHelper orderDHelper = new OrderDatabaseHelper(context);
        SQLiteDatabase db = orderDHelper.getWritableDatabase();
        // Only rows whose userName equals this stored value are selected.
        String userPhone = PrefsHelper.getString(context, "userphone");

        // Cursor positions 0 to 11 follow this projection order, and the getString and getLong
        // calls below depend on it; reordering the names means renumbering them.
        Cursor cursor = db.query(mainOrderTable, new String[]{"startTime", "onStationName", "offStationName",
                        "originalPrice", "vehTime", "onStationId", "offStationId", "mileage", "needTime", "lineId", "orderTime", "id"},
                "userName = ?", new String[]{userPhone}, null, null, null);
        while (cursor.moveToNext()) {
            SonOrderBean sonOrder = new SonOrderBean();
            String startTime = cursor.getString(0);
            String onStationName = cursor.getString(1);
            String offStationName = cursor.getString(2);
            String originalPrice = cursor.getString(3);
            String vehTime = cursor.getString(4);
            String onStationId = cursor.getString(5);
            String offStationId = cursor.getString(6);
            String mileage = cursor.getString(7);
            String needTime = cursor.getString(8);
            String lineId = cursor.getString(9);
            String orderTime = cursor.getString(10);
            long id = cursor.getLong(11);

            sonOrder.setOffStationName(offStationName);
            // Columns are stored as text, so price and ids are parsed here; a non-numeric value
            // throws NumberFormatException and ends the whole query.
            sonOrder.setOriginalPrice(Double.valueOf(originalPrice));
            sonOrder.setStartTime(startTime);
            sonOrder.setOnStationName(onStationName);
            sonOrder.setVehTime(vehTime);
            sonOrder.setOnStationId(Long.valueOf(onStationId));
            sonOrder.setOffStationId(Long.valueOf(offStationId));
            sonOrder.setLineId(Long.valueOf(lineId));
            sonOrder.setMileage(mileage);
            sonOrder.setNeedTime(needTime);
            sonOrder.setOrderTime(orderTime);
            sonOrder.setId(id);
            orders.add(sonOrder);
        }
        cursor.close();
        db.close();
        // Copies the sorted, de-duplicated set into a list; no matching rows gives an empty list,
        // not null.
        list.addAll(orders);
        return list;
    }

    /**
     * Copies each MainOrderBean field into the column of the same name and inserts one row.
     */
    public void insertMainOrder(MainOrderBean mainOrder) {
        OrderDatabaseHelper orderDHelper = new OrderDatabaseHelper(context);
        SQLiteDatabase db = orderDHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", mainOrder.getId());
        values.put("mainNo", mainOrder.getMainNo());
        values.put("orderTime", mainOrder.getOrderTime());
        values.put("lineId", mainOrder.getLineId());
        values.put("lineName", mainOrder.getLineName());
        values.put("vehTime", mainOrder.getVehTime());
        values.put("startTime", mainOrder.getStartTime());
        values.put("onStationId", mainOrder.getOnStationId());
        values.put("onStationName", mainOrder.getOnStationName());
        values.put("offStationId", mainOrder.getOffStationId());
        values.put("offStationName", mainOrder.getOffStationName());
        values.put("userId", mainOrder.getUserId());
        values.put("userName", mainOrder.getUserName());
        values.put("originalPrice", mainOrder.getOriginalPrice());
        values.put("tradePrice", mainOrder.getTradePrice());
        values.put("alipayCost", mainOrder.getAlipayCost());
        values.put("status", mainOrder.getStatus());
        values.put("payType", mainOrder.getPayType());
        values.put("payNo", mainOrder.getPayNo());
        values.put("opType", mainOrder.getOpType());
        values.put("dayNum", mainOrder.getDayNum());
        values.put("refundNum", mainOrder.getRefundNum());
        values.put("remarks", mainOrder.getRemarks());
        values.put("saleDates", mainOrder.getSaleDates());
        values.put("mileage", mainOrder.getMileage());
        values.put("needTime", mainOrder.getNeedTime());

        // insert returns the new row id, or -1 on failure, which is only logged; MAIN_ORDER has no
        // key, so inserting the same order twice stores two rows.
        long id = db.insert(mainOrderTable, null, values);
        DebugLog.info(id + "");
        db.close();
    }
}
