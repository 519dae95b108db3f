package app.adapter;

import zxzs.ppgj.bean.BaseBean;
import app.utils.CrashReporter;
import app.utils.GsonUtils;
import app.utils.ToastUtils;

/**
 * Result callback for deleting one bought row. On failure, or when the server refuses the delete,
 * it shows the returned message as a toast.
 */
class MyBuyDeleteCallback  extends com.b.a.c.a.d<String>{
    final MyBuyLongClickListener listener;
    final Object item;

    MyBuyDeleteCallback(MyBuyLongClickListener listener) {
        this.listener = listener;
        this.item = listener.adapter.items.get(listener.position);
    }

    @Override
    public void a(com.b.a.b.b_2 error, String val) {
        ToastUtils.showToast(val,listener.adapter.context);
    }

    @Override
    public void a(com.b.a.c.h<String> res) {
        try {
            BaseBean reply = GsonUtils.fromJson(res.a, BaseBean.class);
            if (reply.returnCode != 500) {
                ToastUtils.showToast(reply.returnInfo, listener.adapter.context);
                return;
            }
            // Removes the item taken when the delete was sent, wherever the list has since moved
            // it, then redraws.
            listener.adapter.items.remove(item);
            listener.adapter.notifyDataSetChanged();
        }catch (Exception ex){
            CrashReporter.uploadErrorLog(listener.adapter.context,"MyBuyListAdapter",ex);
        }
    }
}
