package app.adapter;

import android.view.View;

import app.utils.ToastUtils;

/**
 * Shows a fixed toast and opens nothing.
 */
class MyLaunchListAdapter$1
  implements View.OnClickListener
{
  final MyLaunchListAdapter adapter;

  MyLaunchListAdapter$1(MyLaunchListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    ToastUtils.showToast("相关线路尚未开通，详细请咨询客服！", this.adapter.context);
  }
}
