package app.adapter;

import app.utils.CrashReporter;
import app.utils.ToastUtils;

/**
 * Result callback for deleting one bought row. On failure it shows the returned message as a
 * toast.
 */
class MyBuyDeleteCallback  extends com.b.a.c.a.d<String>{
    final MyBuyLongClickListener listener;

    MyBuyDeleteCallback(MyBuyLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(com.b.a.b.b_2 error, String val) {
        ToastUtils.showToast(val,listener.adapter.context);
    }

    @Override
    public void a(com.b.a.c.h<String> res) {
        try {
            // Removes by the index captured at long-press time, then redraws. An out-of-range
            // index is caught and reported.
            listener.adapter.items.remove(listener.position);
            listener.adapter.notifyDataSetChanged();
        }catch (Exception ex){
            CrashReporter.uploadErrorLog(listener.adapter.context,"MyBuyListAdapter",ex);
        }
    }
}
