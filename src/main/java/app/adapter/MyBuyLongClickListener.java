package app.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * Long-press handler for one MyBuyListAdapter row. It keeps the row position captured at bind
 * time.
 */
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
        builder.setPositiveButton("确定", new MyBuyListAdapter$2$1(this));
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
        // Returning true consumes the long press, so the row's click listener does not also run.
        return true;
    }
}
