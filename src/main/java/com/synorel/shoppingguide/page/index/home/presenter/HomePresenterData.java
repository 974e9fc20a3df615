package com.synorel.shoppingguide.page.index.home.presenter;

import com.synorel.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePresenterData {
    //    搜索热词（超级分类页也读）
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
