package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.MyApplyBean;
import app.ui.activity.check.SearchResultActivity;

/**
 * Searches from this item's start and end coordinates.
 */
class MyApplyListAdapter$3
  implements View.OnClickListener
{
  final MyApplyListAdapter adapter;
  final int position;

  MyApplyListAdapter$3(MyApplyListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, SearchResultActivity.class);
    // Each end is sent as "lng,lat", e.g. onLng 113.9, onLat 22.5 gives "113.9,22.5".
    intent.putExtra("onLngLat", ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).onLng + "," + ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).onLat);
    intent.putExtra("offLngLat", ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).offLng + "," + ((MyApplyBean.ReturnData)this.adapter.items.get(this.position)).offLat);
    intent.putExtra("mode", "LngLat");
    // Place names are sent as empty strings.
    intent.putExtra("startName", "");
    intent.putExtra("endName", "");
    intent.putExtra("onAdName", "");
    intent.putExtra("offAdName", "");
    this.adapter.context.startActivity(intent);
  }
}
