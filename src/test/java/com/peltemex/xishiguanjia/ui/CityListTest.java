/*
 * Builds the multi-city chooser with 上海 preselected, waits for its list to fill, and checks the
 * list's shape. Header rows of type 0 are each followed by city rows of type 1 that carry the same
 * header letter. Only 上海 is marked selected, there are as many city rows as names in the resource,
 * and the headers are sorted without repeats.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.model.CityListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    @Test
    public void theCityChooserGroupsCitiesUnderSortedIndexLettersAndMarksTheChosenOnes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityMulitChooseActivity.class)
                .putStringArrayListExtra("cities", new ArrayList<String>(Arrays.asList("上海")));
        CityMulitChooseActivity chooser = Robolectric.buildActivity(CityMulitChooseActivity.class, intent).setup().get();
        // The list fills off the main thread, so this polls up to 1000 times at 10 ms, about ten
        // seconds in all, and idles the main looper each round to apply posted results.
        for (int i = 0; i < 1000 && chooser.listItems.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> letters = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        for (CityListItem row : chooser.listItems) {
            if (row.type == 0) {
                letters.add(row.header);
            } else {
                assertEquals(1, row.type);
                // A city row's header letter must equal that of the most recent header row above
                // it.
                assertEquals(letters.get(letters.size() - 1), row.city.getHeader());
                // A city is marked selected exactly when it is the one passed in the "cities"
                // extra.
                assertEquals(row.city.getName().equals("上海"), row.city.isSelected);
                names.add(row.city.getName());
            }
        }
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.city_names).length,
                names.size());
        // one header a letter, in order; the index bar gets the same letters
        assertEquals(new ArrayList<String>(new TreeSet<String>(letters)), letters);
        assertEquals(letters, chooser.chosenNames);
        // Within the same letter, 上海 is listed before 深圳.
        assertTrue(names.indexOf("上海") < names.indexOf("深圳"));
    }
}
