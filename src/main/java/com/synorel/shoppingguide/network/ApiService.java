package com.synorel.shoppingguide.network;

import com.synorel.shoppingguide.model.GoodsBean;
import com.synorel.shoppingguide.model.ResponseData;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 接口，一个方法对应一个路由 r
 */
public interface ApiService {

    //    九块九合集商品 nine/gather
    @GET("index.php")
    Observable<ResponseData<List<GoodsBean>>> getNineGatherGoods(@QueryMap Map<String, String> params);
}
