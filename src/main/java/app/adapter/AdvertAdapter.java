/*
 * Shows each advert as an image in a list and opens AdvertActivity when the image is tapped. The
 * base adapter inflates and recycles rows. bindView only loads the item's imagePath and attaches a
 * click listener, which carries the item's id plus the two location strings given to the
 * constructor.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.AdvertListBean;
import app.ui.activity.check.AdvertActivity;
import app.utils.ImageLoaderHelper;

/**
 * 广告页
 */
public class AdvertAdapter extends BaseListAdapter<AdvertListBean.ReturnData> {

    /**
     * Location strings fixed at construction and passed unchanged as the "onLngLat" and "onPlace"
     * extras of every advert click.
     */
    String onLngLat, onPlace;

    public AdvertAdapter(Context context, int layoutId, List<AdvertListBean.ReturnData> items,
                         String onLngLat, String onPlace) {
        super(context, layoutId, items);
        this.onLngLat = onLngLat;
        this.onPlace = onPlace;
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position, AdvertListBean.ReturnData item) {

        ImageView iv_advert = holder.findView(R.id.iv_advert_item);
        ImageLoaderHelper.displayImage(item.imagePath, iv_advert);
        // A new listener is attached on each bind, so a recycled image view opens the advert now
        // bound to it, not the one it first showed.
        iv_advert.setOnClickListener(new OpenAdvertListener(this, item));

    }

    private static class OpenAdvertListener
        implements View.OnClickListener
    {
        final AdvertAdapter adapter;
        final AdvertListBean.ReturnData data;

        OpenAdvertListener(AdvertAdapter adapter, AdvertListBean.ReturnData data)
        {
            this.adapter = adapter;
            this.data = data;
        }

        @Override
        public void onClick(View view)
        {
            // Started from the adapter's context; the advert's id travels under the "labelId" key.
            Intent intent = new Intent(this.adapter.context, AdvertActivity.class);
            intent.putExtra("labelId", this.data.id);

            intent.putExtra("onLngLat", this.adapter.onLngLat);
            intent.putExtra("onPlace", this.adapter.onPlace);

            this.adapter.context.startActivity(intent);
        }
    }
}
