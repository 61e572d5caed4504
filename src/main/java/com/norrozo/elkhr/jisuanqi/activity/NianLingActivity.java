/*
 * Age calculator in which the end date shows today and the start date is chosen in a date picker,
 * both held as text in the yyyy年MM月dd日 pattern. The start button parses both texts back into
 * millisecond timestamps. It then writes the whole-year difference to the output view, writes "0"
 * for equal dates, or shows a message when the start lies after the end. The texts are the only
 * store of the chosen dates, and the timestamp fields only hold the last parsed values.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.app.DatePickerDialog;
import android.icu.util.Calendar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class NianLingActivity extends BannerActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;
    @BindView(R.id.tv_jieshuriqi)
    TextView tv_jieshuriqi;
    @BindView(R.id.tv_kaishiriqi)
    TextView tv_kaishiriqi;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.output)
    TextView age;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Hold the last parsed start and end in milliseconds and are rewritten on each press of the
     * start button.
     */
    private long startTimestamp;
    private long endTimestamp;
    private void onBackClicked(View view) {
        finish();
    }
    @Override
    protected void initView() {
        loadBanner(bannerView, findViewById(R.id.bannerView2));

        topBarLayout.setTitle("年龄计算器");
        topBarLayout.addLeftBackImageButton().setOnClickListener(this::onBackClicked);

        long systemTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        String currentDate = dateFormat.format(systemTimeMillis);
        tv_jieshuriqi.setText(currentDate);

        tv_kaishiriqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                // The picker opens on today's date. monthOfYear is zero-based, hence the +1, and
                // the text is not zero-padded, which the later parse with MM and dd still accepts,
                // e.g. 3 as the month.
                DatePickerDialog datePickerDialog = new DatePickerDialog(NianLingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String selectedDate = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                        tv_kaishiriqi.setText(selectedDate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // 显示日期选择框
                datePickerDialog.show();
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                     // A start text that does not match the pattern throws ParseException, which
                     // is only logged, so the output keeps its old value.
                     startTimestamp = dateFormat.parse(tv_kaishiriqi.getText().toString()).getTime();
                    Log.d("TAG", "开始时间: " + startTimestamp);
                     endTimestamp = dateFormat.parse(tv_jieshuriqi.getText().toString()).getTime();
                    Log.d("TAG", "结束时间: " + endTimestamp);
                    // After this message none of the later checks match, since both need end at or
                    // after start, so the output is left unchanged.
                    if (startTimestamp > endTimestamp) {
                        showMessage(topBarLayout, "出生日期不能大于现在日期");
                    }

                    if (endTimestamp == startTimestamp) {
                        age.setText("0");
                    }

                    if (endTimestamp > startTimestamp) {
                        // Whole years: the difference of the years, less one while the birthday
                        // is still to come in the end year.
                        Calendar birth = Calendar.getInstance();
                        birth.setTimeInMillis(startTimestamp);
                        Calendar now = Calendar.getInstance();
                        now.setTimeInMillis(endTimestamp);
                        long ageInYears = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                        // Month and day are folded into one number to compare positions in the
                        // year. Example: birth month index 5, day 15 gives 515, and end month
                        // index 2, day 1 gives 201; 201 < 515, so one year is taken off.
                        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH))
                            ageInYears--;
                        age.setText(ageInYears + "");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nianling;
    }
}
