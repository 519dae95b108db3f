/*
 * Shows four lists of the signed-in user's routes, one per tab (favourited, signed up, joined,
 * launched), in a pager whose swiping is turned off so that only the tab buttons change pages.
 * Selecting a tab empties that list, sets its page number back to 1 and calls its load method. The
 * load method queues a request with a callback that is given this fragment. The matching handle
 * method parses the reply, replaces or extends the rows, and creates or notifies the adapter. Each
 * tab keeps its own page number, refresh flag, first-load flag, row list and adapter in parallel
 * fields, and onResume re-checks login for all four lists.
 */
package app.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import zxzs.ppgj.R;
import app.adapter.MyApplyListAdapter;
import app.adapter.MyBuyListAdapter;
import app.adapter.MyLaunchListAdapter;
import app.adapter.MySupportListAdapter;
import app.adapter.ViewPagerAdapter;
import zxzs.ppgj.bean.AttentionFragmentBuyBean;
import zxzs.ppgj.bean.MyApplyBean;
import app.request.BaseRequest;
import app.request.RequestFactory;
import zxzs.ppgj.ui.base.BaseHeadFragment;
import app.utils.CrashReporter;
import app.utils.DebugLog;
import app.utils.GsonUtils;
import app.utils.PrefsHelper;
import app.utils.ToastUtils;
import zxzs.ppgj.view.CustomViewPager;

/**
 * Serves as the click listener for the four tab buttons wired in bindViews.
 */
public class AttentionFragment extends BaseHeadFragment implements View.OnClickListener{
	/**
	 * Holds the four inflated pages in pager order: 0 buy, 1 apply, 2 support, 3 launch.
	 * loadCurrentPageMore and refreshCurrentPage switch on that order.
	 */
	private ArrayList<View> pageViews;
	/**
	 * Set from getActivity() on every onCreateView call; adapters and requests are built with it.
	 */
	Context activityContext;
	/**
	 * The cached root is returned again on later onCreateView calls, so views are bound and the
	 * first load runs only once per fragment instance.
	 */
	private View createdView;
	/**
	 * Stays null until bindViews runs; refreshCurrentPage checks for that, but loadCurrentPageMore
	 * does not.
	 */
	private CustomViewPager viewPager;
	private ImageView buyIcon;
	private ImageView applyIcon;
	private ImageView supportIcon;
	private ImageView launchIcon;
	
	/**
	 * Text inside each page's empty view; updateLoginState switches it between a login prompt and
	 * a per-tab "nothing yet" message.
	 */
	private TextView buyEmptyText;
	private TextView applyEmptyText;
	private TextView supportEmptyText;
	private TextView launchEmptyText;
	
	private FrameLayout buyPage;
	private FrameLayout applyPage;
	private FrameLayout supportPage;
	private FrameLayout launchPage;
	/**
	 * All four lists come from the same lv_order_buy layout, so each one is found by the same id
	 * inside its own page.
	 */
	PullToRefreshListView buyList;
	PullToRefreshListView applyList;
	PullToRefreshListView supportList;
	PullToRefreshListView launchList;
	/**
	 * 加载更多起点
	 */
	int buyPageNo=1;
	/**
	 * Each tab's page number is sent as a decimal string, so 1 goes out as "1"; the select methods
	 * set it back to 1.
	 */
	int applyPageNo=1;
	int supportPageNo=1;
	int launchPageNo=1;
	/**
	 * 总数据条数
	 */
	int buyCount;
	/**
	 * Filled from returnSize on every parsed reply, including replies whose returnCode is not 500.
	 */
	int applyCount;
	int supportCount;
	int launchCount;
	/**
	 * Written by each load call and read when its reply arrives: true clears the rows before
	 * appending, and false appends (load more). A newer load call overwrites the flag before an
	 * older reply lands.
	 */
	private boolean buyRefresh=true;
	private boolean applyRefresh=true;
	private boolean supportRefresh=true;
	private boolean launchRefresh=true;

	/**
	 * Every handled reply decrements this counter, and hideLoading runs only when a decrement
	 * lands exactly on zero. With 2 replies outstanding, the first leaves 1 and the second hides
	 * the indicator.
	 */
	private int pendingRequests =0;
	
