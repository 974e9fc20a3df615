/*
 * RecyclerView adapter that renders goods rows with title, price and an invalid marker. In manage
 * mode each row also shows a checkbox, and its state is kept in checkedIds by goods id rather than
 * by position, so ticks survive recycling and rebinding. Callers switch the mode with
 * setManageMode and read the ticked ids from getCheckedIds.
 */
package com.synorel.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app469506.R;
import com.synorel.shoppingguide.model.GoodsBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表 Adapter
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {
    /**
     * The list is held by reference, so callers that change it must notify the adapter themselves.
     */
    private List<GoodsBean> goodsList;
    //    管理模式（收藏页）：每行显示勾选框
    private boolean manageMode;
    //    勾选的商品 id
    private Set<String> checkedIds = new HashSet<>();

    public GoodsListAdapter(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Rebinds every row so checkbox visibility follows the mode; checkedIds is kept when
        // leaving manage mode, so old ticks return when it is re-entered.
        notifyDataSetChanged();
    }

    public Set<String> getCheckedIds() {
        // Returns the live set: anything the caller adds or removes changes which boxes show as
        // ticked at the next bind.
        return checkedIds;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final GoodsBean goods = goodsList.get(position);
        holder.tvTitle.setText(goods.getTitle());
        // The price value is appended to the yen sign with no formatting.
        holder.tvPrice.setText("¥" + goods.getPrice());
        //    失效的收藏标出“已失效”
        holder.tvInvalid.setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        holder.checkbox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The tick comes from the id set, not from the recycled view, so a reused holder never
        // carries over another item's state.
        holder.checkbox.setChecked(checkedIds.contains(goods.getId()));
        // A new listener is set on every bind and captures this row's goods, replacing the
        // listener left by the holder's previous item.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before onClick runs, so isChecked is already the new
                // state.
                if (((CheckBox) v).isChecked()) {
                    checkedIds.add(goods.getId());
                } else {
                    checkedIds.remove(goods.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Holds the four row views, looked up once per inflated item_goods_list row.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPrice;
        TextView tvInvalid;
        CheckBox checkbox;

        GoodsViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvInvalid = (TextView) itemView.findViewById(R.id.tv_goods_invalid);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox_goods_list);
        }
    }
}
