/*
 * Opens the multi-city chooser from the team form and first checks that confirming with nothing
 * chosen shows a toast and keeps the chooser open. It then picks one city from the lettered list
 * and one from the search results, and confirms. The chooser's result is passed back to the team
 * form by hand, and the form shows the chosen names joined by a space.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.model.CityListItem;
import com.peltemex.xishiguanjia.ui.team.WriteTeamActivity;

import org.junit.Test;

import java.util.Arrays;

/** Choosing several cities for a team: the chooser opened from the team form gives its choice back. */
public class CityMultiChooseJobsTest extends JobsTest {

    @Test
    public void chooseTwoCitiesForTheTeam() throws Exception {
        WriteTeamActivity team = (WriteTeamActivity) start(new Intent(app, WriteTeamActivity.class));
        team.findViewById(R.id.city).performClick();
        Intent choose = assertStarted(CityMulitChooseActivity.class, next());
        CityMulitChooseActivity chooser = (CityMulitChooseActivity) start(choose);
        // The chooser loads its list asynchronously, so tapping before it fills would find no
        // rows.
        idleUntil(() -> !chooser.listItems.isEmpty());

        chooser.findViewById(R.id.common_right_tv).performClick();
        idle();
        assertToast(app.getString(R.string.please_selet_filter_field));
        assertFalse(chooser.isFinishing());

        // the list shows beside its letter bar; the user scrolls to the city and taps its name
        ListView cities = (ListView) chooser.findViewById(R.id.pinnedCityList);
        // A ListView lays out only the rows near its selection, so the list scrolls to the city
        // before its row is tapped by its text.
        cities.setSelection(positionOf(chooser, "上海"));
        touch(cities, "上海");
        ((EditText) chooser.findViewById(R.id.searchInput)).setText("深");
        ListView found = (ListView) chooser.findViewById(R.id.cityListView);
        // the search runs on a thread of its own
        idleUntil(() -> found.getAdapter().getCount() > 0);
        touch(found, "深圳");
        // Names are kept in the order they were tapped, list pick first and search pick second.
        assertEquals(Arrays.asList("上海", "深圳"), chooser.selectedNames);

        chooser.findViewById(R.id.common_right_tv).performClick();
        idle();
        assertTrue(chooser.isFinishing());
        // Robolectric does not deliver the result itself, so the chooser's code and intent are fed
        // to the team form.
        shadowOf(team).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("上海 深圳", text(team, R.id.city));
    }

    private static int positionOf(CityMulitChooseActivity chooser, String name) {
        // Walks all of the chooser's rows, headers included, so the returned index counts header
        // rows too; header rows (type 0) never match.
        for (int i = 0; i < chooser.listItems.size(); i++) {
            CityListItem item = chooser.listItems.get(i);
            if (item.type == 1 && item.city.getName().equals(name)) {
                return i;
            }
        }
        // The failure message names the missing city.
        throw new AssertionError(name);
    }
}
