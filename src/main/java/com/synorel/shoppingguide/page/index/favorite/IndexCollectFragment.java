/*
 * Hosts a pull-to-refresh goods list with selection and delete controls, handing the loading and
 * list logic to a CollectPresenter built with this fragment as its CollectView, which reaches the
 * screen's views through getters. initView inflates the layout and pads it below the status bar,
 * onCreateView binds the @Bind fields, and initData wires listeners, initializes the presenter and
 * starts the first load. Later loads are requested on refresh, on resume and whenever the base
 * class reports the page visible, and the visible path also runs a one-time login check. presenter
 * must be set by initPresenter before initData or any load runs, since each of these dereferences
 * it.
 */
package com.synorel.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.page.favorite.CollectView;
import com.synorel.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.synorel.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.synorel.shoppingguide.page.personal.login.UserLoginActivity;
import com.synorel.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.synorel.shoppingguide.util.common.DensityUtil;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.common.LoginChecker;
import com.synorel.shoppingguide.util.network.NetworkSettingUtil;
import com.synorel.shoppingguide.util.recycler.FloatBtnUtil;
import com.synorel.shoppingguide.util.track.PageTracker;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Implements OnClickListener for the network-settings link, OnRefreshListener for pull-to-refresh,
 * and CollectView so the presenter can reach the views and the host activity.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /**
     * Starts as a placeholder and is replaced with an empty string in initData, so the header
     * shows empty text.
     */
    private String title = "Title";
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;


    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;


    /**
     * Recreated in initView each time the layout is inflated, replacing any earlier instance.
     */
    protected CompositeDisposable compositeDisposable;
    /**
     * Only initPresenter sets this field. initData, onRefresh, onResume and onVisible all
     * dereference it, so it must be non-null before any of them runs.
     */
    private CollectPresenter presenter;

    /**
     * Becomes true after the first checkLogin call whatever the outcome, so the login screen is
     * launched at most once per fragment instance. A user who logs out later is not sent there
     * again by this check.
     */
    private boolean loginChecked = false;
    private LinearLayout topBase;

    private void checkLogin(){
        if (!loginChecked) {
            // When the user is not logged in, starts UserLoginActivity from the host activity.
            // getActivity is dereferenced directly, so this must run while the fragment is
            // attached.
            if (!LoginChecker.isLogin(getContext())) {
                Intent it = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(it);
                loginChecked = true;
            }else{
                loginChecked = true;
            }
        }
    }



    /**
     * Stores the tag in the arguments bundle under the key "tag". Arguments survive fragment
     * recreation, whereas constructor parameters do not.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters hand bound views to the presenter. Each returns null before ButterKnife.bind
     * runs and again after onDestroyView unbinds.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields to the view the base class returns, so the fields are usable only
        // after this call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void handleNewIntent(Intent it) {

    }

    @Override
    protected void initData() {
        // Marks the page as prepared for lazyLoad before the rest of setup runs.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "";
        tvGoodsListTitle.setText(title);
        // presenter.init runs before FloatBtnUtil.bind and before the first loadData, so the
        // presenter is set up before the list is wired and data is requested.
        presenter.init();
        // Passes the list and the floating-button views to FloatBtnUtil together, so all of them
        // must already be bound at this point.
        FloatBtnUtil.bind(recyclerGoodsList, relativeFloatBtn, tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop);
        tvNetErrorGoNetSetting.setOnClickListener(this);
        // The first load uses code 70002, while refresh, resume and visibility loads all pass
        // 70001. The presenter decides what each code means.
        presenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Acts only when the page is both visible and prepared. isPrepared is set in initData, so
        // a call before that does nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container and keeps the result in the base class's
        // rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeDisposable = new CompositeDisposable();
        topBase= (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // Padding the top container by the status bar height keeps its content below the status
        // bar. For example, a height of 72 gives a 72-pixel top padding.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
     topBase.setPadding(0,statusBarHeight,0,0);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // isViewCreated guards against visibility changes that arrive before the views exist. When
        // it is set, each visible transition reloads with 70001, runs the one-time login check and
        // records a page view.
        if (isViewCreated) {
            presenter.loadData(70001);
            LogUtil.info("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageTracker.trackPage(getContext(), "");

        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs. Hiding the page changes no state.
        if (isViewCreated) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then unbind nulls every bound field. Presenter work that calls the
        // getters after this point receives null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull, since initData registered this fragment as its
        // listener. It only asks the presenter for a reload with code 70001.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null when the fragment is detached, so callers must handle null.
        return getActivity();
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public void onClick(View v) {
        // In initData, only the network-settings text is registered with this listener. Clicks
        // from any other view fall through the switch unhandled.
        switch (v.getId()) {
            case R.id.tv_net_error_go_net_setting:
                NetworkSettingUtil.openNetSetting(getActivity());
                break;
        }
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }


    @Override
    public void onPause() {
        super.onPause();

        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This load is separate from the one in onVisible, and each path issues its own 70001
        // request once the view exists.
        if (isViewCreated) {
            presenter.loadData(70001);
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }


}
