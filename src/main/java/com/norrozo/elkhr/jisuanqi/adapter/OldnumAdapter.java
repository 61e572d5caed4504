/*
 * Binds each OldnumModel to an item_jsqold row, putting oldstr in the editText view and num in the
 * text_out view.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrozo.elkhr.jisuanqi.entity.OldnumModel;
import com.zhang.qaict.zhong.R;

import java.util.List;

public class OldnumAdapter extends BaseQuickAdapter<OldnumModel, BaseViewHolder> {
    public OldnumAdapter( List<OldnumModel> data) {
        super(R.layout.item_jsqold, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, OldnumModel model) {
        holder.setText(R.id.editText,model.getOldstr());
        holder.setText(R.id.text_out,model.getNum());


    }
}
