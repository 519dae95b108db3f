/*
 * Supplies a shared screen frame for activities that also use BaseActivity's request counting: a
 * head bar, a loading layer, an offline notice and a content area. onCreate puts base_head in the
 * window and finds its views. The setContentView overrides then place a subclass's layout inside
 * the content area rather than replacing the frame. The loading layer is cross-faded away when
 * BaseActivity reports that the requests are done.
 */
package zxzs.ppgj.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zxzs.ppgj.R;
import zxzs.ppgj.request.NetworkStateChecker;
import app.utils.ViewCrossFader;

public abstract class BaseHeadActivity extends BaseActivity {

    private ImageButton rightImageButton;  // 头部右边的图片按钮
    private TextView titleView;  // 头部中间的文字view
    private Button rightButton;  // 头部右边的文字按钮
    private Button backButton;   //返回上一层按钮
    private Button titleEditButton;//中间可点击的按钮
    private RelativeLayout headArea, netSituationArea; //头部布局，断网布局
    protected RelativeLayout contentArea; //内容布局
    public RelativeLayout loadingArea; //加载时布局

    private ImageButton leftButton;//左边的图片按钮，默认隐藏

    private View contentView;

    /**
     * Runs once from onCreate after base_head is set, so each lookup here resolves into that
     * layout. The title and the right-hand and left-hand buttons start hidden, and the setters
     * below make a view visible when they fill it.
     */
    private void initHeadViews() {
        contentArea = (RelativeLayout) findViewById(R.id.rel_base_contentArea);
        leftButton = (ImageButton) findViewById(R.id.btn_base_head_left_imgbutton);
        rightImageButton = (ImageButton) findViewById(R.id.btn_base_head_right_imgbutton);
        backButton = (Button) findViewById(R.id.btn_base_head_back);
        titleView = (TextView) findViewById(R.id.tv_base_head_title);
        rightButton = (Button) findViewById(R.id.btn_base_head_right_button);
        loadingArea = (RelativeLayout) findViewById(R.id.rel_base_loading);
        netSituationArea = (RelativeLayout)findViewById(R.id.rl_net_situation);
        headArea = (RelativeLayout) findViewById(R.id.rel_base_headArea);
        leftButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.GONE);//右边图片按钮隐藏

        titleEditButton = (Button) findViewById(R.id.et_base_head_title);

    }

    public void setBackClickListener(View.OnClickListener listener){
        backButton.setOnClickListener(listener);
        backButton.setVisibility(View.VISIBLE);
    }
    //中间可点击的按钮形式的标题
    public void setTitleEditClickListener(String title, View.OnClickListener listener) {
        this.titleEditButton.setText(title);
        titleEditButton.setOnClickListener(listener);
        titleEditButton.setVisibility(View.VISIBLE);
    }
    /**
     * 选择图片按钮是否能响应事件
     */
    public void setRightEnabled(boolean flag){
        rightImageButton.setEnabled(flag);
    }

    public void setRightImageResource(int resId){
        rightImageButton.setImageResource(resId);
    }
    public void setRightClickListener(View.OnClickListener listener){
        rightImageButton.setOnClickListener(listener);
        rightImageButton.setVisibility(View.VISIBLE);
    }

    // 设置中间的文字
    public void setTitle(String title){
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }


    @Override
    public  void showLoading() {
        loadingArea.setVisibility(View.VISIBLE);
    }

    @Override
    public  void hideLoading() {
        // BaseActivity calls this when its pending request count drops to zero. It passes
        // ViewCrossFader the system's short animation duration.
        ViewCrossFader.crossFade(loadingArea, contentArea, getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**判断网络情况*/
    public void updateNetworkState() {
        // contentView is set only by setContentView(int), so this must not run before that call.
        // When the check reports a network, the offline notice hides and the content shows;
        // otherwise the reverse happens.
        NetworkStateChecker networkUtil = new NetworkStateChecker();
        if (networkUtil.isNetworkAvailable(this)){
            netSituationArea.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }else {
            netSituationArea.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is needed here because the overrides below add views to contentArea, which does
        // not exist until base_head is in the window.
        super.setContentView(R.layout.base_head);
        // 初始化组件
        initHeadViews();
    }

    // 隐藏头部区域
    protected void hideHeadArea() {
        headArea.setVisibility(View.GONE);
    }

    public void showBackButton(){
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backButton.setVisibility(View.VISIBLE);
    }
    //隐藏标题
    public void hideTitle(){
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating against contentArea without attaching gives the view layout params of
        // contentArea's type, so the sizes set in the layout XML survive the addView below.
        contentView = getLayoutInflater().inflate(layoutResId, contentArea, false);
        setContentView(contentView);
        // The network check runs right after the content is added, so either the content or the
        // offline notice shows.
        updateNetworkState();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentArea.addView(view, params);
    }
}