	public Handler handler = new AttentionHandler(this);

	
	/**
	 * The rows each tab shows. Each list is passed to its adapter on the first 500 reply with
	 * data, and afterwards it is cleared and refilled in place.
	 */
	private List<AttentionFragmentBuyBean.ReturnData>buyItems=new ArrayList<AttentionFragmentBuyBean.ReturnData>();
	private MyBuyListAdapter buyAdapter;
	/**
	 * Cleared by the first 500 reply. Both branches that test it return on null returnData, so it
	 * does not change what gets shown.
	 */
	private boolean buyFirstLoad=true;
	private List<MyApplyBean.ReturnData>applyItems=new ArrayList<MyApplyBean.ReturnData>();
	private MyApplyListAdapter applyAdapter;
	private boolean applyFirstLoad=true;
	private List<MyApplyBean.ReturnData>supportItems=new ArrayList<MyApplyBean.ReturnData>();
	private MySupportListAdapter supportAdapter;
	private boolean supportFirstLoad=true;
	private List<MyApplyBean.ReturnData>launchItems=new ArrayList<MyApplyBean.ReturnData>();
	private MyLaunchListAdapter launchAdapter;
	private boolean launchFirstLoad=true;

	/**
	 * Per-page progress overlays, made visible by each load call.
	 */
	RelativeLayout buyProgress;
	RelativeLayout applyProgress;
	RelativeLayout supportProgress;
	RelativeLayout launchProgress;
	/**
	 * Each of these is also its list's empty view. While logged out it carries loginClickListener,
	 * so tapping an empty page opens login.
	 */
	private RelativeLayout applyEmptyLayout;
	private RelativeLayout buyEmptyLayout;
	private RelativeLayout supportEmptyLayout;
	private RelativeLayout launchEmptyLayout;
	/**
	 * Skips a null list; otherwise it attaches a scroll listener that receives both this fragment
	 * and the list it watches.
	 */
	private void bindScrollListener(PullToRefreshListView pullToRefreshListView) {
		if (pullToRefreshListView != null) {
			pullToRefreshListView.setOnScrollListener(new AttentionScrollListener(this, pullToRefreshListView));
		}
	}


	 /**
	  * Asks for more rows on whichever page the pager shows, with refresh false so the reply
	  * appends. An index outside 0-3 does nothing, and viewPager must already be bound.
	  */
	 final void loadCurrentPageMore() {
         switch (viewPager.getCurrentItem()) {
             case 0:
                 loadBuyPage(false);
                 break;
             case 1:
                 loadApplyPage(false);
                 break;
             case 2:
                 loadSupportPage(false);
                 break;
             case 3:
                 loadLaunchPage(false);
                 break;

         }
     }


	 /**
	  * Uses the same dispatch with refresh true, so the reply replaces the rows. It returns
	  * quietly before bindViews has set viewPager.
	  */
	 final void refreshCurrentPage() {
         if ((viewPager == null)) return;

         switch (viewPager.getCurrentItem()) {
             case 0:
                 loadBuyPage(true);
                 break;
             case 1:
                 loadApplyPage(true);
                 break;
             case 2:
                 loadSupportPage(true);
                 break;
             case 3:
                 loadLaunchPage(true);
                 break;

         }
     }

