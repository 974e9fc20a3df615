/*
 * Shows one hourly flash-sale round's goods list as a page of the parent fragment's pager. The
 * round bean and the page index come from the arguments in initView. initData then builds a
 * vertical recycler, marks the fragment prepared and calls lazyLoad, which on first use asks the
 * presenter to set up the list and load with code 70004. Pull-to-refresh loads with 70001. The
 * floating buttons, coordinator and app bar are read from IndexDdqNewFragment's statics, and a
 * touch listener coordinates the collapsing app bar with refresh.
 */
package com.synorel.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.model.RushBuyRoundBean;
import com.synorel.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.synorel.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.synorel.shoppingguide.ui.fragment.base.BaseFragment;
import com.synorel.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.synorel.shoppingguide.util.common.LogUtil;
import com.synorel.shoppingguide.util.recycler.SpaceItemDecoration;
import com.synorel.shoppingguide.util.track.PageTracker;

/**
 * 限时秒杀，整点界面
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqNewListView {
    /**
     * Created in initPresenter; lazyLoad and onRefresh call it without a null check.
     */
    private IndexDdqNewListPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private LinearLayoutManager layoutManager;

    /**
     * 1 between onResume and onPause, otherwise 0; because it is static, one value is shared by
     * every instance.
     */
    public static int pageVisible = 0;
    private String roundShow;
    private int pageIndex;
    /**
     * Starts as an empty bean so it is non-null until initView replaces it with the argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private int loadOffset = 0;

    /**
     * pageIndex is stored as a serializable Integer, and initView reads it back with getInt.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", roundBean);
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view the base returns, and is undone in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void handleNewIntent(Intent newIntent) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    /**
     * On each call while visible and prepared, the position is first reset to 1. If the recycler
     * has no adapter and activity is set, the list is initialised and loaded with 70004; otherwise
     * the position is updated to the first visible item. For example, with item 12 at the top,
     * updatePosition(1) is followed by updatePosition(12). findFirstVisibleItemPosition gives -1
     * when nothing is laid out.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initListView();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * Both title getters return null.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * These delegate to the parent's statics, so they return null before the parent's initView and
     * after its onDestroyView.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must hold "page_obj", or getRound_show throws NullPointerException.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();

        // The index is 0-based; onUserVisible adds 1 when tracking.
        pageIndex = getArguments().getInt("page_index");
    }

    /**
     * Order matters here: the layout manager must be set before lazyLoad, because its else-branch
     * reads layoutManager, and isPrepared must be true or lazyLoad does nothing.
     */
    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        isPrepared = true;

        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        //区别滑动方向
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int offsetY = y - lastTouchY;

                        lastTouchX = x;
                        lastTouchY = y;

                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                // Reads the parent's static field directly; it is null after the
                                // parent's onDestroyView.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false leaves the event to SwipeToLoadLayout's own handling.
                return false;
            }
        });
    }

    /**
     * Written by the touch listener; only the Y value feeds the refresh decision.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (isVisibleToUser) {
            // Reloads the round from the arguments if roundBean was cleared; a missing "page_obj"
            // throws here.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();

                pageIndex = getArguments().getInt("page_index");
            }
            PageTracker.trackPage(getContext(), "" + roundShow);
            // Tracks a 1-based page number, so pageIndex 2 is sent as "3".
            PageTracker.trackPageEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads with code 70001, while the first load in lazyLoad uses 70004.
        presenter.loadData(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }
}
