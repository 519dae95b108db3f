package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.InformBean;
import app.ui.activity.my.InfromContextActivity;
import app.utils.CrashReporter;

/**
 * Opens the selected notice; the item is looked up by position when clicked.
 */
class InformAdapter$1
  implements View.OnClickListener
{
  final InformAdapter adapter;
  final int position;

  InformAdapter$1(InformAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // A position that no longer fits items, or a failed start, lands in the catch.
    try
    {
      String title = ((InformBean.ReturnData)this.adapter.items.get(this.position)).title;
      String content = ((InformBean.ReturnData)this.adapter.items.get(this.position)).content;
      Intent intent = new Intent();
      intent.setClass(this.adapter.context, InfromContextActivity.class);
      intent.putExtra("title", title);
      intent.putExtra("msg", content);
      intent.putExtra("type", "info");
      this.adapter.context.startActivity(intent);
    }
    catch (Exception e)
    {
      // Errors are uploaded, not shown; the click then does nothing visible.
      CrashReporter.uploadErrorLog(this.adapter.context, "InformAdapter", e);
    }
  }
}
