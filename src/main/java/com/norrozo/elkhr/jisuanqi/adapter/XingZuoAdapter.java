/*
 * Fills each xingzuo_cell row by copying an XingZuoModel's title1, title2 and title3 into the text
 * views with matching ids, with no formatting.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrozo.elkhr.jisuanqi.entity.XingZuoModel;
import com.zhang.qaict.zhong.R;

import java.util.List;

public class XingZuoAdapter extends BaseQuickAdapter<XingZuoModel, BaseViewHolder> {

    public XingZuoAdapter(List<XingZuoModel> data) {
        super(R.layout.xingzuo_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, XingZuoModel dataBean) {
                baseViewHolder.setText(R.id.title1,dataBean.title1);
                baseViewHolder.setText(R.id.title2,dataBean.title2);
                baseViewHolder.setText(R.id.title3,dataBean.title3);
    }
}
