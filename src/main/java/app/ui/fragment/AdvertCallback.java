/*
 * Parses the advert response for BuyTicketFragment and, when it has an image path and an id newer
 * than the one saved under "advertid", loads that image into the fragment's advert view. It then
 * saves the id and makes the image clickable. Completion and progress of the load go to
 * AdvertImageListener and AdvertProgressListener.
 */
package app.ui.fragment;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import zxzs.ppgj.bean.OrderBean.AdvertBean;
import app.request.BaseResponseListener;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;

class AdvertCallback extends BaseResponseListener {
    final BuyTicketFragment owner;

    AdvertCallback(BuyTicketFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onSuccess(String json) {
        DebugLog.error(json);
        AdvertBean advertBean = GsonUtils.fromJson(json, AdvertBean.class);
        if (advertBean != null && advertBean.returnCode == 500) {
            if (advertBean.returnData != null && !TextUtils.isEmpty(advertBean.returnData.imagePath)) {

                String advertid = PrefsHelper.getString(owner.context, "advertid");
                try {
                    // Ids compare as integers. Saved "7" with new "9" shows the advert, but saved
                    // "9" with new "9" does not. An empty preference always shows it, and an id
                    // that fails to parse skips the whole block through the catch.
                    if (TextUtils.isEmpty(advertid) ||
                            Integer.parseInt(advertid) < Integer.parseInt(advertBean.returnData.id)) {
                        ImageLoader.getInstance().displayImage(advertBean.returnData.imagePath, owner.advertImage, DisplayImageOptions.createSimple(), new AdvertImageListener(this), new AdvertProgressListener(this));
                        PrefsHelper.putString(owner.context, "advertid", advertBean.returnData.id);
                        owner.advertImage.setOnClickListener(new AdvertItemClickListener(this, advertBean));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
