package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.AdvertListBean;
import app.ui.activity.check.AdvertActivity;

/**
 * Click handler for one advert list item; opens AdvertActivity for that item.
 */
class AdvertPageAdapter$1
  implements View.OnClickListener
{
  final AdvertAdapter adapter;
  final AdvertListBean.ReturnData data;

  AdvertPageAdapter$1(AdvertAdapter adapter, AdvertListBean.ReturnData data)
  {
    this.adapter = adapter;
    this.data = data;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, AdvertActivity.class);
    intent.putExtra("labelId", this.data.id);
    
    // These two come from the adapter, not the item, so every item passes the same values.
    intent.putExtra("onLngLat", this.adapter.labelOne);
    intent.putExtra("onPlace", this.adapter.labelTwo);
    
    this.adapter.context.startActivity(intent);
  }
}
