/*
 * Shows one product on a single scrolling list and lets the user favourite it, contact service,
 * add it to the bag or buy it. The product comes either as a serialized bean in the launch intent
 * or, failing that, from a detail request by id whose callback fills the same goodsBean field.
 * Once a bean is present, setupGoodsPic builds the list: its header shows the banner, prices and
 * text, and each picture is a row. If the user is not in audit mode, a footer holds a
 * recommendation grid whose data is requested when the footer is bound. A two-tab strip and the
 * list's scroll position are kept in step in both directions, and favourites are toggled in a
 * local Realm store rather than through the presenter.
 */
package com.lanrazo.taozhemai.ui.activity.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.banner.ConvenientBanner;
import com.lf.tempcore.tempModule.flycoTabLayout.CommonTabLayout;
import com.lf.tempcore.tempResponse.TempResponse;
import com.lf.tempcore.tempViews.SubsectionTextView;
import com.lf.tempcore.tempViews.tempRecyclerView.BaseRecyclerAdapter;
import com.lf.tempcore.tempViews.tempRecyclerView.TempRefreshRecyclerView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.GoodsBaseBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsDetailBean;
import com.lanrazo.taozhemai.model.realm.CollectionBeanRealm;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.login.LoginWithPwdActivity;
import com.lanrazo.taozhemai.views.BannerViewHolder;
import com.lanrazo.taozhemai.views.GoodsUtilsDialog;

import utils.CommonUtils;
import utils.DensityUtils;

import db.RealmStore;

import presenter.GoodsPresenter2;

import recycler.HeaderCreator;
import recycler.OnItemClickListener;
import recycler.SpaceItemDecoration;

import app.ui.adapter.GoodsListAdapter;
import app.adapter.ImagePreviewAdapter;

import app.view.GoodsDetailView;

import listener.GoodsUtilsListener;

import com.lxj.xpopup.XPopup;

import session.UserPreferences;

import base.BaseActivity;

import com.lf.tempcore.tempModule.flycoTabLayout.listener.CustomTabEntity;
import com.lf.tempcore.tempModule.flycoTabLayout.listener.OnTabSelectListener;

import bean.TabEntityBean;

