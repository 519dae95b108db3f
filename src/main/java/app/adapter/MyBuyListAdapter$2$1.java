package app.adapter;

import android.content.DialogInterface;

import zxzs.ppgj.bean.AttentionFragmentBuyBean;
import app.utils.PrefsHelper;

/**
 * Dialog action that deletes one bought item from the server.
 */
class MyBuyListAdapter$2$1
  implements DialogInterface.OnClickListener
{
  final MyBuyLongClickListener listener;

  MyBuyListAdapter$2$1(MyBuyLongClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // which is ignored, so this runs for whichever dialog button it is attached to.
    com.b.a.a_2 httpClient = new com.b.a.a_2();
    com.b.a.c.f params = new com.b.a.c.f();
    // User id, phone and key code are read from stored prefs; the item id comes from the
    // listener's position.
    params.b("userId", PrefsHelper.getString(this.listener.adapter.context, "userid"));
    params.b("userName", PrefsHelper.getString(this.listener.adapter.context, "userphone"));
    params.b("keyCode", PrefsHelper.getString(this.listener.adapter.context, "keycode"));
    params.b("id", ((AttentionFragmentBuyBean.ReturnData)this.listener.adapter.items.get(this.listener.position)).id);
    // The outcome is handled in MyBuyDeleteCallback.
    httpClient.a(com.b.a.c.b.d.POST, "https://bus-service.example/customer/phone/buy/del", params, new MyBuyDeleteCallback(this.listener));
  }
}
