package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Shows a fixed toast and opens nothing.
 */
class MyApplyListAdapter$4
  implements View.OnClickListener
{
  final MyApplyListAdapter adapter;

  MyApplyListAdapter$4(MyApplyListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ToastUtils.showToast("线路已撤销，详细请咨询客服！", this.adapter.context);
  }
}
