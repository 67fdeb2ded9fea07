/*
 * Builds a bottom-anchored, full-width dialog for picking which weekdays a reminder repeats on.
 * Each of the seven day rows toggles a check mark held in its right compound drawable, so the
 * check mark itself is the selection state. Every tap reports a code through
 * SelectRemindOnClickListener: 0 to 6 for a day toggle, 7 with a weekday bitmask when confirmed, 8
 * for every day and 9 for once. Only the confirm tap dismisses the dialog. setWeekVisibility makes
 * day rows visible from a list of day numbers.
 */
package com.example.administrator.stuparentapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

public class SelectRemindCycleDialog implements View.OnClickListener {
    private Dialog dialog;
    private TextView tv_mon;
    private TextView tv_tue;
    private TextView tv_wed;
    private TextView tv_thu;
    private TextView tv_fri;
    private TextView tv_sat;
    private TextView tv_sun;
    private TextView tv_sure;
    private Context mContext;

    public SelectRemindCycleDialog(Context context, WindowManager service) {
        mContext = context;
        // initView creates the Dialog, so it must run before getWindow is read below.
        initView();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnimationStyle);

        Display d = service.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
    }

    public void initView() {
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_selectremindcycle);
        // Ids tv_drugcycle_1 to tv_drugcycle_7 map to Monday through Sunday in that order.
        tv_mon = (TextView) dialog.findViewById(R.id.tv_drugcycle_1);
        tv_tue = (TextView) dialog.findViewById(R.id.tv_drugcycle_2);
        tv_wed = (TextView) dialog.findViewById(R.id.tv_drugcycle_3);
        tv_thu = (TextView) dialog.findViewById(R.id.tv_drugcycle_4);
        tv_fri = (TextView) dialog.findViewById(R.id.tv_drugcycle_5);
        tv_sat = (TextView) dialog.findViewById(R.id.tv_drugcycle_6);
        tv_sun = (TextView) dialog.findViewById(R.id.tv_drugcycle_7);
        tv_sure = (TextView) dialog.findViewById(R.id.tv_drugcycle_sure);

        tv_mon.setOnClickListener(this);
        tv_tue.setOnClickListener(this);
        tv_wed.setOnClickListener(this);
        tv_thu.setOnClickListener(this);
        tv_fri.setOnClickListener(this);
        tv_sat.setOnClickListener(this);
        tv_sun.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        dialog.findViewById(R.id.tv_drugcycle_0).setOnClickListener(this);//每天
        dialog.findViewById(R.id.tv_drugcycle).setOnClickListener(this);//仅一次

    }

    String deleteStr;
    /**
     * Makes the rows for day numbers 1 (Monday) to 7 (Sunday) visible, and never hides a row. A
     * one-character string names a single day. A longer string is split on commas. An empty string
     * changes nothing, and any other value is ignored.
     */
    public void setWeekVisibility(String weekday) {
        if (weekday.length() == 1) {
            if (weekday.equals("1"))
                tv_mon.setVisibility(View.VISIBLE);
            else if (weekday.equals("2"))
                tv_tue.setVisibility(View.VISIBLE);
            else if (weekday.equals("3"))
                tv_wed.setVisibility(View.VISIBLE);
            else if (weekday.equals("4"))
                tv_thu.setVisibility(View.VISIBLE);
            else if (weekday.equals("5"))
                tv_fri.setVisibility(View.VISIBLE);
            else if (weekday.equals("6"))
                tv_sat.setVisibility(View.VISIBLE);
            else if (weekday.equals("7"))
                tv_sun.setVisibility(View.VISIBLE);
        } else if (weekday.length() > 1) {
            // E.g. "1,3" shows Monday and Wednesday, while "12" has no comma, splits to ["12"] and
            // matches no day.
            String[] split = weekday.split(",");
            for (int i = 0; i < split.length; i++) {
                if (split[i].equals("1"))
                    tv_mon.setVisibility(View.VISIBLE);
                else if (split[i].equals("2"))
                    tv_tue.setVisibility(View.VISIBLE);
                else if (split[i].equals("3"))
                    tv_wed.setVisibility(View.VISIBLE);
                else if (split[i].equals("4"))
                    tv_thu.setVisibility(View.VISIBLE);
                else if (split[i].equals("5"))
                    tv_fri.setVisibility(View.VISIBLE);
                else if (split[i].equals("6"))
                    tv_sat.setVisibility(View.VISIBLE);
                else if (split[i].equals("7"))
                    tv_sun.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {

        // setCompoundDrawables draws a drawable at its own bounds, so the check mark gets bounds
        // of its minimum size before it is used.
        Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.ic_pop_checked);
        int width = drawableRight.getMinimumWidth();
        int height = drawableRight.getMinimumHeight();
        drawableRight.setBounds(0, 0, width, height);
        switch (v.getId()) {
            case R.id.tv_drugcycle_1:
                // Slot 2 of getCompoundDrawables is the right drawable, so a check mark there
                // means the day is selected; each tap flips it.
                if (tv_mon.getCompoundDrawables()[2] == null) {
                    tv_mon.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_mon.setCompoundDrawables(null, null, null, null);
                }
                // Day toggles report their zero-based index (Monday 0 to Sunday 6) with an empty
                // string and leave the dialog open.
                selectRemindCyclePopupListener.obtainMessage(0, "");

                break;
            case R.id.tv_drugcycle_2:
                if (tv_tue.getCompoundDrawables()[2] == null) {
                    tv_tue.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_tue.setCompoundDrawables(null, null, null, null);
                }
                selectRemindCyclePopupListener.obtainMessage(1, "");
                break;
            case R.id.tv_drugcycle_3:
                if (tv_wed.getCompoundDrawables()[2] == null) {
                    tv_wed.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_wed.setCompoundDrawables(null, null, null, null);

                }
                selectRemindCyclePopupListener.obtainMessage(2, "");

                break;
            case R.id.tv_drugcycle_4:
                if (tv_thu.getCompoundDrawables()[2] == null) {
                    tv_thu.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_thu.setCompoundDrawables(null, null, null, null);
                }
                selectRemindCyclePopupListener.obtainMessage(3, "");
                break;
            case R.id.tv_drugcycle_5:
                if (tv_fri.getCompoundDrawables()[2] == null) {
                    tv_fri.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_fri.setCompoundDrawables(null, null, null, null);

                }
                selectRemindCyclePopupListener.obtainMessage(4, "");
                break;
            case R.id.tv_drugcycle_6:
                if (tv_sat.getCompoundDrawables()[2] == null) {
                    tv_sat.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_sat.setCompoundDrawables(null, null, null, null);
                }
                selectRemindCyclePopupListener.obtainMessage(5, "");
                break;
            case R.id.tv_drugcycle_7:
                if (tv_sun.getCompoundDrawables()[2] == null) {
                    tv_sun.setCompoundDrawables(null, null, drawableRight, null);
                } else {
                    tv_sun.setCompoundDrawables(null, null, null, null);
                }
                selectRemindCyclePopupListener.obtainMessage(6, "");
                break;
            case R.id.tv_drugcycle_sure:
                int mon = tv_mon.getCompoundDrawables()[2] == null ? 0 : 1; // 周一
                int tue = tv_tue.getCompoundDrawables()[2] == null ? 0 : 1; // 周二
                int wed = tv_wed.getCompoundDrawables()[2] == null ? 0 : 1; // 周三
                int thu = tv_thu.getCompoundDrawables()[2] == null ? 0 : 1; // 周四
                int fri = tv_fri.getCompoundDrawables()[2] == null ? 0 : 1; // 周五
                int sat = tv_sat.getCompoundDrawables()[2] == null ? 0 : 1; // 周六
                int sun = tv_sun.getCompoundDrawables()[2] == null ? 0 : 1; // 周日
                // Each selected day adds its power of two, Monday 1 up to Sunday 64. E.g. Monday
                // and Wednesday give 1 + 4 = 5, and all seven give 127.
                int weekPos = mon * 1 + tue * 2 + wed * 4 + thu * 8 + fri * 16 + sat * 32 + sun * 64;
                // Code 7 carries the mask as a decimal string, and then the dialog is dismissed.
                selectRemindCyclePopupListener.obtainMessage(7, String.valueOf(weekPos));
                dismiss();
                break;
            case R.id.tv_drugcycle_0://每天
                // Codes 8 and 9 pass their label text; they neither dismiss the dialog nor clear
                // any day check marks.
                selectRemindCyclePopupListener.obtainMessage(8, "每天");

                break;
            case R.id.tv_drugcycle://仅一次
                selectRemindCyclePopupListener.obtainMessage(9, "仅一次");

                break;
            default:
        }

    }


    /**
     * Every tap calls the listener without a null check, so it must be set before the dialog is
     * shown.
     */
    public void setOnSelectRemindListener(SelectRemindOnClickListener selectRemindCyclePopupListener) {
        this.selectRemindCyclePopupListener = selectRemindCyclePopupListener;
    }

    SelectRemindOnClickListener selectRemindCyclePopupListener;

    public interface SelectRemindOnClickListener {
        void obtainMessage(int position, String str);
    }


    public void show() {
        dialog.show();
    }

    public void hide() {
        // hide only makes the dialog invisible, so the check marks survive for a later show;
        // dismiss removes it.
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
