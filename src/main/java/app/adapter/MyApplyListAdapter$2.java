package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.MyApplyBean;
import app.ui.activity.check.LineDetailActivity;

/**
 * Opens line detail for an applied route, using the item at the captured position.
 */
class MyApplyListAdapter$2
  implements View.OnClickListener
{
  final MyApplyListAdapter adapter;
  final int position;

  MyApplyListAdapter$2(MyApplyListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, LineDetailActivity.class);
    intent.putExtra("lineId", ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).lineId);
    intent.putExtra("vehTime", ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).vehTime);
    intent.putExtra("onStationId", ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).onStationId);
    intent.putExtra("offStationId", ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).offStationId);
    // openType 2 is used here; the bought-list path sends 1 for the same screen.
    intent.putExtra("openType", 2);
    this.adapter.context.startActivity(intent);
  }
}
