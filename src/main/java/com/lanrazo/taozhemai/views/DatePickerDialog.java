/*
 * Shows a bottom sheet with a year wheel and a month wheel, and posts the picked year and month on
 * a LiveEventBus channel named by type. onCreate wires the wheels and starts from the current
 * date, or from the time string when one is given. It then fills the year list and the month list,
 * so each wheel can select its starting entry. currentYear and currentMonth are shared: wheel
 * selections update them, and the confirm button reads them. Choosing a year rebuilds the month
 * wheel and refreshes the header text.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import utils.CommonUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lf.tempcore.tempModule.pop.core.BottomPopupView;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.CheckedTime;

import java.util.ArrayList;

import chat.DateUtil;

public class DatePickerDialog extends BottomPopupView implements View.OnClickListener  {
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_time_check;
    }

    private WheelView wheelYear, wheelMonth;

    public DatePickerDialog(@NonNull Context context) {
        super(context);
    }

    private final ArrayList<String> arry_years = new ArrayList<>();
    private final ArrayList<String> arry_months = new ArrayList<>();
    private int currentYear = 0;
    private int currentMonth = 0;
    private String time;
    private String type;

    public DatePickerDialog(@NonNull Context context, String time, String type) {
        super(context);
        this.type = type;
        this.time = time;
    }

    private void initMonths() {
        arry_months.clear();
        for (int m = 1; m <= 12; m++) {
            arry_months.add(CommonUtils.doubleNumPH(m).concat("月"));
        }
        wheelMonth.setAdapter(new ArrayWheelAdapter<>(arry_months));
        // Selects the label built the same way for currentMonth; a month outside 1 to 12 gives
        // index -1.
        wheelMonth.setCurrentItem(arry_months.indexOf(CommonUtils.doubleNumPH(currentMonth).concat("月")));
    }

    private void initYears() {
        arry_years.clear();
        int min = DateUtil.getYear() - 4;
        int max = DateUtil.getYear() + 2;
        // The upper bound is exclusive, so for current year Y the wheel holds Y-4 through Y+1, six
        // entries.
        for (int y = min; y < max; y++) {
            arry_years.add(y + "年");
        }
        wheelYear.setAdapter(new ArrayWheelAdapter<>(arry_years));
        wheelYear.setCurrentItem(arry_years.indexOf(currentYear + "年"));
    }


    @Override
    public boolean callOnClick() {
        return super.callOnClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure:
                CheckedTime checkedTime = new CheckedTime(CommonUtils.doubleNumPH(currentYear), CommonUtils.doubleNumPH(currentMonth));
                // Subscribers to the channel named by type receive the CheckedTime; both parts go
                // through the same formatter as the wheel labels.
                LiveEventBus.get(type, CheckedTime.class).post(checkedTime);
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tv_time = findViewById(R.id.tv_time);
        wheelYear = findViewById(R.id.year);
        wheelMonth = findViewById(R.id.month);
        ImageView iv_close = findViewById(R.id.iv_close);
        Button btn_sure = findViewById(R.id.btn_sure);

        wheelYear.setCyclic(false);
        wheelMonth.setCyclic(false);
        wheelYear.setOnItemSelectedListener(index -> {
            String year = arry_years.get(index);
            // The number is the text before the last year suffix, so a label built in initYears
            // parses back to its year.
            currentYear = Integer.parseInt(year.substring(0, year.lastIndexOf("年")));
            // Rebuilding the month wheel reselects currentMonth, so the month is kept across a
            // year change.
            initMonths();
            tv_time.setText(String.format("%s年%s月", CommonUtils.doubleNumPH(currentYear), CommonUtils.doubleNumPH(currentMonth)));
        });

        wheelMonth.setOnItemSelectedListener(index -> {
            String month = arry_months.get(index);
            currentMonth = Integer.parseInt(month.substring(0, month.lastIndexOf("月")));
        });

        iv_close.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

        currentYear = DateUtil.getYear();
        currentMonth = DateUtil.getMonth();

        // time is read by fixed offsets: a four-digit year at positions 0-3 and a two-digit month
        // at 5-6, so any single separator character at position 4 works.
        if (!TextUtils.isEmpty(time)){
            currentYear = Integer.parseInt(time.substring(0, 4));
            currentMonth = Integer.parseInt(time.substring(5, 7));
            tv_time.setText(String.format("%s年%s月", time.substring(0, 4), time.substring(5, 7)));
        }
        initYears();
        initMonths();
    }
}