    /**
     * 登录后
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done elsewhere shows up when the user comes
        // back.
        updateLoginState();
    }
    /**
     * updateLoginState
     * 更新登录
     */
     private void updateLoginState() {
        // Any exception thrown here is reported to CrashReporter and swallowed.
        try{
        // When logged out, pulling is disabled and each empty page becomes a login button with a
        // login prompt.
        if (!PrefsHelper.isLoggedIn(getActivity())) {
            ToastUtils.showToast("请先登录！", getActivity());
            buyList.setMode(Mode.DISABLED);
            applyList.setMode(Mode.DISABLED);
            supportList.setMode(Mode.DISABLED);
            launchList.setMode(Mode.DISABLED);
            buyEmptyLayout.setOnClickListener(loginClickListener);
            applyEmptyLayout.setOnClickListener(loginClickListener);
            supportEmptyLayout.setOnClickListener(loginClickListener);
            launchEmptyLayout.setOnClickListener(loginClickListener);
            buyEmptyText.setText("请先登录");
            applyEmptyText.setText("请先登录");
            supportEmptyText.setText("请先登录");
            launchEmptyText.setText("请先登录");
            // The rows of the account that logged out are dropped.
            buyItems.clear();
            applyItems.clear();
            supportItems.clear();
            launchItems.clear();
            // Adapters exist only after a first successful reply, which is why each one is
            // null-checked.
            if (buyAdapter!=null) buyAdapter.notifyDataSetChanged();
            if (applyAdapter!=null) applyAdapter.notifyDataSetChanged();
            if (supportAdapter!=null) supportAdapter.notifyDataSetChanged();
            if (launchAdapter!=null) launchAdapter.notifyDataSetChanged();

        } else {
            // When logged in, pulling both ways is restored, the login click is removed and each
            // empty text names its own tab. Rows are not reloaded here.
            buyList.setMode(Mode.BOTH);
            applyList.setMode(Mode.BOTH);
            supportList.setMode(Mode.BOTH);
            launchList.setMode(Mode.BOTH);
            buyEmptyLayout.setOnClickListener(null);
            applyEmptyLayout.setOnClickListener(null);
            supportEmptyLayout.setOnClickListener(null);
            launchEmptyLayout.setOnClickListener(null);
            buyEmptyText.setText("暂无已收藏线路");
            applyEmptyText.setText("暂无已报名线路");
            supportEmptyText.setText("暂无已跟团线路");
            launchEmptyText.setText("暂无已发起线路");

        }
        }catch(Exception e){
            CrashReporter.uploadErrorLog(getActivity(),"AttentionFragment",e);
        }
    }
    /**
     * loginClickListener
     * 登录按钮监听
     */
     private View.OnClickListener loginClickListener = new LoginClickListener(this);

	@Override
	protected void onMenuItemSelected(int index, String lable) {
		// Only echoes the chosen index and label as a toast.
		ToastUtils.showToast("index : " + index + "lable : " + lable,
				getActivity());
	}
    /**
     * 产品收藏列表
     * @param refresh 是否为刷新操作（true代表刷新；false代表加载更多）
     */
	public void loadBuyPage(boolean refresh){
        // When logged out, the method returns before showing progress or sending anything.
        if (!PrefsHelper.isLoggedIn(getActivity())){
            return;
        }
        if (buyProgress!=null){
            buyProgress.setVisibility(View.VISIBLE);
        }
        // Kept for handleBuyResponse, which runs when the reply arrives.
        buyRefresh=refresh;
       // The callback receives this fragment and the context, and the page number goes out as a
       // string, for example "1".
       BaseRequest customerFavorRequest =RequestFactory.createCustomerClData(""+buyPageNo, new BuyListCallback(this, activityContext), activityContext);
		// requestQueue is inherited. If it is null, the request is built but never sent.
		if (requestQueue!=null){
			requestQueue.add(customerFavorRequest);
		}

	}

    /**
     * 处理响应成功
     *
     * @param response    string
     */
    void handleBuyResponse(String response){
        // Decremented before parsing, so the counter drops even when the reply turns out unusable.
        hideLoadingIfDone();
        // This marker text is removed from the raw reply before JSON parsing.
        String data = response.replace("（临时站）", "");
        AttentionFragmentBuyBean attentionFragmentBean = GsonUtils.fromJson(getActivity(), data, AttentionFragmentBuyBean.class);
        // When parsing yields null, neither the count nor the rows change.
        if(attentionFragmentBean==null){
            return;
        }
        // Read before the code check, so a non-500 reply still updates the count.
        buyCount =attentionFragmentBean.returnSize;
        // Only returnCode 500 fills the list; any other code leaves the rows and adapter as they
        // are.
        if (attentionFragmentBean.returnCode == 500) {
            if (buyFirstLoad){
                buyFirstLoad=false;
                if (attentionFragmentBean.returnData==null){
                    return;
                }
            }else{
                if (attentionFragmentBean.returnData==null) return;
            }
            // A refresh replaces the rows, while load more appends after those already held. For
            // example, with 10 rows held and 10 arriving, a refresh leaves 10 and load more gives
            // 20.
            if (buyRefresh){
                buyItems.clear();
            }

            buyItems.addAll(attentionFragmentBean.returnData);

            // The adapter is created and attached on the first reply with data; later replies only
            // notify it.
            if (buyAdapter==null) {
                buyAdapter = new MyBuyListAdapter(activityContext, buyItems);
                buyList.setAdapter(buyAdapter);
            }else{
                buyAdapter.notifyDataSetChanged();
            }

            return;

        }
    }

