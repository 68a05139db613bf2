/*
 * Robolectric tests of the square's search flows. One flow is the older form,
 * SquareSearchActivity, which passes its conditions to SquareSearchResultActivityV2; the other is
 * the tabbed SquareSearchActivityV2 with its search history. Each test seeds the server with
 * providers, schedules and teams, fills the form through its views, dialogs and date picker, and
 * checks the result lists and the intents started from tapped rows. fromSquare and fromSearch
 * reach the form the way a user does, through the search bar of guestSquareInBeijing's square, so
 * every older-form search starts from that square.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.lidroid.xutils.DbUtils;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.SearchHistoryBean;
import com.peltemex.xishiguanjia.dropdownmenu.DropDownMenu;
import com.peltemex.xishiguanjia.ui.fragment.SquareSearchUserResultFragment;
import com.peltemex.xishiguanjia.ui.team.SquareSearchActivityV2;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import server.Users;

/** Searching providers or teams from the square (SquareSearchActivity, SquareSearchResultActivityV2). */
public class SquareSearchJobsTest extends JobsTest {

    @Test
    public void searchListsOnlyTheProvidersAndTeamsThatMatchAndOpensThem() {
        // Only this provider meets all the conditions: keyword "摄影", the picked day, category 摄影师,
        // price 3000-5000 and Beijing. The others fail on schedule, price, city or category.
        Users.User wang = provider("13800000001", "王摄影", "摄影师", "北京", "3000");
        Users.User zhang = provider("13800000002", "张摄影", "摄影师", "北京", "4000");
        provider("13800000003", "陈摄影", "摄影师", "北京", "8000");
        Users.User li = provider("13800000004", "李摄影", "摄影师", "上海", "3500");
        Users.User zhou = provider("13800000005", "周主持", "主持人", "北京", "3500");
        provider("13800000006", "摄影小孙", "摄像师", "北京", "3500");
        // This schedule covers the searched day, and the provider with it is expected to drop out
        // of the results.
        server.schedules().add(zhang.id, "2030-05-20 09:00:00", "2030-05-20 18:00:00");
        // The expected team match. Its only difference from 摄影主持团 is the added member of the
        // searched category.
        Map<String, Object> team = team(zhou, "摄影团队", "北京", "3000-5000元");
        server.teams().addMembers((Long) team.get("id"), wang.name);
        // The price range 1万-3万元 lies outside the chosen 3000-5000元.
        team(wang, "摄影工作室", "北京", "1万-3万元");
        team(zhou, "摄影主持团", "北京", "3000-5000元");
        team(li, "上海摄影", "上海", "3000-5000元");

        SquareSearchActivity search = (SquareSearchActivity) start(fromSquare());
        ((TextView) search.findViewById(R.id.act_square_search_v2_keywordfield)).setText("摄影");
        search.findViewById(R.id.act_square_search_v2_datelayout).performClick();
        settle();
        ((DatePickerDialog) search.getSupportFragmentManager().findFragmentByTag(DatePickerDialog.class.getName()))
                .onDayOfMonthSelected(2030, 4, 20);
        // Item 1 of the category list is 摄影师, and item 2 of the price list is 3000-5000元, as the
        // next asserts show.
        chooseFromList(search, R.id.act_square_search_v2_category, 1);
        chooseFromList(search, R.id.act_square_search_v2_pricefield, 2);
        assertEquals("摄影师", text(search, R.id.act_square_search_v2_category));
        assertEquals("3000-5000元", text(search, R.id.act_square_search_v2_pricefield));
        search.findViewById(R.id.act_square_search_v2_search_button).performClick();
        // Searching closes the form, and the form starts the results screen.
        assertTrue(search.isFinishing());

        SquareSearchResultActivityV2 results = (SquareSearchResultActivityV2) start(
                assertStarted(SquareSearchResultActivityV2.class, next()));
        settle();
        assertEquals(1, results.userList.size());
        assertEquals("王摄影", results.userList.get(0).getNickName());
        results.listView.performItemClick(null, 0, 0);
        // The profile screen receives the provider's id as a long extra.
        assertEquals(wang.id, assertStarted(PersonalInfomationActivity.class, next()).getLongExtra("userId", 0));

        DropDownMenu menu = (DropDownMenu) results.findViewById(R.id.act_square_search_result_dropdownmenu);
        // Option 1 of the first drop-down menu switches the results from people to teams.
        pick(menu, 0, 1);
        assertEquals(1, results.teamRankList.size());
        assertEquals("摄影团队", results.teamRankList.get(0).getTeamName());
        results.listView.performItemClick(null, 0, 0);
        // The team page receives the team's id as a long extra.
        assertEquals(team.get("id"), assertStarted(TeamInfoDetailActivity.class, next()).getLongExtra("id", 0));
    }

    @Test
    public void theSearchScreensTabsEachSearchWithTheConditions() {
        provider("13800000001", "王摄影", "摄影师", "北京", "3000");
        provider("13800000002", "李花艺", "花艺师", "北京", "3000");
        SquareSearchActivityV2 search = (SquareSearchActivityV2) start(new Intent(app, SquareSearchActivityV2.class));
        ((TextView) search.findViewById(R.id.keyword)).setText("摄影");
        // The search is run before switching to the users tab at pager index 1.
        search.findViewById(R.id.search).performClick();
        ((ViewPager) search.findViewById(R.id.pager)).setCurrentItem(1);
        // The users tab may not exist yet, so the wait first checks for its fragment and then for
        // rows in its refreshable list.
        idleUntil(() -> users(search) != null
                && !rowTexts(users(search).listView.getRefreshableView(), R.id.text_nickname).isEmpty());
        assertEquals(Arrays.asList("王摄影"), rowTexts(users(search).listView.getRefreshableView(), R.id.text_nickname));
    }

