/*
 * Converts one number among binary, octal, decimal and hex, held in four edit fields; the focused
 * one is tracked in currentEditText. A digit key press inserts the key's label at that field's
 * caret, then insertAndConvert reparses the whole field in its radix and convertAndShow rewrites
 * all four fields through setAllValues; the delete key removes text and reconverts the same way.
 * When a field gains focus, updateKeypadState greys out and disables the keys that are not digits
 * of its radix. initView must set currentEditText before the first keypad update, and it keeps the
 * soft keyboard hidden so input comes only from the keypad.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.snackbar.Snackbar;
import com.norrozo.elkhr.jisuanqi.common.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

import java.math.BigInteger;

/**
 * 进制转换
 */
public class BaseConversionActivity extends BannerActivity {
    /**
     * Launches this screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BaseConversionActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.num4)
    TextView num4;
    @BindView(R.id.num5)
    TextView num5;
    @BindView(R.id.num6)
    TextView num6;
    @BindView(R.id.num7)
    TextView num7;
    @BindView(R.id.num8)
    TextView num8;
    @BindView(R.id.num9)
    TextView num9;
    @BindView(R.id.numa)
    TextView numa;
    @BindView(R.id.numb)
    TextView numb;
    @BindView(R.id.numc)
    TextView numc;
    @BindView(R.id.numd)
    TextView numd;
    @BindView(R.id.nume)
    TextView nume;
    @BindView(R.id.numf)
    TextView numf;
    @BindView(R.id.num0)
    TextView num0;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_rjz)
    EditText et_rjz;
    @BindView(R.id.et_bjz)
    EditText et_bjz;
    @BindView(R.id.et_sjz)
    EditText et_sjz;
    @BindView(R.id.et_sljz)
    EditText et_sljz;


    /**
     * Caret offset in the focused field, read before the four setText calls in setAllValues and
     * used to put the caret back afterwards.
     */
    private int cursorPosition = 0;
    /**
     * Field that keypad input and delete act on; set to the binary field in initView and replaced
     * whenever another of the four fields gains focus. It must be non-null before
     * updateKeypadState, insertText or the delete branch run.
     */
    private EditText currentEditText;

    /**
     * Parses input in the given radix and rewrites all four fields. Example: "ff" in radix 16
     * gives 11111111, 377, 255 and ff. Empty or invalid text throws NumberFormatException, which
     * is logged, and all four fields are cleared.
     */
    private void convertAndShow(String input, int radix) {
        try {
            String binaryVal = new BigInteger(input, radix).toString(2);
            String octalVal = new BigInteger(input, radix).toString(8);
            String decimalVal = new BigInteger(input, radix).toString(10);
            String hexVal = new BigInteger(input, radix).toString(16);
            setAllValues(binaryVal, octalVal, decimalVal, hexVal);
        } catch (Exception e) {
            Log.i("8899", "changnum: " + e);
            setAllValues("", "", "", "");
        }
    }