    /**
     * 已报名列表
     * @param refresh 是否为刷新操作（true代表刷新；false代表加载更多）
     */
    private void loadApplyPage(boolean refresh){

        if (!PrefsHelper.isLoggedIn(getActivity())){
            return;
        }
        if (applyProgress!=null){
            applyProgress.setVisibility(View.VISIBLE);
        }
        applyRefresh = refresh;

        // Follows the same flow as loadBuyPage, with the apply request and callback.
        BaseRequest customerApplyRequest = RequestFactory.createSystemApplyData(""+applyPageNo, new ApplyListCallback(this, activityContext), activityContext);

        if (requestQueue!=null){
            requestQueue.add(customerApplyRequest);
        }

    }

    /**
     * 处理响应成功
     *
     * @param response    string
     */
    void handleApplyResponse(String response){
        hideLoadingIfDone();
        // Logs the raw reply at warn level before the marker is stripped.
        DebugLog.warn(response);
        String data = response.replace("（临时站）", "");
        MyApplyBean myApplyBean = GsonUtils.fromJson(getActivity(), data, MyApplyBean.class);
        if(myApplyBean==null){
            return;
        }
        // Here returnSize is a string. Integer.parseInt throws NumberFormatException on null or
        // non-numeric text, which leaves this method before the rows change.
        applyCount = Integer.parseInt(myApplyBean.returnSize);
        int returnCode = myApplyBean.returnCode;
        if (returnCode == 500) {
            if (applyFirstLoad){
                applyFirstLoad=false;
                if (myApplyBean.returnData==null)return;
            }
            else{
                if (myApplyBean.returnData==null)return;
            }
            // Clears the rows on refresh and appends on load more, the same as the buy list.
            if (applyRefresh){
                applyItems.clear();
            }

            applyItems.addAll(myApplyBean.returnData);

            if (applyAdapter==null) {
                applyAdapter = new MyApplyListAdapter(activityContext, applyItems);
                applyList.setAdapter(applyAdapter);
            }else{
                applyAdapter.notifyDataSetChanged();
            }
            return;
        }
    }

    /**
     * 已跟团列表
     * @param refresh 是否为刷新操作（true代表刷新；false代表加载更多）
     */
    private void loadSupportPage(boolean refresh){
        if (!PrefsHelper.isLoggedIn(getActivity())){
            return;
        }
        if (supportProgress!=null){
            supportProgress.setVisibility(View.VISIBLE);
        }
        supportRefresh = refresh;
        // Uses the same request shape as the other tabs, with the support page number and
        // SupportListCallback.
        BaseRequest customerApplyRequest =RequestFactory.createCustomerApplyData(""+ supportPageNo, new SupportListCallback(this, activityContext), activityContext);
        if (requestQueue!=null){
            requestQueue.add(customerApplyRequest);
        }
    }

    /**
     * 处理响应成功
     *
     * @param response    string
     */
    void handleSupportResponse(String response){
        hideLoadingIfDone();
        String data = response.replace("（临时站）", "");
        MyApplyBean myApplyBean = GsonUtils.fromJson(getActivity(), data, MyApplyBean.class);
        if(myApplyBean==null){
            return;
        }
        // Parses the string count exactly as handleApplyResponse does and throws the same
        // exception on non-numeric text.
        supportCount = Integer.parseInt(myApplyBean.returnSize);
        int returnCode = myApplyBean.returnCode;
        if (returnCode == 500) {
            if (supportFirstLoad){
                supportFirstLoad=false;
                if (myApplyBean.returnData==null)return;
            }
            else{
                if (myApplyBean.returnData==null)return;
            }
            // Refresh clears the joined rows first; otherwise the new rows are added after the
            // existing ones.
            if (supportRefresh){
                supportItems.clear();
            }
            supportItems.addAll(myApplyBean.returnData);

            if (supportAdapter==null) {
                supportAdapter = new MySupportListAdapter(activityContext, supportItems);
                supportList.setAdapter(supportAdapter);
            }else{
                supportAdapter.notifyDataSetChanged();
            }
            return;
        }

    }

