package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.AdvertLabelBean;
import app.ui.activity.check.AdvertResultActivity;

/**
 * Click handler for one advert label item; the item is fixed when the handler is built.
 */
class AdvertLabelAdapter$1
  implements View.OnClickListener
{
  final AdvertLabelListAdapter adapter;
  final AdvertLabelBean.ReturnData data;

  AdvertLabelAdapter$1(AdvertLabelListAdapter adapter, AdvertLabelBean.ReturnData data)
  {
    this.adapter = adapter;
    this.data = data;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, AdvertResultActivity.class);
    // isTag marks this as a tag lookup; hotId carries the label's id.
    intent.putExtra("isTag", true);
    intent.putExtra("hotId", this.data.id);
    this.adapter.context.startActivity(intent);
  }
}
