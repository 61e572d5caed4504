/*
 * Computes the number of days between two dates the user picks. Each date TextView opens a
 * DatePickerDialog set to today and writes the chosen date back as "year年month月day日" text. The
 * calculate image parses both texts with a matching SimpleDateFormat, so the TextViews are the
 * only store of the chosen dates. The result goes into the days view, or a message is shown when
 * the start is later than the end. A list backed by XingZuoAdapter and the banners are set up
 * alongside.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.norrozo.elkhr.jisuanqi.adapter.XingZuoAdapter;
import com.norrozo.elkhr.jisuanqi.entity.XingZuoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class RiQiActivity extends BannerActivity {
    @BindView(R.id.tv_kaishiriqi)
    TextView startDate;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.tv_jieshuriqi)
    TextView endDate;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;
    @BindView(R.id.tv_tianshu)
    TextView days;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void onBackClick(View view) {
        finish();
    }

    private XingZuoAdapter adapter;
    /**
     * Epoch milliseconds of the parsed start and end dates at local midnight; both are overwritten
     * on each tap of the calculate image.
     */
    private long startTime;
    private long endTime;

    @Override
    protected void initView() {
        topBarLayout.setTitle("日期计算器");
        topBarLayout.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        adapter = new XingZuoAdapter(XingZuoModel.getData());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Calendar gives today's date as the dialog's preselected day each time it
                // opens.
                Calendar calendar=Calendar.getInstance();
                DatePickerDialog dialog=new DatePickerDialog(RiQiActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // The picker's month is 0-based, hence +1; picking 5 March 2024 yields
                        // month 2 and the text "2024年3月5日".
                        startDate.setText(year+"年"+(month+1)+"月"+dayOfMonth+"日");
                    }

                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11对应1-12个月
                dialog.show();

            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar=Calendar.getInstance();
                DatePickerDialog dialog=new DatePickerDialog(RiQiActivity.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        endDate.setText(year+"年"+(month+1)+"月"+dayOfMonth+"日");
                    }

                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));//后面三个参数为显示dialog时默认的日期，月份从0开始，0-11对应1-12个月
                dialog.show();

            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pattern matches the text the pickers write; when parsing, MM and dd also
                // accept single digits such as "3" and "5".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    // If a date was never picked and its text does not match the pattern, parse
                    // throws ParseException, the catch below logs it, and the days view keeps its
                    // old value.
                    startTime = sdf.parse(startDate.getText().toString()).getTime();
                    Log.d("TAG", "开始时间: "+startTime);
                    endTime = sdf.parse(endDate.getText().toString()).getTime();
                    Log.d("TAG", "结束时间: "+endTime);
                    // At most one of these three checks is true; when the start is later than the
                    // end, only the message is shown and days is left as it was.
                    if (startTime>endTime){
                        showMessage(topBarLayout,"起始日期不能大于结束日期");
                    }
                    if (endTime==startTime){
                        days.setText("0");
                    }
                    if (endTime>startTime){
                        // Whole days, for example 2024-01-01 to 2024-01-03 gives 172800000 ms /
                        // 86400000 = 2; rounding keeps a daylight-saving hour from losing a day.
                        long dayCount = Math.round((endTime - startTime) / (double) DateUtils.DAY_IN_MILLIS);
                        days.setText(dayCount+"");
                        Log.d("TAG", "相差: "+dayCount);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Banner setup runs after the listeners are attached and receives both banner containers;
        // the second container is looked up by id because it has no bound field.
        loadBanner(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_riqi;
    }
}