    @Test
    public void theSearchHistoryShowsItsClearButtonOnlyWhileItHoldsSearches() {
        loggedIn("13800000009", "secret9", "小周");
        SquareSearchActivityV2 search = (SquareSearchActivityV2) start(new Intent(app, SquareSearchActivityV2.class));
        settle();
        // With no saved searches, the clear button is hidden.
        assertFalse(search.findViewById(R.id.clear_history).isShown());
        ((TextView) search.findViewById(R.id.keyword)).setText("摄影");
        search.findViewById(R.id.search).performClick();
        // The search is saved as one SearchHistoryBean row in the app's database, created through
        // DbUtils.
        idleUntil(() -> DbUtils.create(app).findAll(SearchHistoryBean.class).size() == 1);
        // tapping the keyword goes back from the results to the history
        search.findViewById(R.id.keyword).performClick();
        idleUntil(() -> ((ViewGroup) search.findViewById(R.id.history_layout)).getChildCount() == 1);
        assertTrue(search.findViewById(R.id.clear_history).isShown());
        // Clearing empties the history views at once and hides the button again.
        search.findViewById(R.id.clear_history).performClick();
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.history_layout)).getChildCount());
        assertFalse(search.findViewById(R.id.clear_history).isShown());
    }

    /** The search screen's tab of the users found. */
    private static SquareSearchUserResultFragment users(FragmentActivity search) {
        // getFragments can be null before any fragment is added, and the method returns null until
        // the users tab exists.
        if (search.getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SquareSearchUserResultFragment) {
                    return (SquareSearchUserResultFragment) fragment;
                }
            }
        }
        return null;
    }

    @Test
    public void searchWithoutMatchShowsAnEmptyList() {
        provider("13800000001", "王摄影", "摄影师", "北京", "3000");
        SquareSearchActivity search = (SquareSearchActivity) start(fromSquare());
        ((TextView) search.findViewById(R.id.act_square_search_v2_keywordfield)).setText("花艺");
        search.findViewById(R.id.act_square_search_v2_search_button).performClick();
        SquareSearchResultActivityV2 results = (SquareSearchResultActivityV2) start(
                assertStarted(SquareSearchResultActivityV2.class, next()));
        settle();
        // The adapter holds one item beyond the result rows, so subtracting 1 leaves the result
        // count, here 0.
        assertEquals(0, results.listView.getAdapter().getCount() - 1);
        assertTrue(results.listView.getEmptyView().isShown());
    }

    @Test
    public void resultsSortByPriceAndLoadTheSecondPage() {
        // Eleven providers get phones 13800000011 to 13800000021 and prices 1000 to 11000, one
        // more than the ten a page holds.
        for (int i = 1; i <= 11; i++) {
            provider("138000000" + (10 + i), "摄影" + i, "摄影师", "北京", String.valueOf(1000 * i));
        }
        SquareSearchResultActivityV2 results = (SquareSearchResultActivityV2) start(fromSearch());
        settle();
        assertEquals("摄影1", results.userList.get(0).getNickName());
        DropDownMenu menu = (DropDownMenu) results.findViewById(R.id.act_square_search_result_dropdownmenu);
        // Option 2 of the second menu sorts by price high to low. The first page then has ten
        // rows, starting with 摄影11 at 11000.
        pick(menu, 1, 2);
        assertEquals(10, results.userList.size());
        assertEquals("摄影11", results.userList.get(0).getNickName());
        // The second page adds the last provider, 摄影1 at 1000, at index 10.
        loadMore(results.listView);
        assertEquals(11, results.userList.size());
        assertEquals("摄影1", results.userList.get(10).getNickName());
        // Option 1 sorts by price low to high, so 摄影1 at 1000 comes first again.
        pick(menu, 1, 1);
        assertEquals("摄影1", results.userList.get(0).getNickName());
    }

    /** The search screen as the square's search bar opens it. */
    private Intent fromSquare() {
        // Opens the square as a guest in Beijing and taps its search bar.
        guestSquareInBeijing().getView().findViewById(R.id.search_bar).performClick();
        return assertStarted(SquareSearchActivity.class, next());
    }

    /** The results of a search with no field filled in. */
    private Intent fromSearch() {
        SquareSearchActivity search = (SquareSearchActivity) start(fromSquare());
        search.findViewById(R.id.act_square_search_v2_search_button).performClick();
        return assertStarted(SquareSearchResultActivityV2.class, next());
    }

    private void chooseFromList(FragmentActivity activity, int field, int item) {
        activity.findViewById(field).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        settle();
    }

    private Map<String, Object> team(Users.User creator, String name, String city, String prices) {
        // Creates the team on the server and sets teamPriceScope to the given range on the map
        // returned, whose id the tests read.
        Map<String, Object> team = server.teams().create(creator.id, name, city);
        team.put("teamPriceScope", prices);
        return team;
    }
}
