/*
 * Has a customer evaluate one of two finished orders on the evaluation screen and the other
 * through the API, then checks the provider's evaluation list. It covers the rejection of an empty
 * memo, the rating bars, a picked picture that must be uploaded, and the averages. The screen's
 * dress rating of 4 and the API's 2.0 average to 3.0.
 */
package com.peltemex.xishiguanjia.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.peltemex.xishiguanjia.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The evaluation jobs, through the app's screens, against stubs/server. */
public class EvaluateJobsTest extends OrderJobs {

    /**
     * The overall bar comes first, then the four aspect bars. The loop below rates them 5, 4, 5,
     * 4, 5 in this order, so dress gets 4.
     */
    private static final int[] BARS = {R.id.order_evaluate_write_overall_bar, R.id.order_evaluate_detail_dress,
            R.id.order_evaluate_detail_communication, R.id.order_evaluate_detail_service,
            R.id.order_evaluate_detail_execution};

    @Test
    public void customerEvaluatesAFinishedOrderAndTheProvidersEvaluationsShowTheAverages() throws Exception {
        long assemble = providerWithPackage();
        long first = paidOrder(assemble, true);
        long second = paidOrder(assemble, true);
        Activity list = selfCentre(R.id.item_order, OrderListActivity.class);
        list.findViewById(R.id.tab_all).performClick();
        // Both finished orders show as 待评价. The list runs newest first, so row 1 is first, the
        // order whose state is checked below.
        rows(list, "婚礼主持 待评价", "婚礼主持 待评价");
        rowViews(list).get(1).findViewById(R.id.order_action_text).performClick();
        Activity write = start(assertStarted(EvaluateWriteActivity.class, next()));
        assertEquals("婚礼主持", text(write, R.id.order_evaluate_write_assemble_title_tv));
        assertEquals("小李", text(write, R.id.order_evaluate_write_assemble_nickname_tv));
        write.findViewById(R.id.order_detail_info_main_bottom_evaluate).performClick();
        assertToast(app.getString(R.string.evaluate_write_memo_not_null));
        // Without a memo nothing is saved and the order stays 4/1.
        assertEquals("4/1", state(first));

        for (int i = 0; i < BARS.length; i++) {
            ((RatingBar) write.findViewById(BARS[i])).setRating(i % 2 == 0 ? 5 : 4);
        }
        type(write, R.id.order_evaluate_write_memo_tv, "主持很专业");
        GridView pictures = (GridView) write.findViewById(R.id.order_evaluate_write_gv);
        // Tapping the first grid cell starts the picture picker. Its result is fed back by hand,
        // with the file's path in select_result.
        pictures.performItemClick(null, 0, 0);
        File picture = picture(new File(app.getCacheDir(), "evaluation.jpg"));
        shadowOf(write).receiveResult(next(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // The server's file keys are recorded before the save, so the difference after it is the
        // uploaded picture alone.
        Set<String> files = new HashSet<>(server.files().keys());
        write.findViewById(R.id.order_detail_info_main_bottom_evaluate).performClick();
        assertToast(app.getString(R.string.evaluate_write_save_success));
        // A saved evaluation moves the order from 4/1 to 5/1.
        assertEquals("5/1", state(first));
        Set<String> uploaded = new HashSet<>(server.files().keys());
        uploaded.removeAll(files);
        assertEquals(1, uploaded.size());

        // The second order is scored 2.0 in every aspect through the API.
        evaluate(second, "2.0", "来晚了");

        // as the 评价 "更多" of the provider's profile opens it
        Activity evaluations = start(new Intent(app, EvaluateListActivity.class).putExtra("userId", seller.id));
        assertShows("共2条评价", evaluations, R.id.order_evaluate_list_header_person_num_tv);
        RatingBar dress = (RatingBar) evaluations.findViewById(R.id.order_evaluate_detail_dress);
        // Dress averages (4 + 2.0) / 2 = 3.0 once the list has loaded.
        idleUntil(() -> dress.getRating() == 3.0f);
        assertEquals(3.0f, dress.getRating(), 0.01f);
        ListView contents = (ListView) evaluations.findViewById(R.id.load_more_list_view);
        idleUntil(() -> rowTexts(contents, R.id.evaluation_content).size() == 2);
        // Evaluations are listed newest first: the API one, then the one from the screen.
        assertEquals(Arrays.asList("来晚了", "主持很专业"), rowTexts(contents, R.id.evaluation_content));
    }
}
