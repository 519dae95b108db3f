package app.adapter;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.HotTagBean;
import app.ui.activity.check.SearchResultActivity;

/**
 * Opens a search for the hot tag at the captured position.
 */
class MyGridViewAdapter$1
  implements View.OnClickListener
{
  final HotTagGridAdapter adapter;
  final int position;

  MyGridViewAdapter$1(HotTagGridAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.adapter.context, SearchResultActivity.class);
    intent.putExtra("tagid", ((HotTagBean.returnData)this.adapter.tags.get(this.position)).id);
    // mode "tag" tells SearchResultActivity to use tagid instead of coordinates.
    intent.putExtra("mode", "tag");
    this.adapter.context.startActivity(intent);
  }
}