    /**
     * FLAG_ALT_FOCUSABLE_IM on a window that is still focusable makes it act as if it needs no
     * input method, so focusing an edit field does not bring up the soft keyboard over the keypad.
     */
    public static void addWindowFlags(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Back button handler; finishing the activity closes the screen.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Inserts at the caret when nothing is selected, otherwise replaces the selection. Example:
     * "101" with the caret at 1 and "1" pressed becomes "1101"; the same text fully selected
     * becomes "1".
     */
    private void insertText(String text) {
        cursorPosition = currentEditText.getSelectionStart();
        int start = currentEditText.getSelectionStart();
        int end = currentEditText.getSelectionEnd();
        if (start == end) {
            currentEditText.getText().insert(start, text);
        } else {
            currentEditText.getText().replace(start, end, text);
        }
        cursorPosition++;

    }

    /**
     * Picks the radix from the focused field's id, so the parsed text and the radix always belong
     * to the same field. Example: octal field "1" plus key "7" gives "17", which rewrites the
     * fields to 1111, 17, 15 and f. Any other id returns without converting.
     */
    private void insertAndConvert(String str) {
        insertText(str);
        String text = "";
        int radix = 0;
        switch (currentEditText.getId()) {
            case R.id.et_rjz:
                text = et_rjz.getText().toString();
                radix = 2;
                break;
            case R.id.et_bjz:
                text = et_bjz.getText().toString();
                radix = 8;
                break;
            case R.id.et_sjz:
                text = et_sjz.getText().toString();
                radix = 10;
                break;
            case R.id.et_sljz:
                text = et_sljz.getText().toString();
                radix = 16;
                break;
            default:
                return;
        }
        convertAndShow(text, radix);
    }


    /**
     * Setting text moves the caret, so the focused field's caret is read first and restored last,
     * at most at the end of the new text (a leading zero is dropped, for example).
     */
    private void setAllValues(String binary, String octal, String decimal, String hex) {
        cursorPosition = currentEditText.getSelectionStart();
        et_rjz.setText(binary);
        et_bjz.setText(octal);
        et_sjz.setText(decimal);
        et_sljz.setText(hex);
        currentEditText.setSelection(Math.min(cursorPosition, currentEditText.length()));
    }

    /**
     * Resets keys 1 to f to white and clickable, then greys and disables the keys that are not
     * digits of the focused field's radix. Key 0 is never touched and key 1 is never disabled,
     * since both are digits in every radix.
     */
    private void updateKeypadState() {
        num1.setBackgroundResource(R.color.white);
        num2.setBackgroundResource(R.color.white);
        num3.setBackgroundResource(R.color.white);
        num4.setBackgroundResource(R.color.white);
        num5.setBackgroundResource(R.color.white);
        num6.setBackgroundResource(R.color.white);
        num7.setBackgroundResource(R.color.white);
        num8.setBackgroundResource(R.color.white);
        num9.setBackgroundResource(R.color.white);
        numa.setBackgroundResource(R.color.white);
        numb.setBackgroundResource(R.color.white);
        numc.setBackgroundResource(R.color.white);
        numd.setBackgroundResource(R.color.white);
        nume.setBackgroundResource(R.color.white);
        numf.setBackgroundResource(R.color.white);
        
        num2.setClickable(true);
        num3.setClickable(true);
        num4.setClickable(true);
        num5.setClickable(true);
        num6.setClickable(true);
        num7.setClickable(true);
        num8.setClickable(true);
        num9.setClickable(true);
        numa.setClickable(true);
        numb.setClickable(true);
        numc.setClickable(true);
        numd.setClickable(true);
        nume.setClickable(true);
        numf.setClickable(true);


        // Binary greys 2 to f and disables 2 to 9 here, octal greys 8 to f and disables 8 and 9,
        // decimal greys a to f; the a to f keys are disabled for all three by the shared lines
        // after the switch.
        switch (currentEditText.getId()) {
            case R.id.et_rjz:
                num2.setBackgroundResource(R.color.default_bg);
                num3.setBackgroundResource(R.color.default_bg);
                num4.setBackgroundResource(R.color.default_bg);
                num5.setBackgroundResource(R.color.default_bg);
                num6.setBackgroundResource(R.color.default_bg);
                num7.setBackgroundResource(R.color.default_bg);
                num8.setBackgroundResource(R.color.default_bg);
                num9.setBackgroundResource(R.color.default_bg);
                numa.setBackgroundResource(R.color.default_bg);
                numb.setBackgroundResource(R.color.default_bg);
                numc.setBackgroundResource(R.color.default_bg);
                numd.setBackgroundResource(R.color.default_bg);
                nume.setBackgroundResource(R.color.default_bg);
                numf.setBackgroundResource(R.color.default_bg);


                num2.setClickable(false);
                num3.setClickable(false);
                num4.setClickable(false);
                num5.setClickable(false);
                num6.setClickable(false);
                num7.setClickable(false);
                num8.setClickable(false);
                num9.setClickable(false);
                break;
            case R.id.et_bjz:
                num8.setBackgroundResource(R.color.default_bg);
                num9.setBackgroundResource(R.color.default_bg);
                numa.setBackgroundResource(R.color.default_bg);
                numb.setBackgroundResource(R.color.default_bg);
                numc.setBackgroundResource(R.color.default_bg);
                numd.setBackgroundResource(R.color.default_bg);
                nume.setBackgroundResource(R.color.default_bg);
                numf.setBackgroundResource(R.color.default_bg);
   

                num8.setClickable(false);
                num9.setClickable(false);
                break;
            case R.id.et_sjz:
                numa.setBackgroundResource(R.color.default_bg);
                numb.setBackgroundResource(R.color.default_bg);
                numc.setBackgroundResource(R.color.default_bg);
                numd.setBackgroundResource(R.color.default_bg);
                nume.setBackgroundResource(R.color.default_bg);
                numf.setBackgroundResource(R.color.default_bg);

                break;
            // Hex, or any other field, returns before the shared a to f disabling, leaving every
            // key enabled.
            default:
                return;
        }
        numa.setClickable(false);
        numb.setClickable(false);
        numc.setClickable(false);
        numd.setClickable(false);
        nume.setClickable(false);
        numf.setClickable(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_conversion;
    }

    /**
     * Order matters: currentEditText is set to the binary field before updateKeypadState, which
     * reads its id. The keyboard is hidden through the input method, the window's soft input mode
     * is set to hidden, and addWindowFlags keeps it from reopening on focus.
     */
    @Override
    protected void initView() {
        topBar.setTitle("进制转换");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        currentEditText = et_rjz;//默认是二进制
        et_rjz.setFocusable(true);
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_rjz.getWindowToken(), 0);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        addWindowFlags(this);
        updateKeypadState();
    }

    /**
     * Copy, clear and delete are matched by id; every other bound view is a digit key, and its
     * label text is what gets inserted and parsed, so the label must be a digit BigInteger accepts
     * in the focused field's radix.
     */
    @OnClick({R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9,
            R.id.numa, R.id.numb, R.id.numc, R.id.numd, R.id.nume, R.id.numf, R.id.copy_ejz, R.id.copy_bjz, R.id.copy_sjz,
            R.id.copy_sljz, R.id.tv_clear, R.id.del})
    public void onClick(View view) {
        ClipboardManager cmb = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        switch (view.getId()) {
            // Clearing skips conversion, so currentEditText and the keypad state stay as they
            // were.
            case R.id.tv_clear:
                et_rjz.setText("");
                et_bjz.setText("");
                et_sjz.setText("");
                et_sljz.setText("");
                break;
            case R.id.copy_ejz:
                // Copies the field's current text as shown, including an empty string, then
                // confirms with a short snackbar.
                cmb.setText(et_rjz.getText());
                Snackbar.make(view, "已复制二进制结果", Snackbar.LENGTH_SHORT)
                        .show();
                break;
            case R.id.copy_bjz:
                cmb.setText(et_bjz.getText());
                Snackbar.make(view, "已复制八进制结果", Snackbar.LENGTH_SHORT)
                        .show();
                break;
            case R.id.copy_sjz:
                cmb.setText(et_sjz.getText());
                Snackbar.make(view, "已复制十进制结果", Snackbar.LENGTH_SHORT)
                        .show();
                break;
            case R.id.copy_sljz:
                cmb.setText(et_sljz.getText());
                Snackbar.make(view, "已复制十六进制结果", Snackbar.LENGTH_SHORT)
                        .show();
                break;
            case R.id.del:
                Editable editable = currentEditText.getText();
                int start = currentEditText.getSelectionStart();
                int end = currentEditText.getSelectionEnd();
                // With no selection, the character before the caret goes; at caret 0 nothing is
                // deleted but the field is still reconverted. Example: binary "110" with the caret
                // at 3 becomes "11", and the other fields show 3.
                if (start == end) {
                    if (start != 0) {
                        editable.delete(start - 1, start);
                    }
                } else {
                    // The focused field keeps its remaining text; the reconversion below
                    // rewrites the other three fields.
                    editable.delete(start, end);
                }
                // Same id-to-radix choice as insertAndConvert; a field added to one switch has to
                // be added to the other.
                String text = "";
                int radix = 0;
                switch (currentEditText.getId()) {
                    case R.id.et_rjz:
                        text = et_rjz.getText().toString();
                        radix = 2;
                        break;
                    case R.id.et_bjz:
                        text = et_bjz.getText().toString();
                        radix = 8;
                        break;
                    case R.id.et_sjz:
                        text = et_sjz.getText().toString();
                        radix = 10;
                        break;
                    case R.id.et_sljz:
                        text = et_sljz.getText().toString();
                        radix = 16;
                        break;
                    default:
                        return;
                }
                // Reconversion of an empty field throws inside convertAndShow, which then clears
                // the other fields after the last digit is deleted.
                convertAndShow(text, radix);
                break;
            // A digit key: its text is inserted at the caret and the field is reconverted.
            default:
                String numStr = ((TextView) view).getText().toString();
                insertAndConvert(numStr);
        }
    }

    /**
     * Only gaining focus is acted on, so after focus leaves all four fields currentEditText still
     * names the last one and keypad presses keep going to it.
     */
    @OnFocusChange({R.id.et_rjz, R.id.et_bjz, R.id.et_sjz, R.id.et_sljz})
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            currentEditText = (EditText) view;
            updateKeypadState();
        }
    }

}
