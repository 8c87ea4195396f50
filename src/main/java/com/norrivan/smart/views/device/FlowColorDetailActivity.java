/*
 * Lets the user edit four flow colours, each an int[3] of red, green and blue from 0 to 255, held
 * in rgbs. initViews loads the four arrays from the extras, paints each preview circle and selects
 * slot 0. Clicking a slot calls select, which records it in current and moves the colour bar to
 * that slot's colour. Any later bar change overwrites rgbs[current] and repaints its circle. Apply
 * returns the four arrays under the same keys, while the back arrow finishes with no result set.
 */
package com.norrivan.smart.views.device;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ColorBar;

/**
 * Edits the four colours of a light's flow mode ("rgb1" to "rgb4" int[3] extras): a slot is
 * picked, the colour bar sets its colour, and Apply hands the four back with RESULT_OK.
 */
public class FlowColorDetailActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.rl_title_bg) RelativeLayout rlTitleBg;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ll_title_left) LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.rl_color_edit1) RelativeLayout rlColorEdit1;
    @BindView(R.id.rl_color_edit2) RelativeLayout rlColorEdit2;
    @BindView(R.id.rl_color_edit3) RelativeLayout rlColorEdit3;
    @BindView(R.id.rl_color_edit4) RelativeLayout rlColorEdit4;
    @BindView(R.id.iv_color_edit_tag1) ImageView ivColorEditTag1;
    @BindView(R.id.iv_color_edit_tag2) ImageView ivColorEditTag2;
    @BindView(R.id.iv_color_edit_tag3) ImageView ivColorEditTag3;
    @BindView(R.id.iv_color_edit_tag4) ImageView ivColorEditTag4;
    @BindView(R.id.civ_flow_preview1) CircleImageView civFlowPreview1;
    @BindView(R.id.civ_flow_preview2) CircleImageView civFlowPreview2;
    @BindView(R.id.civ_flow_preview3) CircleImageView civFlowPreview3;
    @BindView(R.id.civ_flow_preview4) CircleImageView civFlowPreview4;
    @BindView(R.id.cb_flow_color) ColorBar cbFlowColor;
    @BindView(R.id.btn_flow_detail_apply) Button btnFlowDetailApply;

    /**
     * One array per slot, in the same order as the four previews; a bar change replaces the slot's
     * array with whatever getRGBValue returns.
     */
    private int[][] rgbs = new int[4][];
    /**
     * Index from 0 to 3 of the slot the bar edits; only select writes it.
     */
    private int current = 0;
    /**
     * Set while select() moves the colour bar to a slot's colour, so that move edits no slot.
     */
    private boolean selecting;

    @Override
    protected int getContentViewId() {
        return R.layout.act_flow_color_detail;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.light_flow_colors);
        for (int i = 0; i < 4; i++) {
            // Extra keys are 1-based, so slot i reads "rgb" + (i + 1): slot 0 reads "rgb1". Apply
            // writes the same keys back, and LightFlowFragment uses them too.
            rgbs[i] = getIntent().getIntArrayExtra("rgb" + (i + 1));
            if (rgbs[i] == null) {
                // A slot with no extra starts white, so Color.rgb and select always find three
                // channels.
                rgbs[i] = new int[]{0xff, 0xff, 0xff};
            }
            preview(i).setImageDrawable(new ColorDrawable(Color.rgb(rgbs[i][0], rgbs[i][1], rgbs[i][2])));
        }
        // Runs after all four arrays exist, because select reads rgbs[index] to place the bar.
        select(0);
    }

    @Override
    protected void initEvents() {
        llTitleLeft.setOnClickListener(this);
        rlColorEdit1.setOnClickListener(this);
        rlColorEdit2.setOnClickListener(this);
        rlColorEdit3.setOnClickListener(this);
        rlColorEdit4.setOnClickListener(this);
        btnFlowDetailApply.setOnClickListener(this);
        // Bar changes reach onProgressChanged, which writes into whichever slot current names at
        // that moment.
        cbFlowColor.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initDatas() {

    }

    /**
     * The array is built on each call; an index outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private CircleImageView preview(int index) {
        return new CircleImageView[]{civFlowPreview1, civFlowPreview2, civFlowPreview3, civFlowPreview4}[index];
    }

    /**
     * Makes one slot the one the colour bar edits; only its tag shows.
     */
    private void select(int index) {
        current = index;
        ImageView[] tags = {ivColorEditTag1, ivColorEditTag2, ivColorEditTag3, ivColorEditTag4};
        for (int i = 0; i < 4; i++) {
            tags[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
        // Raised around setProgress because a progress change calls onProgressChanged at once;
        // without the flag, that callback would write the bar's reading back into rgbs[index].
        selecting = true;
        cbFlowColor.setProgress(rgbs[index]);
        selecting = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                // Finishing without setResult returns RESULT_CANCELED, so LightFlowFragment keeps
                // its old colours.
                finish();
                break;
            case R.id.rl_color_edit1:
                select(0);
                break;
            case R.id.rl_color_edit2:
                select(1);
                break;
            case R.id.rl_color_edit3:
                select(2);
                break;
            case R.id.rl_color_edit4:
                select(3);
                break;
            // All four slots are returned, whether edited or not.
            case R.id.btn_flow_detail_apply:
                Intent intent = new Intent();
                for (int i = 0; i < 4; i++) {
                    intent.putExtra("rgb" + (i + 1), rgbs[i]);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips only the call that comes from select; any other change, by touch or not, edits the
        // current slot.
        if (!selecting) {
            rgbs[current] = cbFlowColor.getRGBValue();
            preview(current).setImageDrawable(new ColorDrawable(Color.rgb(rgbs[current][0], rgbs[current][1], rgbs[current][2])));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