import holder.CBViewHolderCreator;
import holder.BannerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情,购买产品
 */
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Main list: the header row with goods info, then one row per description picture, then the
     * optional recommendation footer.
     */
    @BindView(R.id.rv_goodsPic)
    public TempRefreshRecyclerView rvGoodsPic;
    /**
     * These header views are only assigned when the adapter binds the header, so they stay null
     * until setupGoodsPic's adapter has drawn it.
     */
    public ConvenientBanner<String> bannerView;
    public SubsectionTextView sellPriceView;//商品现价
    public TextView priceView;//商品原价
    public TextView goodsNameView;//商品名称
    public TextView goodsNumberView;//已售数量
    public TextView detailContentView;//细节介绍
    /**
     * Assigned in the footer binding; setupRecommend needs it non-null when it first creates
     * goodsAdapter.
     */
    public TempRefreshRecyclerView recommendRecycler;
    @BindView(R.id.tab_goodsDetail)
    public CommonTabLayout tabGoodsDetail;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;

    /**
     * Falls back to 0 when the intent carries no "goods_id"; overwritten with the bean's id when a
     * bean was passed in.
     */
    public int goodsId;//商品ID
    /**
     * Either the bean passed in the intent or the data of the detail response; the header, the
     * favourite toggle and the buy dialog all read it, and the click handlers check it for null
     * first.
     */
    public GoodsBaseBean goodsBean;
    public GoodsPresenter2 presenter;
    public ArrayList<CustomTabEntity> tabEntities;
    /**
     * The same list object is handed to GoodsListAdapter, so onRecommendGoods refills it in place
     * rather than replacing it.
     */
    public List<GoodsBaseBean> recommendGoods;
    public GoodsListAdapter goodsAdapter;
    public Intent intent;
    public RealmStore realmStore;
    /**
     * Kept across openings of the buy dialog, so reopening it starts from the last quantity
     * picked.
     */
    public int selectedNumber;//选择的数量
    /**
     * Favourite state shown on tvCollect; defaults to false when the store has no record for
     * goodsId.
     */
    public boolean collected;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.a_goods_detail);
        // A recommended item opened from this screen passes its bean under "data", which takes the
        // no-request branch in initView.
        goodsBean = (GoodsBaseBean) getIntent().getSerializableExtra("data");
        goodsId = getIntent().getIntExtra("goods_id", 0);
    }

    @Override
    public void initView() {
        // The lists are created only if still null, so a second call does not replace lists an
        // adapter or the tab strip may already hold.
        realmStore = new RealmStore();
        if (tabEntities == null)
            tabEntities = new ArrayList<>();
        if (recommendGoods == null)
            recommendGoods = new ArrayList<>();
        // Tabs are set up before any data arrives, since the scroll listener in setupGoodsPic
        // calls setCurrentTab on them.
        setupTabs();
        if (null != goodsBean) {
            goodsId = goodsBean.getId();
            showStoredCollection();
            setupGoodsPic(goodsBean.getDesc_pic());
        } else {
            // No bean was passed, so the page is built later in onGoodsDetail; presenter must
            // already exist here, meaning initPresenter has to run before initView.
            presenter.getGoodsDetail(goodsId);
        }
    }

    @Override
    public void initTitle() {

    }

    /** Reads the stored favourite of goodsId and draws the favourite button from it. */
    private void showStoredCollection() {
        // A stored record overrides the default; with no record, collected keeps whatever value it
        // already had.
        CollectionBeanRealm beanRealm = realmStore.queryCollection(goodsId);
        if (null != beanRealm) {
            collected = beanRealm.isCollection();
        }
        Drawable right = getDrawable(collected ? R.drawable.ic_collect_on : R.drawable.ic_collect_off);
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, right, null, null);
        tvCollect.setTextColor(collected ? getResources().getColor(R.color.color_select_color) : getResources().getColor(R.color.color_unselect_color));
    }

    @Override
    public void initPresenter() {
        GoodsDetailView goodsDetailView = new GoodsDetailView() {
            @Override
            public void onAddCollect(TempResponse bean) {
                // Code 0 marks success; any other code only shows the server message and leaves
                // the icon and flag unchanged.
                if (bean.getCode() == 0) {
                    showToast(getString(R.string.collection_success));
                    Drawable right = getDrawable(R.drawable.ic_collect_on);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, right, null, null);
                    goodsBean.setIs_recommend(1);
                    collected = true;
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onCancelCollect(TempResponse bean) {
                if (bean.getCode() == 0) {
                    showToast(getString(R.string.cancel_collection_success));
                    Drawable right = getDrawable(R.drawable.ic_collect_off);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, right, null, null);
                    goodsBean.setIs_recommend(0);
                    collected = false;
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onRecommendGoods(GoodsBean bean) {
                if (bean.getCode() == 0) {
                    // Cleared and refilled in place because goodsAdapter holds this same list;
                    // setupRecommend then either creates the adapter or just notifies it.
                    recommendGoods.clear();
                    recommendGoods.addAll(bean.getData());
                    setupRecommend();
                }
            }

            @Override
            public void onGoodsDetail(GoodsDetailBean bean) {
                if (bean.getCode() == 0) {
                    goodsBean = bean.getData();
                    // The id requested is written onto the returned bean, so later favourite,
                    // recommendation and buy calls use the same id as goodsId.
                    goodsBean.setId(goodsId);
                    // Runs the same two steps as the bean-in-intent branch of initView, now that
                    // goodsBean is set.
                    showStoredCollection();
                    setupGoodsPic(goodsBean.getDesc_pic());
                }
            }

            @Override
            public void showPro() {

            }

            @Override
            public void dismissPro() {

            }

            @Override
            public void setTitle(String title) {

            }

            @Override
            public void toast(String toast) {

            }

            @Override
            public void onAddGoodsToBag(TempResponse bean) {

            }

            @Override
            public void showConnectionError() {

            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String errorMsg) {

            }

            @Override
            public TempNetType checkNetWork() {
                return null;
            }
        };
        presenter = new GoodsPresenter2(goodsDetailView);
    }

    /*************************************************设置商品图片*********************************************/
    public final void setupGoodsPic(List<String> pictures) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(false);
        //设置LinearLayoutManager
        rvGoodsPic.setLayoutManager(linearLayoutManager);
        BaseRecyclerAdapter<String> adapter = new ImagePreviewAdapter(this, R.layout.item_goods_detail, pictures);
        // The header binding reads goodsBean directly, so goodsBean must be non-null before this
        // adapter binds the header.
        adapter.addHeader(new HeaderCreator() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return getLayoutInflater().inflate(R.layout.header_goods_detail, null);
            }

            @Override
            public void bindItemValues(View convertView) {
                bannerView = convertView.findViewById(R.id.banner);
                sellPriceView = convertView.findViewById(R.id.tv_sellPrice);
                priceView = convertView.findViewById(R.id.tv_price);
                goodsNameView = convertView.findViewById(R.id.tv_goodsName);
                goodsNumberView = convertView.findViewById(R.id.tv_goodsNumber);
                detailContentView = convertView.findViewById(R.id.tv_detailContent);
                setupBanner(goodsBean.getBanner());
                goodsNameView.setText(goodsBean.getName());
                goodsNumberView.setText(getString(R.string.sold,CommonUtils.toString(goodsBean.getSold_quantity())));
                detailContentView.setVisibility(CommonUtils.isEmpty(goodsBean.getDesc_str()) ? View.GONE : View.VISIBLE);
                detailContentView.setText(goodsBean.getDesc_str());
                sellPriceView.setRightText(CommonUtils.toString(goodsBean.getPrice()));
                // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
                // strike-through for the original price.
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Both price views show getPrice(); the struck-through one uses the balance format
                // string.
                priceView.setText(getString(R.string.balance,CommonUtils.toString(goodsBean.getPrice())));
            }
        });
        // In audit mode no footer is added, so recommendRecycler stays null and no recommendation
        // request is sent.
        if (!UserPreferences.getIsAudit()) {
            adapter.addFooter(new HeaderCreator() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return getLayoutInflater().inflate(R.layout.footer_goods_detail, null);
                }

                @Override
                public void bindItemValues(View convertView) {
                    recommendRecycler = convertView.findViewById(R.id.rv_recommendGoods);
                    recommendRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    recommendRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(8)));
                    // Attaches the still-empty adapter first, then requests data; the response
                    // reaches onRecommendGoods, which refills recommendGoods and notifies that
                    // adapter.
                    setupRecommend();
                    presenter.getRecommendGoodsData(goodsBean.getCategory_pid(), goodsBean.getId());
                }
            });
        }
        rvGoodsPic.setAdapter(adapter);
        // After scrolling stops, the last visible position picks the tab. If the last visible row
        // is 0, only the header is on screen and tab 0 is chosen; any row beyond 0, such as
        // picture row 3, selects tab 1.
        rvGoodsPic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    if (position == 0) {
                        tabGoodsDetail.setCurrentTab(0);
                    } else {
                        tabGoodsDetail.setCurrentTab(1);
                    }
                }
            }
        });
    }

    /**
     * Returns early on an empty list, leaving the banner without pages; otherwise it builds one
     * BannerViewHolder per URL, sets two indicator drawables and starts automatic page turning.
     */
    public final void setupBanner(List<String> urls) {
        if (urls.isEmpty()) {
            return;
        }
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }

            @Override
            public BannerHolder<String> createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }
        }, urls)
                //设置指示器图片
                .setPageIndicator(new int[]{R.drawable.banner_line_gray, R.drawable.banner_line_black})
                //开始自动翻页
                .startTurning(3000);
    }

    public final void setupRecommend() {
        // The adapter is created once and bound to recommendRecycler; later calls only notify it,
        // because recommendGoods is changed in place.
        if (null == goodsAdapter) {
            goodsAdapter = new GoodsListAdapter(this, R.layout.item_goods, recommendGoods);
            goodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsBaseBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, GoodsBaseBean baseBean, int position) {
                    // Opens another detail screen stacked on this one and passes the tapped bean,
                    // so the new screen builds without a detail request.
                    intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("data",baseBean);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, GoodsBaseBean baseBean, int position) {
                    return false;
                }
            });
            recommendRecycler.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    public final void setupTabs() {
        // Tab order matters: the tab index is passed straight to smoothScrollToPosition, and the
        // scroll listener maps the list position back to 0 or 1.
        String[] mTitles = {getString(R.string.goods), getString(R.string.detail)};
        for (String title : mTitles) {
            tabEntities.add(new TabEntityBean(title, 0, 0));
        }
        tabGoodsDetail.setTabData(tabEntities);
        tabGoodsDetail.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                rvGoodsPic.smoothScrollToPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_home, R.id.iv_search, R.id.tv_service, R.id.tv_collect, R.id.btn_addToBag, R.id.btn_buyNow})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back://返回
            case R.id.tv_home:
                finish();
                break;
            case R.id.iv_search://搜索
                startActivity(new Intent(this, GoodsSearchActivity.class));
                break;
            case R.id.tv_service://联系客服
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("friendId", "3LNWXU");
                intent.putExtra("nickName", getString(R.string.app_service));
                intent.putExtra("window_id", getString(R.string.friend_chat_window_id, "3LNWXU"));
                startActivity(intent);
                break;
            case R.id.btn_addToBag://添加到购物车
            case R.id.btn_buyNow://立即购买
                // Add-to-bag and buy-now open the same dialog; the dialog's own buttons then
                // decide which action follows. Nothing happens while no bean has loaded.
                if (null != goodsBean)
                    showBuyDialog();
                break;
            case R.id.tv_collect:
                // Favouriting requires login; a logged-out user is sent to the login screen and
                // nothing is stored.
                if (!UserPreferences.getIsLogin()) {
                    startActivity(new Intent(this, LoginWithPwdActivity.class));
                    showToast(getString(R.string.please_login_first));
                    return;
                }
                if (null == goodsBean)
                    return;
                showProgress(false, "处理中，请稍后");
                // The new state (the opposite of collected) and the bean as JSON go to the local
                // store; only when it reports success does the flag flip and the icon, colour and
                // toast follow, so a failed write leaves the button unchanged.
                if (realmStore.updateCollection(goodsId, !collected, new Gson().toJson(goodsBean))) {
                    collected = !collected;
                    Drawable right = getDrawable(collected ? R.drawable.ic_collect_on : R.drawable.ic_collect_off);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, right, null, null);
                    tvCollect.setTextColor(collected ? getResources().getColor(R.color.color_select_color) :
                            getResources().getColor(R.color.color_unselect_color));
                    showToast(collected ? getString(R.string.collection_success) : getString(R.string.cancel_collection_success));
                } else {
                    showToast(getString(R.string.operation_fail));
                }
                // Runs on both outcomes, so the progress shown above is always closed once the
                // favourite branch gets past its login and null checks.
                dismissProgress();
                break;
        }
    }

    /**
     * Opens a spec and quantity dialog with the cover picture, price, units and the last chosen
     * quantity. Each button checks login itself before acting, because login can change while the
     * screen stays open.
     */
    public final void showBuyDialog() {
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .isViewMode(true)
                .autoDismiss(true)
                .asCustom(new GoodsUtilsDialog(this, goodsBean.getCover_pic(),
                        CommonUtils.toString(goodsBean.getPrice()), "0",
                        goodsBean.getUnits(), selectedNumber,
                        new GoodsUtilsListener() {
                            @Override
                            public void onUtilsItemClickListener(String specification, int number) {
                                // Only records the quantity; it is passed back in as the starting
                                // value the next time the dialog is built.
                                selectedNumber = number;
                            }

                            @Override
                            public void onAddToBagListener(String specification, int number) {
                                if (!UserPreferences.getIsLogin()) {
                                    startActivity(new Intent(GoodsDetailActivity.this, LoginWithPwdActivity.class));
                                    showToast(getString(R.string.please_login_first));
                                    return;
                                }
                                // Adding to the bag goes through the presenter; its
                                // onAddGoodsToBag callback is empty, so no result is shown to the
                                // user.
                                presenter.addGoodsToBag(goodsId,number,specification);
                            }

                            @Override
                            public void onBuyNowListener(String specification, int number) {
                                if (!UserPreferences.getIsLogin()) {
                                    startActivity(new Intent(GoodsDetailActivity.this, LoginWithPwdActivity.class));
                                    showToast(getString(R.string.please_login_first));
                                    return;
                                }
                                // Buy-now skips the presenter and hands the id, picture, name,
                                // chosen spec, quantity and unit price to the purchase screen as
                                // intent extras.
                                intent = new Intent(GoodsDetailActivity.this, GoodsBuyActivity.class);
                                intent.putExtra("goods_id", goodsId);
                                intent.putExtra("goods_pic", goodsBean.getCover_pic());
                                intent.putExtra("goods_name", goodsBean.getName());
                                intent.putExtra("goods_specification", specification);
                                intent.putExtra("GOODS_NUMBER", number);
                                intent.putExtra("goods_price", goodsBean.getPrice());
                                startActivity(intent);
                            }
                        }))
                .show();
    }
}
