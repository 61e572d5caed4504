/*
 * A screen that turns an amount typed as digits into Chinese cheque numerals when "转换" is pressed,
 * and copies the result to the clipboard on request. convert checks the text and scales it to 分,
 * and toCapital builds the numeral string from that count.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.math.BigDecimal;

/** 大写金额: an amount in cheque numerals, converted on "转换". */
public class CapitalMoneyActivity extends BannerActivity {
    /**
     * Indexed by digit value, so charAt(5) is 伍.
     */
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    /**
     * The unit inside a four-digit group, chosen by power % 4.
     */
    private static final String[] UNITS = {"", "拾", "佰", "仟"};

    private EditText amount;
    private TextView capital;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CapitalMoneyActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capital_money;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("大写金额");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        amount = findViewById(R.id.et_amount);
        capital = findViewById(R.id.tv_capital);
        findViewById(R.id.tv_convert).setOnClickListener(this::convert);
        findViewById(R.id.tv_copy).setOnClickListener(view -> {
            getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("大写金额", capital.getText()));
            showMessage(view, "已复制");
        });
    }

    /** Up to 12 integer digits (below 1 万亿) and two decimals. */
    private void convert(View view) {
        String text = amount.getText().toString();
        // Twelve integer digits at most, so the largest input is 999999999999.99, which is about
        // 10^14 分 and fits a long. Signs, commas and a bare "." fail the match.
        boolean valid = text.matches("\\d{1,12}(\\.\\d{1,2})?");
        // "12.3" becomes 1230 分. An invalid input clears the previous result.
        capital.setText(valid ? toCapital(new BigDecimal(text).movePointRight(2).longValue()) : "");
        if (!valid) {
            showMessage(view, "请输入12位以内的整数，最多两位小数");
        }
    }

    /** Amount in 分 to cheque numerals: 10000000100 → 壹亿零壹元整, 105 → 壹元零伍分, 50 → 伍角. */
    private static String toCapital(long fen) {
        StringBuilder sb = new StringBuilder();
        // Only the integer 元 part is spelled digit by digit. The last two digits of fen become 角
        // and 分 further down.
        String yuan = String.valueOf(fen / 100);
        // zero marks skipped zeros that are still waiting for a 零, and group marks a non-zero
        // digit in the current four-digit group.
        boolean zero = false, group = false;
        for (int i = 0; i < yuan.length(); i++) {
            int digit = yuan.charAt(i) - '0', power = yuan.length() - 1 - i;
            if (digit == 0) {
                zero = true;
            } else {
                // Zeros before a digit are written once as 零.
                sb.append(zero ? "零" : "").append(DIGITS.charAt(digit)).append(UNITS[power % 4]);
                zero = false;
                group = true;
            }
            // 万 and 亿 close their group of four digits unless it is all zeros.
            if (power > 0 && power % 4 == 0 && group) {
                // Power 8 closes the 亿 group and power 4 the 万 group. For 100000001 元, 壹 at power
                // 8 gets 亿, and the zeros carry over to give 零壹, so the text is 壹亿零壹元.
                sb.append(power == 8 ? "亿" : "万");
                group = false;
            }
        }
        if (sb.length() > 0) {
            // When the 元 part is 0 nothing was written, so there is no 元: 50 分 gives only 伍角.
            sb.append('元');
        }
        int jiao = (int) (fen / 10 % 10), cents = (int) (fen % 10);
        if (jiao > 0) {
            sb.append(DIGITS.charAt(jiao)).append('角');
        } else if (cents > 0 && sb.length() > 0) {
            // A 零 stands in for a missing 角 only after a 元 part: 105 分 gives 壹元零伍分, but 5 分 gives
            // 伍分.
            sb.append('零');
        }
        if (cents > 0) {
            sb.append(DIGITS.charAt(cents)).append('分');
        }
        // An amount with no 角 or 分 ends in 整, and zero itself gives 零元整.
        return jiao + cents > 0 ? sb.toString() : (sb.length() == 0 ? "零元" : sb) + "整";
    }
}
