package com.synorel.shoppingguide.network;

import com.synorel.shoppingguide.model.GoodsBean;
import com.synorel.shoppingguide.model.NavBean;
import com.synorel.shoppingguide.model.ResponseData;
import com.synorel.shoppingguide.model.RushBuyRoundBean;
import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;
import com.synorel.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.synorel.shoppingguide.page.index.nine.bean.NineIndexBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口，一个方法对应一个路由 r
 */
public interface ApiService {

    //    一级分类及其二级分类 list/cates
    @GET("index.php")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    //    搜索热词 search/hot
    @GET("index.php")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap Map<String, String> params);

    //    商品列表 goods/list（cid、max_price）
    @GET("index.php")
    Observable<ResponseData<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    //    首页浮动广告 index/float
    @GET("index.php")
    Observable<ResponseData<NavBean>> getFloatAd(@QueryMap Map<String, String> params);

    //    首页攻略入口 index/strategy
    @GET("index.php")
    Observable<ResponseData<NavBean>> getStrategy(@QueryMap Map<String, String> params);

    //    限时秒杀场次 ddq/rounds
    @GET("index.php")
    Observable<ResponseData<List<RushBuyRoundBean>>> getDdqRounds(@QueryMap Map<String, String> params);

    //    限时秒杀场次商品 ddq/goods（round）
    @GET("index.php")
    Observable<ResponseData<List<GoodsBean>>> getDdqGoods(@QueryMap Map<String, String> params);

    //    九块九页 nine/index
    @GET("index.php")
    Observable<ResponseData<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    //    九块九合集商品 nine/gather（id）
    @GET("index.php")
    Observable<ResponseData<List<GoodsBean>>> getNineGatherGoods(@QueryMap Map<String, String> params);

    //    收藏列表 collect/list（token）
    @GET("index.php")
    Observable<ResponseData<List<GoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

    //    删除收藏 collect/delete（token、ids）
    @GET("index.php")
    Observable<ResponseData<List<GoodsBean>>> deleteCollect(@QueryMap Map<String, String> params);
}
