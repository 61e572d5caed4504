/*
 * Chooses a row layout from each UiModel's item type, 1 for item_ui_calculator and 2 for
 * item_ui_tools. Then it sets the model's img resource on that row's image view.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrozo.elkhr.jisuanqi.entity.UiModel;
import com.zhang.qaict.zhong.R;

import java.util.List;

public class UiModelAdapter extends BaseMultiItemQuickAdapter<UiModel, BaseViewHolder> {
    public UiModelAdapter(List<UiModel> data) {
        super(data);

        // 绑定布局类型
        // 参数1：int type：布局种类
        // 参数2：int layoutResId：布局id
        addItemType(1, R.layout.item_ui_calculator);
        addItemType(2, R.layout.item_ui_tools);

    }

    @Override
    protected void convert(BaseViewHolder holder, UiModel model) {
        holder.setImageResource(R.id.img,model.img);
    }
}
