package com.norrivan.smart.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a switch asks for the other state; the switch shows the new state only when told.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @Test
    public void aTapCallsTheListenerAndKeepsTheShownState() {
        final SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        button.setChecked(true);
        final int[] taps = {0};
        button.setOnShortClickListener(new SwitchButton.OnShortClickListener() {
            @Override
            public void onClicked(SwitchButton v) {
                taps[0]++;
                assertTrue(v.isChecked());
            }
        });

        button.performClick();

        assertEquals(1, taps[0]);
        assertTrue(button.isChecked());
    }
}
