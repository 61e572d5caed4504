/*
 * Shows media items as a checkable grid and keeps the picks in a list the adapter owns, with the
 * adapter acting as its own item click listener. Items with flag 1 show a fixed audio icon, others
 * load their path through Glide, and flag 0 hides the duration text. A click toggles the item and
 * the selection never grows past maxCount: a single-pick adapter swaps the old pick out, while a
 * multi-pick one notifies the limit listener instead.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrozo.elkhr.jisuanqi.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.zhang.qaict.zhong.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    private final int maxCount;
    /**
     * Matched with contains and remove, so selection follows MediaModel's equals.
     */
    private final ArrayList<MediaModel> selected = new ArrayList<>();
    private OnItemLimitListener listener;

    public MediaPickerAdapter(List<MediaModel> data, int maxCount) {
        super(R.layout.item_picker_media, data);

        setOnItemClickListener(this);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel model) {
        QMUIRadiusImageView2 imageView = holder.getView(R.id.qiv2_item);
        if(model.getFlag()==1){
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio); }
        else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(model.getPath()).into(imageView); }

        CheckBox checkBox = holder.getView(R.id.cb_item);
        checkBox.clearFocus();
        // The check state comes only from the selection list, so a recycled row never keeps a
        // stale check.
        checkBox.setChecked(selected.contains(model));

        TextView textView = holder.getView(R.id.tv_item);
        if(model.getFlag()==0)
            textView.setVisibility(View.GONE);
        else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(model.getDuration());}
    }


    /**
     * Returns the live list rather than a copy, so changes by the caller alter which rows show as
     * checked.
     */
    public ArrayList<MediaModel> getSelected() {
        return selected;
    }

    public void setOnItemLimitListener(OnItemLimitListener listener) {
        this.listener = listener;


    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            // 单选时替换已选项，多选达到上限时通知监听者
            if (maxCount == 1 && selected.size() == maxCount) {
                // Example: with maxCount 1 and item A picked, tapping B clears A and redraws A's
                // row here, then adds B and redraws B's row.
                int lastPos = getItemPosition(selected.get(0));
                selected.clear();
                notifyItemChanged(lastPos);
            } else if (selected.size() == maxCount) {
                if (listener != null) listener.onLimitReached();
                return;
            }
            selected.add(item);
        }
        notifyItemChanged(position);
    }

    public interface OnItemLimitListener {
        void onLimitReached();
    }
}
