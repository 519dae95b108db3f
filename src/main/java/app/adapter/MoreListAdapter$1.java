package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.MoreListBean;
import app.ui.activity.my.MoreDetailActivity;

/**
 * Opens the detail screen for the item at the captured position.
 */
class MoreListAdapter$1
  implements View.OnClickListener
{
  final MoreListAdapter adapter;
  final int position;

  MoreListAdapter$1(MoreListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, MoreDetailActivity.class);
    intent.putExtra("title", ((MoreListBean.ReturnData)this.adapter.items.get(this.position)).title);
    // Appending "" sends id as a String extra, so the receiver must read a String.
    intent.putExtra("id", ((MoreListBean.ReturnData)this.adapter.items.get(this.position)).id + "");
    this.adapter.context.startActivity(intent);
  }
}
