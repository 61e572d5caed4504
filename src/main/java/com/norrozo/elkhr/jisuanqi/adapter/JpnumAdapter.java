/*
 * Binds each JpnumModel to an item_jpnum row, showing its max text and its min text. The min view
 * is visible only while the model's ismin flag is true.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrozo.elkhr.jisuanqi.entity.JpnumModel;
import com.zhang.qaict.zhong.R;

import java.util.List;

public class JpnumAdapter  extends BaseQuickAdapter<JpnumModel, BaseViewHolder> {
    public JpnumAdapter( List<JpnumModel> data) {
        super(R.layout.item_jpnum, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, JpnumModel model) {
        holder.setText(R.id.tv_max,model.getMaxol());
        holder.setText(R.id.tv_min,model.getMinol());
        holder.setVisible(R.id.tv_min,model.isIsmin());


    }
}
