/*
 * Loads a list of entries from the server, sorts them by sortNum and shows them with an empty
 * state. initData sends the request with a MoreCallback. The reply comes back through
 * onMoreListResult into handleMoreList, which parses, sorts and calls refreshList. refreshList
 * creates the adapter on the first reply and toggles between the list and the empty view.
 */
package app.ui.activity.my;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MoreListAdapter;
import zxzs.ppgj.bean.MoreListBean;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BasePresenterActivity;
import app.utils.CrashReporter;
import app.utils.GsonUtils;
import app.utils.ToastUtils;
import zxzs.ppgj.vu.ActivityVu.*;

/**
 * 更多列表
 */
public class MoreActivity extends BasePresenterActivity<MoreVu> {

    private MoreListAdapter adapter;

    private List<MoreListBean.ReturnData> moreList;

    /**
     * 处理更多列表返回
     */
    private void handleMoreList(String result) {
        try {
            // Loading is hidden before parsing so the spinner clears even on errors. A non-500
            // code shows the server message and leaves the list untouched.
            hideLoading();
            MoreListBean listBean = GsonUtils.fromJson(MoreActivity.this, result, MoreListBean.class);
            if (listBean != null) {
                if (listBean.returnCode == 500) {
                    // A missing returnData becomes an empty list, so the sort and the size check
                    // below never see null.
                    moreList = listBean.returnData != null ? listBean.returnData : new ArrayList<MoreListBean.ReturnData>();
                    /**list排序*/
                    for (int i = 0; i < moreList.size(); i++) {
                        // Exchange sort in ascending sortNum: pass i swaps any smaller later entry
                        // into slot i, and equal values are not swapped. For example 3,1,2 becomes
                        // 1,3,2 after i=0 and 1,2,3 after i=1.
                        for (int j = i + 1; j < moreList.size(); j++) {
                            if (moreList.get(i).sortNum > moreList.get(j).sortNum) {
                                MoreListBean.ReturnData temp = moreList.get(i);
                                moreList.set(i, moreList.get(j));
                                moreList.set(j, temp);
                            }
                        }
                    }
                    /**刷新列表*/
                    refreshList();
                } else {
                    ToastUtils.showToast(listBean.returnInfo, MoreActivity.this);
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(this, "MoreActivity", e);
        }
    }

    // 供请求回调传回列表数据
    static void onMoreListResult(MoreActivity activity, String result) {
        activity.handleMoreList(result);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // The first reply creates the adapter over moreList and attaches it. Later replies only
        // notify it of changes.
        if (adapter == null) {
            adapter = new MoreListAdapter(MoreActivity.this, moreList);
            presenter.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // If either the list view or the empty view is missing, the list/empty toggle is skipped.
        if (presenter != null && (presenter.getListView() == null || presenter.getEmptyView() == null)) {
            return;
        }

        if (moreList.size() == 0) {
            presenter.showEmpty();
        } else {
            presenter.showList();
        }
    }

    /**
     * 加载更多列表
     */
    private void loadMoreList() {
        addRequest(RequestFactory.createMoreData(new MoreCallback(this, context), context));
    }

    @Override
    protected void bindViews() {
        presenter = new MoreVu(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        loadMoreList(); // 加载更多列表
    }

}
