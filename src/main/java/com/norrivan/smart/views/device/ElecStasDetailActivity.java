/*
 * Shows a device's electricity usage as three summary figures and a bar chart that switches
 * between monthly, weekly and daily ranges. initDatas first draws a six-month chart of zeros, then
 * requests the history for the device passed in the intent. On success it fills the summary texts,
 * enables the three range buttons and draws the month chart. Taps go through onViewClicked to
 * showMonth, showWeek or showDay, each of which builds bar entries from the stored history and
 * hands them to setChartData. currentChart records the range on screen so a repeated tap does not
 * redraw.
 */
package com.norrivan.smart.views.device;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.PowerInfoVOHistory;
import com.zendevo.ati.whatiesdk.bean.PowerInfoVOHistoryList;
import com.zendevo.ati.whatiesdk.callback.PowerInfoHistoryVOListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.MPchart.DayFormatter;
import com.norrivan.smart.widget.MPchart.MonthFormatter;
import com.norrivan.smart.widget.MPchart.WeekFormatter;
import com.norrivan.smart.widget.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

public class ElecStasDetailActivity extends BaseActivity {
    private static final String TAG = "ElcStasDetailActivity";

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.iv_title_right1)
    ImageView ivTitleRight1;
    @BindView(R.id.ll_title_right1)
    LinearLayout llTitleRight1;
    @BindView(R.id.iv_title_right0)
    ImageView ivTitleRight0;
    @BindView(R.id.ll_title_right0)
    LinearLayout llTitleRight0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.tv_elec_detail_today)
    TextView tvElecDetailToday;
    @BindView(R.id.tv_elec_detail_this_month)
    TextView tvElecDetailThisMonth;
    @BindView(R.id.tv_elec_detail_yesterday)
    TextView tvElecDetailYesterday;
    @BindView(R.id.tv_elec_detail_indicator)
    TextView tvElecDetailIndicator;
    @BindView(R.id.tv_elec_detail_month_btn)
    TextView tvElecDetailMonthBtn;
    @BindView(R.id.tv_elec_detail_week_btn)
    TextView tvElecDetailWeekBtn;
    @BindView(R.id.tv_elec_detail_day_btn)
    TextView tvElecDetailDayBtn;
    @BindView(R.id.bc_elec_stats_chart)
    BarChart bcElecStatsChart;

    /**
     * Read from the "device" intent extra in initViews; its inner device id keys the history
     * request in initDatas.
     */
    private DeviceVo mDeviceVo;
    /**
     * Null until the history request succeeds; the show methods read it without checks, which is
     * why the range buttons stay unclickable until then.
     */
    private PowerInfoVOHistoryList mPowerHistory;
    /**
     * Set once in initDatas and shared by showMonth, which reads the current month, and by the day
     * and week formatters.
     */
    private Calendar calendar;

    /**
     * Range currently drawn; onViewClicked compares against it to skip redrawing the chart already
     * shown.
     */
    private ChartType currentChart;

    @Override
    protected int getContentViewId() {
        return R.layout.act_elec_stats_detail;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {

        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
        setStatusBarColor(R.color.device_detail_black);
        setTitleBarColor(R.color.device_detail_black);
        tvTitle.setText(R.string.title_elec_stats);

        // Disabled until the request in initDatas delivers data, since the show methods
        // dereference mPowerHistory.
        tvElecDetailDayBtn.setClickable(false);
        tvElecDetailWeekBtn.setClickable(false);
        tvElecDetailMonthBtn.setClickable(false);
    }

    @Override
    protected void initDatas() {

        calendar = Calendar.getInstance();
        tvElecDetailMonthBtn.setSelected(true);
        tvElecDetailWeekBtn.setSelected(false);
        tvElecDetailDayBtn.setSelected(false);
        currentChart = ChartType.monthChart;

        ArrayList<BarEntry> yVals = new ArrayList<>();

        // Calendar.MONTH is zero-based; adding 12 keeps the six x-values positive while counting
        // back, e.g. in March MONTH is 2, giving bars at 14, 13, 12, 11, 10 and 9.
        int month = calendar.get(Calendar.MONTH) + 12;
        for (int i = 0; i < 6; i++) {
            Log.d(TAG, "init Month:  month = " + month);
            yVals.add(new BarEntry(month, 0));
            month--;
        }

        // Draws zero-height bars so the chart and its month labels appear before the response
        // arrives.
        setChartData(bcElecStatsChart, ChartType.monthChart, yVals);

        //请求用电统计数据
        EHomeInterface.getINSTANCE().getPowerInfoHistoryVOMap(mContext, mDeviceVo.getDevice().getId(), new PowerInfoHistoryVOListCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<PowerInfoVOHistoryList>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    //先显示项目
                    mPowerHistory = response.body().getValue();

                    // Day index 0 fills the today figure, day index 1 yesterday and month index 0
                    // this month; each is rounded half-up to two places, so 1.235 shows as 1.24
                    // and 3 as 3.00.
                    tvElecDetailToday.setText(mPowerHistory.getDay().get(0).getTodayPower().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    tvElecDetailYesterday.setText(mPowerHistory.getDay().get(1).getTodayPower().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    tvElecDetailThisMonth.setText(mPowerHistory.getMonth().get(0).getMonthlyPower().setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                    //可以点击
                    tvElecDetailDayBtn.setClickable(true);
                    tvElecDetailWeekBtn.setClickable(true);
                    tvElecDetailMonthBtn.setClickable(true);
                    //背后再显示柱状图
                    showMonth();
                } else {
                    // A body carrying a failure code shows that code's mapped message; with no
                    // body the generic network error is shown with the HTTP status code appended.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseModelResponse<PowerInfoVOHistoryList>> response) {
                super.onError(response);
            }
        });

    }

    @OnClick({R.id.ll_title_left, R.id.tv_elec_detail_month_btn, R.id.tv_elec_detail_week_btn, R.id.tv_elec_detail_day_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_elec_detail_month_btn:
                // Skips the redraw and its animation when the tapped range is already shown.
                if (currentChart != ChartType.monthChart) {
                    showMonth();
                }
                break;
            case R.id.tv_elec_detail_week_btn:
                if (currentChart != ChartType.weekChart) {
                    showWeek();
                }
                break;
            case R.id.tv_elec_detail_day_btn:
                if (currentChart != ChartType.dayChart) {
                    showDay();
                }
                break;
        }
    }

    /**
     * Marks the month button selected and plots the first six month entries, index 0 at the
     * current month's x-value and each later index one month earlier; the history must hold at
     * least six month entries or get throws.
     */
    private void showMonth() {
        tvElecDetailMonthBtn.setSelected(true);
        tvElecDetailWeekBtn.setSelected(false);
        tvElecDetailDayBtn.setSelected(false);
        currentChart = ChartType.monthChart;

        ArrayList<BarEntry> yVals = new ArrayList<>();

        int month = calendar.get(Calendar.MONTH) + 12;
        for (int i = 0; i < 6; i++, month--) {
            BigDecimal thisMonth = mPowerHistory.getMonth().get(i).getMonthlyPower();
            Log.d(TAG, "showMonth:  month = " + month);
            yVals.add(new BarEntry(month, thisMonth.floatValue()));
        }
        setChartData(bcElecStatsChart, ChartType.monthChart, yVals);
    }

    /**
     * Plots week entries 0 to 4 at x-values 0 down to -4, so index 0 sits rightmost; the history
     * needs at least five week entries.
     */
    private void showWeek() {
        tvElecDetailMonthBtn.setSelected(false);
        tvElecDetailWeekBtn.setSelected(true);
        tvElecDetailDayBtn.setSelected(false);
        currentChart = ChartType.weekChart;

        ArrayList<BarEntry> yVals = new ArrayList<>();
        int week = 0;
        for (int i = 0, j = 0; i < 5; i++, week--) {
            Log.d(TAG, "showWeek:  week = " + week);
            BigDecimal thisWeek = mPowerHistory.getWeek().get(j++).getWeeklyPower();
            yVals.add(new BarEntry(week, thisWeek.floatValue()));
        }
        setChartData(bcElecStatsChart, ChartType.weekChart, yVals);
    }

    /**
     * Plots day entries 0 to 6 at x-values 0 down to -6, index 0 rightmost as the same entry shown
     * as today; the history needs at least seven day entries.
     */
    private void showDay() {
        tvElecDetailMonthBtn.setSelected(false);
        tvElecDetailWeekBtn.setSelected(false);
        tvElecDetailDayBtn.setSelected(true);
        currentChart = ChartType.dayChart;

        ArrayList<BarEntry> yVals = new ArrayList<>();
        int day = 0;
        for (int i = 0, j = 0; i < 7; i++, day--) {
            Log.d(TAG, "showDay:  day = " + day);
            BigDecimal thisDay = mPowerHistory.getDay().get(j++).getTodayPower();
            yVals.add(new BarEntry(day, thisDay.floatValue()));
        }
        setChartData(bcElecStatsChart, ChartType.dayChart, yVals);
    }

    /**
     * Applies fixed styling plus the range-specific label count and formatter, then replaces the
     * chart data and animates it; it runs on every redraw, so each setting is reapplied each time.
     */
    private void setChartData(BarChart barChart, ChartType chartType, ArrayList<BarEntry> yVals) {

        barChart.setDescription(null);

        //设置触屏缩放
        barChart.setPinchZoom(false);
        //设置x轴和y轴能否缩放
        barChart.setScaleEnabled(false);
        //是否可以双击缩放
        barChart.setDoubleTapToZoomEnabled(false);
        // Every form of zooming is off, while horizontal dragging stays on.
        barChart.setDragEnabled(true);


        barChart.getLegend().setEnabled(false);

        //设置x轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getResources().getColor(R.color.ripple_color));
        xAxis.setTextSize(8f);
        xAxis.setDrawLabels(true);
        switch (chartType) {
            case dayChart:
                xAxis.setLabelCount(7);//标签数量
                xAxis.setValueFormatter(new DayFormatter(mContext, calendar));//设置格式化的值
                break;
            case weekChart:
                // When the axis's label-position array still holds six or seven slots from an
                // earlier render, its extra slots are zeroed before the label count drops to five.
                if (xAxis.mEntries.length == 6)
                    xAxis.mEntries[5] = 0;
                if (xAxis.mEntries.length == 7) {
                    xAxis.mEntries[5] = 0;
                    xAxis.mEntries[6] = 0;
                }
                xAxis.setLabelCount(5);
                xAxis.setValueFormatter(new WeekFormatter(mContext, calendar));
                break;
            case monthChart:
                // A seventh slot left from the day chart is zeroed the same way before the count
                // drops to six.
                if (xAxis.mEntries.length == 7)
                    xAxis.mEntries[6] = 0;
                xAxis.setLabelCount(6);
                xAxis.setValueFormatter(new MonthFormatter(mContext));
                break;
        }

        //设置Y轴
        barChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);//y轴方向网格
        leftAxis.setDrawLabels(false);//不显示y轴数据
        leftAxis.setDrawAxisLine(false);//不显示y轴线
        // Pins the baseline at zero so bar heights are measured from zero rather than from the
        // smallest value.
        leftAxis.setAxisMinimum(0f);

        //设置柱状图数据的显示
        BarDataSet barDataSet = new BarDataSet(yVals, "");
        barDataSet.setColor(getResources().getColor(R.color.main_theme_color));//柱子颜色
        barDataSet.setValueTextColor(getResources().getColor(R.color.device_detail_black));//颜色
        barDataSet.setValueTextSize(10f);//文字大小

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barChart.setData(barData);

        //设置动画
        barChart.animateY(600);

        // Logs the axis label positions as they stand after the new data is set.
        int labelCount = xAxis.mEntries.length;
        Log.d(TAG, "setChartData:  entries length " + labelCount);
        for (float entry : xAxis.mEntries) {
            Log.d(TAG, "setChartData:  entries : " + entry);
        }

    }

    /**
     * Range shown by the chart; setChartData picks label count and formatter from it.
     */
    private enum ChartType {
        dayChart,
        weekChart,
        monthChart
    }

}
