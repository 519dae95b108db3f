package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import zxzs.ppgj.R;
import zxzs.ppgj.bean.AdvertListBean;
import app.utils.ImageLoaderHelper;

/**
 * 广告页
 */
public class AdvertAdapter extends BaseListAdapter<AdvertListBean.ReturnData> {

    String labelOne, labelTwo;

    public AdvertAdapter(Context context, int layoutId, List<AdvertListBean.ReturnData> items,
                         String labelOne, String labelTwo) {
        super(context, layoutId, items);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position, AdvertListBean.ReturnData item) {

        // Loads the image from imagePath on every bind, because rows are recycled.
        ImageView iv_advert = holder.findView(R.id.iv_advert_item);
        ImageLoaderHelper.displayImage(item.imagePath, iv_advert);
        // The click listener receives the item itself rather than its position.
        iv_advert.setOnClickListener(new AdvertPageAdapter$1(this, item));

    }

}
