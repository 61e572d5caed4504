/*
 * Wires BaseConversionActivity to its layout: the constructor looks up each required view in
 * source, casts it, stores it in the activity's field, and attaches listeners that forward events
 * back to the activity. The four edit fields forward focus changes to onFocusChange; the sixteen
 * digit keys, four copy buttons, clear and delete forward clicks to onClick. The activity's view
 * fields are only assigned here, so this constructor has to run before the activity uses any of
 * them.
 */
package com.norrozo.elkhr.jisuanqi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zhang.qaict.zhong.R;

/**
 * Holds no state of its own; everything it finds is written straight into the target activity.
 */
public class BaseConversionActivity_ViewBinding implements Unbinder {
    /**
     * target is final because the anonymous listeners capture it and call back into it on every
     * event. Each lookup throws IllegalStateException when the id is missing from source or the
     * view has the wrong type, and the quoted description names the field or method in that
     * message.
     */
    public BaseConversionActivity_ViewBinding(final BaseConversionActivity target, View source) {
        // The top bar is only stored and gets no listener here; its back button is added by the
        // activity's initView.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // Each edit field is found as a plain View first so the same reference can both be cast
        // into the field and receive the focus listener.
        View view1 = Utils.findRequiredView(source, R.id.et_rjz, "field 'et_rjz' and method 'onFocusChange'");
        target.et_rjz = Utils.castView(view1, R.id.et_rjz, "field 'et_rjz'", EditText.class);
        // Forwards both gaining and losing focus; the activity ignores the losing case.
        view1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // v is the edit field whose focus changed, which onFocusChange casts to EditText
                // and stores as the current field.
                target.onFocusChange(v, hasFocus);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.et_bjz, "field 'et_bjz' and method 'onFocusChange'");
        target.et_bjz = Utils.castView(view2, R.id.et_bjz, "field 'et_bjz'", EditText.class);
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.et_sjz, "field 'et_sjz' and method 'onFocusChange'");
        target.et_sjz = Utils.castView(view3, R.id.et_sjz, "field 'et_sjz'", EditText.class);
        view3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.et_sljz, "field 'et_sljz' and method 'onFocusChange'");
        target.et_sljz = Utils.castView(view4, R.id.et_sljz, "field 'et_sljz'", EditText.class);
        view4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        // Digit keys follow one pattern: find, cast to TextView, store, and send clicks to
        // onClick, which tells keys apart by view id and reads the label from the view passed in.
        View view5 = Utils.findRequiredView(source, R.id.num0, "field 'num0' and method 'onClick'");
        target.num0 = Utils.castView(view5, R.id.num0, "field 'num0'", TextView.class);
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set,
        // clearing it on a click and posting the reset, so a second tap on any such button landing
        // before the reset runs is dropped.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the pressed view itself, so onClick can read both its id and its label.
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.num1, "field 'num1' and method 'onClick'");
        target.num1 = Utils.castView(view6, R.id.num1, "field 'num1'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.num2, "field 'num2' and method 'onClick'");
        target.num2 = Utils.castView(view7, R.id.num2, "field 'num2'", TextView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.num3, "field 'num3' and method 'onClick'");
        target.num3 = Utils.castView(view8, R.id.num3, "field 'num3'", TextView.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.num4, "field 'num4' and method 'onClick'");
        target.num4 = Utils.castView(view9, R.id.num4, "field 'num4'", TextView.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.num5, "field 'num5' and method 'onClick'");
        target.num5 = Utils.castView(view10, R.id.num5, "field 'num5'", TextView.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.num6, "field 'num6' and method 'onClick'");
        target.num6 = Utils.castView(view11, R.id.num6, "field 'num6'", TextView.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.num7, "field 'num7' and method 'onClick'");
        target.num7 = Utils.castView(view12, R.id.num7, "field 'num7'", TextView.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.num8, "field 'num8' and method 'onClick'");
        target.num8 = Utils.castView(view13, R.id.num8, "field 'num8'", TextView.class);
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.num9, "field 'num9' and method 'onClick'");
        target.num9 = Utils.castView(view14, R.id.num9, "field 'num9'", TextView.class);
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The hex letter keys are bound the same way as 0 to 9; whether they can be pressed is
        // decided later by updateKeypadState in the activity.
        View view15 = Utils.findRequiredView(source, R.id.numa, "field 'numa' and method 'onClick'");
        target.numa = Utils.castView(view15, R.id.numa, "field 'numa'", TextView.class);
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.numb, "field 'numb' and method 'onClick'");
        target.numb = Utils.castView(view16, R.id.numb, "field 'numb'", TextView.class);
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view17 = Utils.findRequiredView(source, R.id.numc, "field 'numc' and method 'onClick'");
        target.numc = Utils.castView(view17, R.id.numc, "field 'numc'", TextView.class);
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.numd, "field 'numd' and method 'onClick'");
        target.numd = Utils.castView(view18, R.id.numd, "field 'numd'", TextView.class);
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view19 = Utils.findRequiredView(source, R.id.nume, "field 'nume' and method 'onClick'");
        target.nume = Utils.castView(view19, R.id.nume, "field 'nume'", TextView.class);
        view19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view20 = Utils.findRequiredView(source, R.id.numf, "field 'numf' and method 'onClick'");
        target.numf = Utils.castView(view20, R.id.numf, "field 'numf'", TextView.class);
        view20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The copy, clear and delete buttons are looked up only to attach listeners, since the
        // activity keeps no field for them.
        Utils.findRequiredView(source, R.id.copy_ejz, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The copy handlers read the matching edit field's text at click time, not
                        // when the listener is attached.
                        target.onClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.copy_bjz, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.copy_sjz, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.copy_sljz, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Clear and delete go through the same onClick as the digit keys and are told apart there
        // by id.
        Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        // Delete shares the same debouncing, so quick repeated presses may remove fewer characters
        // than were tapped.
        Utils.findRequiredView(source, R.id.del, "method 'onClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Does nothing: the target's fields and the listeners set in the constructor stay in place
     * after this is called.
     */
    public void unbind() {
    }
}
