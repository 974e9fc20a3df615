/*
 * Shows a refreshable goods list titled from the launching intent, and serves as the view for a
 * NineGatherPresenter, created here as NineGatherGoodsPresenter, by exposing its widgets through
 * getters. initView reads the title and wires the refresh, back and network-settings listeners.
 * initData starts the first load only while the list has no adapter, calling init before loadData,
 * and pull-to-refresh calls loadData again with a different code. initPresenter must have run
 * before initData or onRefresh, since both use presenter.
 */
package com.synorel.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.synorel.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.synorel.shoppingguide.ui.activity.base.BaseActivity;
import com.synorel.shoppingguide.util.network.NetworkSettingUtil;
import com.synorel.shoppingguide.util.titlebar.TitleBarUtil;

/**
 * 九块九活动列表
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsView {
    //    当前标题栏
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    //    返回键
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //    商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    //    刷新框架
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //    浮动按钮块
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    //    浮动按钮数字
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    //    浮动按钮当前页面数字
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    //    浮动按钮总页面数字
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    //    浮动按钮到顶部
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    //    商品加载错误reload
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    //    网络设置
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    //    重新加载
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //    加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    //    加载提示文言
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //标题栏
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    //    当前标题
    private String title = "Title";

    //    nine gather goods presenter
    private NineGatherPresenter presenter;

    /**
     * The default "Title" is overwritten by the "intent_title" extra; when that extra is absent,
     * it becomes null, and the title text view shows empty text.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
//        初始化标题
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The back button's clicks go to this activity's onClick, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        //        设置网络设置点击
        initNetSettingClick();
        TitleBarUtil.setTitleBar(this, ll_title_bar,true);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrentText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotalText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Refresh passes 70001, while the first load passes 70002; the presenter decides what each
        // code means.
        presenter.loadData(70001);
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        // The field is typed as the NineGatherPresenter interface, and this line alone picks the
        // implementation.
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void initData() {
        // The adapter check keeps a second initData call from running init and reloading after the
        // list is already filled.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.init();
            presenter.loadData(70002);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPageTag() {
        // The page tag is "_" followed by the "intent_tag" extra; if the extra is missing, string
        // concatenation yields "_null".
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    /**
     * 初始化网络设置点击事件
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself is passed as the context for opening the network settings
                // screen.
                NetworkSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }
}