    /**
     * 已发起列表
     * @param refresh 是否为刷新操作（true代表刷新；false代表加载更多）
     */
    private void loadLaunchPage(boolean refresh){

        if (!PrefsHelper.isLoggedIn(getActivity())){
            return;
        }
        if (launchProgress!=null){
            launchProgress.setVisibility(View.VISIBLE);
        }
        launchRefresh = refresh;

        // Sends the launch page number through the launch request, with LaunchListCallback
        // receiving this fragment.
        BaseRequest customerCreateRequest =RequestFactory.createCustomerCreateData(""+ launchPageNo, new LaunchListCallback(this, activityContext), activityContext);

        if (requestQueue!=null){
            requestQueue.add(customerCreateRequest);
        }

    }

    /**
     * 处理响应成功
     *
     * @param response    string
     */
    final void handleLaunchResponse(String response) {
        hideLoadingIfDone();
        String data = response.replace("（临时站）", "");
        MyApplyBean myApplyBean = GsonUtils.fromJson(getActivity(), data, MyApplyBean.class);
        if(myApplyBean==null){
            return;
        }
        // Parses the count string in the same way; a non-numeric value throws before the launch
        // rows are touched.
        launchCount = Integer.parseInt(myApplyBean.returnSize);
        int returnCode = myApplyBean.returnCode;
        if (returnCode == 500) {
            if (launchFirstLoad){
                launchFirstLoad=false;
                if (myApplyBean.returnData==null)return;
            }
            else{
                if (myApplyBean.returnData==null)return;
            }
            // Refresh clears the launched rows first; otherwise the new rows are appended.
            if (launchRefresh){
                launchItems.clear();
            }
            launchItems.addAll(myApplyBean.returnData);

            if (launchAdapter==null) {
                launchAdapter = new MyLaunchListAdapter(activityContext, launchItems);
                launchList.setAdapter(launchAdapter);
            }else{
                launchAdapter.notifyDataSetChanged();
            }
            return;
        }
    }
    /**
     * Called first by every handle method, once per reply.
     */
    private void hideLoadingIfDone(){
        pendingRequests--;
        if(pendingRequests==0) {
            hideLoading();
        }
    }


