package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.AttentionFragmentBuyBean;
import app.ui.activity.check.LineDetailActivity;
import app.utils.ToastUtils;

/**
 * Click handler whose action depends on the status of the bought item.
 */
class MyBuyListAdapter$1
  implements View.OnClickListener
{
  final MyBuyListAdapter adapter;
  final int position;

  MyBuyListAdapter$1(MyBuyListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // status must be a decimal integer string; parseInt throws on anything else.
    switch (Integer.parseInt(((AttentionFragmentBuyBean.ReturnData)this.adapter.items.get(this.position)).status))
    {
    // Only status 5 opens line detail; 6 and 8 have their own toasts.
    case 5: 
    {
      Intent intent = new Intent(this.adapter.context, LineDetailActivity.class);
      intent.putExtra("lineId", ((AttentionFragmentBuyBean.ReturnData)this.adapter.items.get(this.position)).lineId);
      intent.putExtra("vehTime", ((AttentionFragmentBuyBean.ReturnData)this.adapter.items.get(this.position)).vehTime);
      intent.putExtra("onStationId", ((AttentionFragmentBuyBean.ReturnData)this.adapter.items.get(this.position)).onStationId);
      intent.putExtra("offStationId", ((AttentionFragmentBuyBean.ReturnData)this.adapter.items.get(this.position)).offStationId);
      // openType 1 is used here; the applied list sends 2.
      intent.putExtra("openType", 1);
      this.adapter.context.startActivity(intent);
      break;
    }
    case 6: 
      ToastUtils.showToast("线路已撤销，详细请咨询客服！", this.adapter.context);
      break;
    case 8: 
      ToastUtils.showToast("线路已终止，详细请咨询客服！", this.adapter.context);
      break;
    // Any other status, including unknown ones, shows the cancelled toast.
    default: 
      ToastUtils.showToast("线路已取消，详细请咨询客服！", this.adapter.context);
      break;
    }
  }
}
