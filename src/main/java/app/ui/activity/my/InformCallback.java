package app.ui.activity.my;

import android.content.Context;

import app.request.BaseResponseListener;
import zxzs.ppgj.vu.ActivityVu.*;

class InformCallback extends BaseResponseListener
{
    final InfromActivity activity;


    InformCallback( InfromActivity activity,
        Context context )
    {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onSuccess( String response )
    {
        // Data is parsed before refresh stops and the empty view is bound, so the redraw sees the new
        // items.
        this.activity.parseInformData(response);
        ((InformListVu)this.activity.presenter)
            .finishRefresh();
        ((InformListVu)this.activity.presenter)
            .bindEmptyView();
    }
}
