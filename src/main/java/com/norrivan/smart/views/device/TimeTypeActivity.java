/*
 * Edits a seven-day repeat mask. initViews takes the "timerType" extra and shows a check for each
 * set day. Each row tap flips one character and redraws all checks. Confirm returns the mask with
 * RESULT_OK; back returns nothing, so the caller keeps its old mask.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

/**
 * Picks the days a timer repeats on. Rows 1 to 7 are Monday to Sunday; the "timerType" mask in
 * and out has Sunday at index 0, Saturday at 1, down to Monday at 6 ("0000000" once, "1111111"
 * every day).
 */
public class TimeTypeActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_title_left) TextView tvTitleLeft;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.iv_time_day1) ImageView ivTimeDay1;
    @BindView(R.id.iv_time_day2) ImageView ivTimeDay2;
    @BindView(R.id.iv_time_day3) ImageView ivTimeDay3;
    @BindView(R.id.iv_time_day4) ImageView ivTimeDay4;
    @BindView(R.id.iv_time_day5) ImageView ivTimeDay5;
    @BindView(R.id.iv_time_day6) ImageView ivTimeDay6;
    @BindView(R.id.iv_time_day7) ImageView ivTimeDay7;
    @BindView(R.id.iv_time_day1_done) ImageView ivTimeDay1Done;
    @BindView(R.id.iv_time_day2_done) ImageView ivTimeDay2Done;
    @BindView(R.id.iv_time_day3_done) ImageView ivTimeDay3Done;
    @BindView(R.id.iv_time_day4_done) ImageView ivTimeDay4Done;
    @BindView(R.id.iv_time_day5_done) ImageView ivTimeDay5Done;
    @BindView(R.id.iv_time_day6_done) ImageView ivTimeDay6Done;
    @BindView(R.id.iv_time_day7_done) ImageView ivTimeDay7Done;

    /**
     * Starts with no days set. It is only replaced by input of exactly seven characters, which
     * keeps index 7 - row within 0 to 6.
     */
    private char[] mask = "0000000".toCharArray();

    @Override
    protected int getContentViewId() {
        return R.layout.act_time_type;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.timer_repeat);
        tvTitleRight.setText(R.string.confirm);
        String timerType = getIntent().getStringExtra("timerType");
        // Input of any other length is ignored, and the screen starts with no days set.
        if (timerType != null && timerType.length() == 7) {
            mask = timerType.toCharArray();
        }
        showDays();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Row n (Monday is 1) is mask index 7 - n.
     */
    private void showDays() {
        ImageView[] done = {ivTimeDay1Done, ivTimeDay2Done, ivTimeDay3Done, ivTimeDay4Done,
                ivTimeDay5Done, ivTimeDay6Done, ivTimeDay7Done};
        for (int row = 1; row <= 7; row++) {
            // Row 1 (Monday) reads index 6, and row 7 (Sunday) reads index 0.
            done[row - 1].setVisibility(mask[7 - row] == '1' ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void toggle(int row) {
        // Flips one day. Starting from "0000000", toggle(1) for Monday gives "0000001", and
        // toggle(7) then gives "1000001".
        mask[7 - row] = mask[7 - row] == '1' ? '0' : '1';
        showDays();
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.rl_time_day1, R.id.rl_time_day2, R.id.rl_time_day3,
            R.id.rl_time_day4, R.id.rl_time_day5, R.id.rl_time_day6, R.id.rl_time_day7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                // Finishing without setResult makes the caller's onActivityResult skip the update.
                finish();
                break;
            case R.id.ll_title_right:
                Intent data = new Intent();
                // A new String is built from the array, so the result does not follow later edits
                // to the mask.
                data.putExtra("timerType", new String(mask));
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.rl_time_day1:
                toggle(1);
                break;
            case R.id.rl_time_day2:
                toggle(2);
                break;
            case R.id.rl_time_day3:
                toggle(3);
                break;
            case R.id.rl_time_day4:
                toggle(4);
                break;
            case R.id.rl_time_day5:
                toggle(5);
                break;
            case R.id.rl_time_day6:
                toggle(6);
                break;
            case R.id.rl_time_day7:
                toggle(7);
                break;
        }
    }
}
