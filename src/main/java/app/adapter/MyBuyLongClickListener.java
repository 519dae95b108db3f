/*
 * Turns a long press on a card into a confirmed delete. It shows a dialog, and only the positive
 * button sends a POST with the stored user id, phone and key code plus the entry's id.
 * MyBuyDeleteCallback handles the reply: when returnCode is 500 it removes that entry from the
 * adapter's list and refreshes, and otherwise it shows the returned message.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.utils.PrefsHelper;

class MyBuyLongClickListener implements View.OnLongClickListener{
    final MyBuyListAdapter adapter;
    final int position;

    MyBuyLongClickListener(MyBuyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        //其实只要走了长按就没有走点击
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("确定要删除该条记录？");
        builder.setPositiveButton("确定", new DeleteConfirmListener(this));
        builder.setNegativeButton("取消", null);
        // Not cancelable, so only one of the two buttons closes it; the negative button's null
        // listener just dismisses.
        builder.setCancelable(false);
        builder.show();
        return true;
    }

    private static class DeleteConfirmListener
        implements DialogInterface.OnClickListener
    {
        final MyBuyLongClickListener listener;

        DeleteConfirmListener(MyBuyLongClickListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            com.b.a.a_2 httpClient = new com.b.a.a_2();
            com.b.a.c.f params = new com.b.a.c.f();
            params.b("userId", PrefsHelper.getString(this.listener.adapter.context, "userid"));
            params.b("userName", PrefsHelper.getString(this.listener.adapter.context, "userphone"));
            params.b("keyCode", PrefsHelper.getString(this.listener.adapter.context, "keycode"));
            // The entry is looked up by the held position when the delete is confirmed, not when
            // the card was bound.
            params.b("id", this.listener.adapter.items.get(this.listener.position).id);
            httpClient.a(com.b.a.c.b.d.POST, "https://bus-service.example/customer/phone/buy/del", params, new MyBuyDeleteCallback(this.listener));
        }
    }
}
