/*
 * Checks the profession screens reached from the guest square in one city. The square's profession
 * grid opens SingleProfessionListActivity for the tapped profession, and that screen's drop-down
 * menu filters and sorts the providers while its list pages ten at a time. When there are more
 * professions than the grid shows, its last cell opens AllProfessionActivity, and a profession
 * there opens the same provider list. Providers are seeded on the stub server with a profession,
 * city and price, and the tap helper clicks grid cells at the position they are shown.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.dropdownmenu.DropDownMenu;

import org.junit.Test;

import server.Users;

/** The providers of one profession (SingleProfessionListActivity) and all professions (AllProfessionActivity). */
public class ProfessionJobsTest extends JobsTest {

    @Test
    public void professionOfTheSquaresGridListsItsProvidersFilteredAndSorted() {
        server.square().addProfession("主持人", null);
        server.square().addProfession("摄影师", null);
        // Of five providers only three are photographers in the same city; the host in that city
        // and the photographer in another city are left out, giving 3 rows.
        provider("13800000001", "小王", "摄影师", "北京", "500");
        Users.User li = provider("13800000002", "小李", "摄影师", "北京", "2000");
        provider("13800000003", "小张", "摄影师", "北京", "4000");
        provider("13800000004", "小周", "主持人", "北京", "2000");
        provider("13800000005", "小陈", "摄影师", "上海", "2000");

        GridView grid = squareGrid();
        // Position 1 is the second profession added, the photographer.
        tap(grid, 1);
        Intent intent = assertStarted(SingleProfessionListActivity.class, next());
        assertEquals("摄影师", ((ProfessionBean) intent.getSerializableExtra("professionBean")).getName());
        SingleProfessionListActivity list = (SingleProfessionListActivity) start(intent);
        settle();
        assertEquals("摄影师", text(list.findViewById(R.id.profession_titlebar), R.id.common_header_middle_text));
        assertEquals(3, list.userList.size());

        DropDownMenu menu = (DropDownMenu) list.findViewById(R.id.dropdown_menu);
        // Option 2 of the first menu column narrows the three providers priced 500, 2000 and 4000
        // to the single one at 2000.
        pick(menu, 0, 2);
        assertEquals(1, list.userList.size());
        assertEquals("小李", list.userList.get(0).getNickName());
        list.listView.performItemClick(null, 0, 0);
        assertEquals(li.id, assertStarted(PersonalInfomationActivity.class, next()).getLongExtra("userId", 0));

        // Resetting the first column to option 0 brings all three back; option 2 of the second
        // column then orders them with 4000 first and 500 last, and option 1 puts 500 first.
        pick(menu, 0, 0);
        pick(menu, 1, 2);
        assertEquals(3, list.userList.size());
        assertEquals("小张", list.userList.get(0).getNickName());
        assertEquals("小王", list.userList.get(2).getNickName());
        pick(menu, 1, 1);
        assertEquals("小王", list.userList.get(0).getNickName());
    }

    @Test
    public void professionListLoadsItsSecondPageAndShowsAnEmptyFilter() {
        // Eleven providers, so the first page holds 10 and loadMore brings the eleventh.
        for (int i = 1; i <= 11; i++) {
            // Numbers built from the prefix and 11 to 21 keep each provider's phone distinct.
            provider("138000000" + (10 + i), "摄影" + i, "摄影师", "北京", "2000");
        }
        server.square().addProfession("摄影师", null);
        tap(squareGrid(), 0);
        SingleProfessionListActivity list = (SingleProfessionListActivity) start(
                assertStarted(SingleProfessionListActivity.class, next()));
        settle();
        assertEquals(10, list.userList.size());
        loadMore(list.listView);
        assertEquals(11, list.userList.size());
        assertEquals("摄影11", list.userList.get(10).getNickName());

        // Option 5 of the first column matches none of the providers, all priced 2000, so the list
        // empties and its empty view shows.
        pick((DropDownMenu) list.findViewById(R.id.dropdown_menu), 0, 5);
        assertEquals(0, list.userList.size());
        assertTrue(list.listView.getEmptyView().isShown());
    }

    @Test
    public void moreOfTheSquaresGridOpensAllProfessionsWhichOpenOne() {
        // Nine professions are more than the grid's 8 cells, so the cell at position 7 opens all
        // professions rather than a profession.
        for (int i = 1; i <= 9; i++) {
            server.square().addProfession("职业" + i, null);
        }
        provider("13800000001", "小王", "职业9", "北京", "500");
        GridView grid = squareGrid();
        assertEquals(8, grid.getAdapter().getCount());
        tap(grid, 7);
        AllProfessionActivity all = (AllProfessionActivity) start(assertStarted(AllProfessionActivity.class, next()));
        GridView professions = (GridView) all.findViewById(R.id.professions);
        // the professions come through an Rx call of its own, not an AsyncTask that settle waits for
        idleUntil(() -> professions.getAdapter() != null && professions.getAdapter().getCount() == 9);
        assertEquals(9, professions.getAdapter().getCount());
        // Position 8 is the ninth profession, the only one with a provider, who then heads the
        // list.
        tap(professions, 8);

        SingleProfessionListActivity list = (SingleProfessionListActivity) start(
                assertStarted(SingleProfessionListActivity.class, next()));
        settle();
        assertEquals("小王", list.userList.get(0).getNickName());
    }

    /** The profession grid of the square, as a guest in 北京. */
    private GridView squareGrid() {
        return (GridView) guestSquareInBeijing().getView().findViewById(R.id.gv_profession);
    }

    /** Taps the item that the grid shows at the position (the square's grid sits in its list's header, which a
     * list out of touch mode scrolls away for its first selectable row). */
    private static void tap(GridView grid, int position) {
        row(grid, position).performClick();
    }
}
