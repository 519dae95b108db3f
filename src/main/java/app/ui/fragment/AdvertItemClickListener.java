/*
 * Opens the advert screen when an advert item is tapped. It passes the bean's label id, and it
 * reads the origin coordinates and origin button text from the callback's owner at click time, not
 * when the listener was built.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import zxzs.ppgj.bean.OrderBean.AdvertBean;
import app.ui.activity.check.AdvertActivity;

class AdvertItemClickListener implements View.OnClickListener {

    final AdvertCallback callback;
    final AdvertBean bean;

    AdvertItemClickListener(AdvertCallback callback, AdvertBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.owner.context,
                AdvertActivity.class);
        intent.putExtra("labelId", bean.returnData.id);
        intent.putExtra("onLngLat", callback.owner.onLngLat);
        intent.putExtra("onPlace", callback.owner.startPlaceButton.getText()
                .toString());
        callback.owner.context.startActivity(intent);
    }
}
