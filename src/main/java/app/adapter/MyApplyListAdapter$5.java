package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Shows a fixed toast and opens nothing.
 */
class MyApplyListAdapter$5
  implements View.OnClickListener
{
  final MyApplyListAdapter adapter;

  MyApplyListAdapter$5(MyApplyListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ToastUtils.showToast("线路已终止，详细请咨询客服！", this.adapter.context);
  }
}
