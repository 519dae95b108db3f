package zxzs.ppgj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.adapter.CommonLineListAdapter;
import zxzs.ppgj.bean.OrderBean.SonOrderBean;
import zxzs.ppgj.db.OrderDao;

/**
 * The user's frequent lines on the search tab: the lines of the orders stored in order.db for the
 * logged-in phone, one row each. A row opens the line detail.
 */
public class BuyTicketFLView extends LinearLayout {

    public BuyTicketFLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Called once per created view. The lines come from the phone's order store, so the queue is
     * not needed.
     */
    public void load(RequestQueue requestQueue) {
        refresh();
    }

    /**
     * Reads the stored orders again (an order may have been made meanwhile) and rebuilds the rows.
     */
    public void refresh() {
        List<CommonLineListAdapter.Line> lines = new ArrayList<CommonLineListAdapter.Line>();
        for (SonOrderBean order : new OrderDao(getContext()).querySonOrders()) {
            lines.add(new CommonLineListAdapter.Line(order));
        }
        CommonLineListAdapter adapter = new CommonLineListAdapter(getContext(), lines);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
