/*
 * bindViews creates the AdvertVu, initViews reads labelId and passes the address extras to the
 * view, and initData loads the first page. loadLabels always requests the page currently held in
 * page, so whoever triggers a load sets page first. showLabels creates the list adapter once and
 * later hands new lists to it.
 */
package app.ui.activity.check;

import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AdvertLabelListAdapter;
import app.request.RequestFactory;
import zxzs.ppgj.R;
import zxzs.ppgj.bean.AdvertLabelBean;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import zxzs.ppgj.vu.ActivityVu.AdvertVu;

/**
 * Holiday lines of one advert ("labelId"), 5 per page from /advert/phone/label; pull down reloads
 * page 1, pull up loads the next page. A row opens AdvertResultActivity for its label.
 */
public class AdvertActivity extends BasePresenterActivity<AdvertVu> {
    /**
     * Page number sent by loadLabels; it starts at 1.
     */
    int page = 1;
    int totalCount;// total from returnSize
    List<AdvertLabelBean.ReturnData> labels = new ArrayList<AdvertLabelBean.ReturnData>();
    Handler handler = new AdvertHandler(this);
    private String labelId;
    private AdvertLabelListAdapter adapter;

    @Override
    protected void bindViews() {
        presenter = new AdvertVu(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        labelId = intent.getStringExtra("labelId");
        // The place name and coordinate extras go to the view unchanged.
        presenter.showAddress(intent.getStringExtra("onPlace"), intent.getStringExtra("onLngLat"));
        presenter.setRefreshListener(new AdvertRefreshListener(this));
    }

    @Override
    protected void initData() {
        loadLabels();
    }

    final void loadLabels() {
        addRequest(RequestFactory.createAdvertLabel(labelId, page, new AdvertCallback(this), context));
    }

    final void showLabels(List<AdvertLabelBean.ReturnData> list) {
        // The first result creates and attaches the adapter; later results go to setItems on that
        // same adapter.
        if (adapter == null) {
            adapter = new AdvertLabelListAdapter(this, R.layout.item_advert_label, list);
            presenter.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
    }
}
