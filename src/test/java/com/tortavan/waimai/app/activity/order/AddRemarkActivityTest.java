/*
 * Builds the remark screen from a list of chip labels, clicks chips and types free text, then
 * checks the joined text in the input and in the result that the save button returns.
 */
package com.tortavan.waimai.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tortavan.waimai.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The remark: chips append and remove themselves with a three-space separator; save returns the text. */
@RunWith(RobolectricTestRunner.class)
public class AddRemarkActivityTest {

    @Test
    public void chipsAndFreeTextMakeTheRemark() {
        // The chip labels arrive as a string ArrayList under "remark".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRemarkActivity.class)
                .putExtra("remark", new ArrayList<>(Arrays.asList("少放辣", "不要香菜", "多放醋")));
        AddRemarkActivity activity = Robolectric.buildActivity(AddRemarkActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.textRemark);
        // The chips are the first child of scrollContainer, one child per label in list order.
        ViewGroup chips = (ViewGroup) activity.scrollContainer.getChildAt(0);

        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        // Clicking chips 0 and 2 joins their labels with three spaces, in click order.
        assertEquals("少放辣   多放醋", input.getText().toString());
        chips.getChildAt(0).performClick();
        // Clicking chip 0 again removes its label together with its separator, leaving "多放醋".
        assertEquals("多放醋", input.getText().toString());
        // Free text typed after the chips is kept as is and returned with them.
        input.append("   七点前送到");

        activity.findViewById(R.id.btnBarDeal).performClick();

        assertEquals(AddRemarkActivity.REMARK_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("多放醋   七点前送到", shadowOf(activity).getResultIntent().getStringExtra("remark"));
    }
}
