/*
 * Builds grid cells from a label list and an optional sublabel list, reusing each inflated cell
 * through a holder kept in its tag. Each cell's height is the grid's measured height divided by
 * columns. With the operator layout, that height is also set on the activity's operator view.
 * Inflation and that view both go through the static KexueActivity.instance, which must be set
 * before the grid asks for views.
 */
package com.norrozo.elkhr.jisuanqi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.norrozo.elkhr.jisuanqi.activity.KexueActivity;
import com.zhang.qaict.zhong.R;

import java.util.List;

public class GridButtonAdapter extends BaseAdapter {
    private List<String> labels;//展示的文字信息
    /**
     * If null, no sublabel view is found or filled; otherwise it needs an entry for every label
     * position.
     */
    private List<String> subLabels;
    private GridView grid;
    private int itemLayoutRes;//子项的布局文件，可外部配置
    private int columns;//显示的列数，便于计算子项高度
    private ViewGroup.LayoutParams cachedParams;
    /**
     * Each adapter measures its own grid; once the height is non-zero it is not read again.
     */
    private int gridHeight=0;//网格的高度（用于动态设置子项的高度）

    public GridButtonAdapter(GridView grid, List<String> labels, List<String> subLabels, int itemLayoutRes, int columns) {
        this.labels = labels;
        this.subLabels = subLabels;
        this.grid = grid;
        this.itemLayoutRes = itemLayoutRes;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(KexueActivity.instance).inflate(itemLayoutRes, parent, false);
            holder = new GridViewHolder();
            holder.title = convertView.findViewById(R.id.text_item);
            if (subLabels != null) {
                holder.subtitle = convertView.findViewById(R.id.text_vice_item);
            }
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.title.setText(labels.get(position));
        if (subLabels != null) {
            holder.subtitle.setText(subLabels.get(position));
        }
        // A grid that is not laid out yet reports 0, so the read repeats on later calls until it
        // is non-zero.
        if (gridHeight==0)
            gridHeight = grid.getHeight();
        // Integer division: a 600-pixel grid with 4 columns gives 150-pixel cells, and a columns
        // value of 0 would throw ArithmeticException.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight / columns));

        if (itemLayoutRes== R.layout.button_operator){
            //缓存已经找到的布局对象
            if (cachedParams==null) {
                cachedParams = KexueActivity.instance.operatorView.getLayoutParams();
            }
            //仅当高度需要更新时通知布局
            if (cachedParams.height!=gridHeight/ columns) {
                // cachedParams is the operator view's own params object, so its height is edited
                // in place. It is set back to trigger a layout pass only when the height differs.
                cachedParams.height = gridHeight / columns;
                KexueActivity.instance.operatorView.setLayoutParams(cachedParams);
            }
        }
        return convertView;
    }

    /**
     * 网格视图子项
     **/
    private class GridViewHolder {
        TextView title;
        TextView subtitle;
    }
}