	 /**
	  * Finds the tab buttons and pager in the root, builds the four pages, wires lists, empty
	  * views and listeners, and starts the first load through selectBuyTab. It must run once for
	  * each root created.
	  */
	 private void bindViews(View view) {
        /*四个按钮的布局*/

		RelativeLayout buyLayout=(RelativeLayout)view.findViewById(R.id.rl_fragment_attention_buy);
		RelativeLayout applyLayout=(RelativeLayout)view.findViewById(R.id.rl_fragment_attention_apply);
		RelativeLayout supportLayout=(RelativeLayout)view.findViewById(R.id.rl_fragment_attention_support);
		RelativeLayout launchLayout=(RelativeLayout)view.findViewById(R.id.rl_fragment_attention_launch);
		/*按钮的图标*/
		buyIcon=(ImageView)view.findViewById(R.id.iv_fragment_attention_buy);
		applyIcon=(ImageView)view.findViewById(R.id.iv_fragment_attention_apply);
		supportIcon=(ImageView)view.findViewById(R.id.iv_fragment_attention_support);
		launchIcon=(ImageView)view.findViewById(R.id.iv_fragment_attention_launch);

        viewPager=(CustomViewPager)view.findViewById(R.id.vp_fragment_attention);
        // With swiping off, pages change only through the select methods and setCurrentItem.
        viewPager.setPagingEnabled(false);
        /*填充pageview中的数据*/
        buyPage =(FrameLayout) View.inflate(getActivity(), R.layout.lv_order_buy, null);
        applyPage =(FrameLayout) View.inflate(getActivity(),R.layout.lv_order_buy,null);
        supportPage =(FrameLayout) View.inflate(getActivity(),R.layout.lv_order_buy,null);
        launchPage =(FrameLayout) View.inflate(getActivity(),R.layout.lv_order_buy,null);


        /*page中的listview*/
        buyList=(PullToRefreshListView)buyPage.findViewById(R.id.lv_order);
        applyList=(PullToRefreshListView)applyPage.findViewById(R.id.lv_order);
        supportList=(PullToRefreshListView)supportPage.findViewById(R.id.lv_order);
        launchList=(PullToRefreshListView)launchPage.findViewById(R.id.lv_order);

        /*page中的ProgressBar*/
        applyProgress =(RelativeLayout)applyPage.findViewById(R.id.pb_attention);
        buyProgress =(RelativeLayout)buyPage.findViewById(R.id.pb_attention);
        launchProgress =(RelativeLayout)launchPage.findViewById(R.id.pb_attention);
        supportProgress =(RelativeLayout)supportPage.findViewById(R.id.pb_attention);

           /*page中無數據提示控件*/
        buyEmptyText = (TextView) buyPage.findViewById(R.id.tv_noline);
        applyEmptyText = (TextView) applyPage.findViewById(R.id.tv_noline);
        supportEmptyText = (TextView) supportPage.findViewById(R.id.tv_noline);
        launchEmptyText = (TextView) launchPage.findViewById(R.id.tv_noline);

        // The list shows this view while it has no rows; the same view is kept below in the
        // empty-layout fields.
        buyList.setEmptyView(buyPage.findViewById(R.id.img_order_ebus));
        applyList.setEmptyView(applyPage.findViewById(R.id.img_order_ebus));
        supportList.setEmptyView(supportPage.findViewById(R.id.img_order_ebus));
        launchList.setEmptyView(launchPage.findViewById(R.id.img_order_ebus));

		buyEmptyLayout =(RelativeLayout)buyPage.findViewById(R.id.img_order_ebus);
		applyEmptyLayout =(RelativeLayout)applyPage.findViewById(R.id.img_order_ebus);
		supportEmptyLayout=(RelativeLayout)supportPage.findViewById(R.id.img_order_ebus);
		launchEmptyLayout =(RelativeLayout)launchPage.findViewById(R.id.img_order_ebus);

		pageViews=new ArrayList<View>();
        /*填充page数据*/
        pageViews.add(buyPage);
		pageViews.add(applyPage);
		pageViews.add(supportPage);
		pageViews.add(launchPage);
		/*适配器*/
        ViewPagerAdapter vpAdapter= new ViewPagerAdapter(pageViews,null);
		if (viewPager!=null){
			viewPager.setAdapter(vpAdapter);
		}
		// Runs before the modes and listeners below are set, so the first buy load starts while
		// wiring is still under way.
		selectBuyTab();
		
		buyList.setMode(Mode.BOTH);
		applyList.setMode(Mode.BOTH);
		supportList.setMode(Mode.BOTH);
		launchList.setMode(Mode.BOTH);
		
		buyLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		launchLayout.setOnClickListener(this);

		bindScrollListener(buyList);
		bindScrollListener(applyList);
		bindScrollListener(supportList);
		bindScrollListener(launchList);

        // Each list gets its own refresh listener class, and each of those takes this fragment.
        buyList.setOnRefreshListener(new PurchaseRefreshListener(this));
		applyList.setOnRefreshListener(new EnrollRefreshListener(this));
		supportList.setOnRefreshListener(new GroupRefreshListener(this));
		launchList.setOnRefreshListener(new LaunchRefreshListener(this));
		
	}

