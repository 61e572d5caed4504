/*
 * Describes one tile: an item type that picks the adapter layout and an image resource id, with
 * two factories that build fixed tile lists. Both fields are boxed Integers, so a null type fails
 * when getItemType unboxes it.
 */
package com.norrozo.elkhr.jisuanqi.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zhang.qaict.zhong.R;

import java.util.ArrayList;
import java.util.List;

public class UiModel implements MultiItemEntity {
    public Integer type;
    public Integer img;


    public UiModel(Integer type, Integer img) {
        this.type = type;
        this.img = img;

    }

    //实现接口方法
    // 绑定布局类型
    @Override
    public int getItemType() {
        return type;
    }


    //新建list对象
    public static List<UiModel> getCalculatorUi() {
        // Every tile in this list uses type 1, which UiModelAdapter maps to the calculator layout.
        List<UiModel> list = new ArrayList<>();
        //4个部分融入到list
        list.add(new UiModel(1, R.mipmap.kexue_icon));
        list.add(new UiModel(1, R.mipmap.dashuju_icon));
        list.add(new UiModel(1, R.mipmap.daxie_icon));
        list.add(new UiModel(1, R.mipmap.jinzhi_icon));
        return list;
    }
    public static List<UiModel> getToolsUi() {
        // Every tile in this list uses type 2, which UiModelAdapter maps to the tools layout.
        List<UiModel> list = new ArrayList<>();
        //4个部分
        //融入到list
        list.add(new UiModel(2, R.mipmap.date_icon));
        list.add(new UiModel(2, R.mipmap.zhichi_icon));
        list.add(new UiModel(2, R.mipmap.flashlight_icon));
        list.add(new UiModel(2, R.mipmap.shuipinyi_icon));

        return list;
    }

}