	/**
	 * 收藏tab选中时 加载数据
	 */
    public void selectBuyTab(){
        // Unlike the other select methods, this one checks buyIcon, so before bindViews it does
        // nothing instead of throwing.
        try{
        if (buyIcon!=null){
            // The steps run in this order: show the page, highlight its icon, empty the rows so
            // old data disappears at once, reset to page 1, then request with refresh true.
            viewPager.setCurrentItem(0);
            resetTabIcons();
            buyIcon.setBackgroundResource(R.drawable.buy_select);
            if (buyItems != null) {
                buyItems.clear();
            }
            if (buyAdapter!=null) {
            	buyAdapter.notifyDataSetChanged();
            }
            buyPageNo = 1;
            loadBuyPage(true);
        }
        }catch (Exception e){
            CrashReporter.uploadErrorLog(getActivity(), "AttentionFragment", e);
        }
	}

	/**
	 * 报名tab 选中时 加载数据
	 */
    public void selectApplyTab(){
        try {
            // There is no null check here, so a call before bindViews throws inside the try and is
            // only reported.
            viewPager.setCurrentItem(1);
            resetTabIcons();
            applyIcon.setBackgroundResource(R.drawable.apply_select);
            if (applyItems != null) {
                applyItems.clear();
            }
            if (applyAdapter != null) {
                applyAdapter.notifyDataSetChanged();
            }

            applyPageNo = 1;
            loadApplyPage(true);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(getActivity(), "AttentionFragment", e);
        }
	}

	/**
	 * 跟团tab选中时 加载数据
	 */
    public void selectSupportTab(){
        try {
            // Shows the support page before its rows are cleared and reloaded from page 1.
            viewPager.setCurrentItem(2);
            resetTabIcons();
            supportIcon.setBackgroundResource(R.drawable.support_select);
            if (supportItems != null) {
                supportItems.clear();
            }
            if (supportAdapter != null) {
                supportAdapter.notifyDataSetChanged();
            }
            supportPageNo = 1;
            loadSupportPage(true);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(getActivity(), "AttentionFragment", e);
        }
	}

	/**
	 * 发起tab选中时 加载数据
	 */
	public void selectLaunchTab(){
        try {
            // Shows the launch page, then clears its rows and reloads them from page 1.
            viewPager.setCurrentItem(3);
            resetTabIcons();
            launchIcon.setBackgroundResource(R.drawable.launch_select);
            if (launchItems != null) {
                launchItems.clear();
            }
            if (launchAdapter != null) {
                launchAdapter.notifyDataSetChanged();
            }
            launchPageNo = 1;
            loadLaunchPage(true);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(getActivity(), "AttentionFragment", e);
        }
	}
	/**
	 * The annotation only affects lint's API checks. Any exception raised while setting the icons
	 * is reported.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void resetTabIcons(){
        try {
				buyIcon.setBackgroundResource(R.drawable.buy_normal);
				applyIcon.setBackgroundResource(R.drawable.apply_normal);
				supportIcon.setBackgroundResource(R.drawable.support_normal);
				launchIcon.setBackgroundResource(R.drawable.launch_normal);
        } catch (Exception e) {
            CrashReporter.uploadErrorLog(getActivity(), "AttentionFragment", e);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Refreshed even when the cached view is returned.
		activityContext = getActivity();
		// On reuse, the cached root is detached from its old parent, because a view can have only
		// one parent, and it is returned without rebinding or reloading.
		if (this.createdView != null) {
			ViewGroup parent = (ViewGroup) createdView.getParent();
			if (parent != null) {
				parent.removeView(createdView);
			}
			return createdView;
		}
		super.onCreateView(inflater, container, savedInstanceState);
		this.createdView = inflater.inflate(R.layout.fragment_attention, container, false);
		// createdView becomes whatever addContent returns, and bindViews searches that tree.
		createdView = addContent(createdView);
		bindViews(createdView);
		setTitle("关注");
		return createdView;
	}
	@Override
	public void onClick(View v) {
		// Resets all icons, after which the select method highlights the chosen one; an unknown id
		// only resets the icons.
		resetTabIcons();
		switch(v.getId()){
		case R.id.rl_fragment_attention_buy:
			selectBuyTab();
			break;
		case R.id.rl_fragment_attention_apply:
			selectApplyTab();
			break;
        case R.id.rl_fragment_attention_support:
			selectSupportTab();
			break;
        case R.id.rl_fragment_attention_launch:
			selectLaunchTab();
			break;
		default:
			break;
		
		}
		
	}
}
