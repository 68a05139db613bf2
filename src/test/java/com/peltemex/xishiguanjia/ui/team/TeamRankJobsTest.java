/*
 * Checks the team ranking that the square's banner opens for a guest in one city. The test seeds
 * the stub server with teams in two cities and member counts, opens the ranking through
 * fromSquare, and lets loads settle. It then reads the activity's rankList and listView directly:
 * paging by ten, order by member count, only the guest's city, and opening a detail screen.
 */
package com.peltemex.xishiguanjia.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;

import org.junit.Test;

import java.util.Map;

/** The team ranking (TeamRankListActivity), from the square. */
public class TeamRankJobsTest extends JobsTest {

    @Test
    public void rankingListsTheCitysTeamsInTheServersOrderPageByPageAndOpensOne() {
        // Twelve teams whose member counts run from 1 to 12 give a strict order. The other city's
        // team has the highest count, so its absence shows that the list filters by city.
        for (int i = 1; i <= 12; i++) {
            server.teams().create(1, "团队" + i, "北京").put("teamMemberNum", i);
        }
        Map<String, Object> first = server.teams().create(1, "上海团队", "上海");
        first.put("teamMemberNum", 20);

        TeamRankListActivity ranking = (TeamRankListActivity) start(fromSquare());
        settle();
        // The first page holds ten teams, from the largest (12 members) down to the one with 3.
        assertEquals(10, ranking.rankList.size());
        assertEquals("团队12", ranking.rankList.get(0).getTeamName());
        assertEquals("团队3", ranking.rankList.get(9).getTeamName());
        // Loading more adds the last two, so the list holds 12 and ends with the smallest team.
        loadMore(ranking.listView);
        assertEquals(12, ranking.rankList.size());
        assertEquals("团队1", ranking.rankList.get(11).getTeamName());

        ranking.listView.performItemClick(null, 0, 0);
        // Row 0 opens the detail screen with that team's id in the "id" extra.
        assertEquals(ranking.rankList.get(0).getId().longValue(),
                assertStarted(TeamInfoDetailActivity.class, next()).getLongExtra("id", 0));
    }

    @Test
    public void cityWithoutTeamsShowsAnEmptyRanking() {
        server.teams().create(1, "上海团队", "上海");
        TeamRankListActivity ranking = (TeamRankListActivity) start(fromSquare());
        settle();
        assertEquals(0, ranking.rankList.size());
        // With no team in the guest's city, the list stays empty and its empty view shows.
        assertTrue(ranking.listView.getEmptyView().isShown());
    }

    /** The ranking as the square's team banner opens it, as a guest in 北京. */
    private Intent fromSquare() {
        // The guest square is the fragment the banner lives on; the ranking opens from there, not
        // by a direct intent.
        ListView list = (ListView) guestSquareInBeijing().getView().findViewById(R.id.square_list);
        // the team banner is in the header of the square's list
        row(list, 0).findViewById(R.id.search_banner).performClick();
        return assertStarted(TeamRankListActivity.class, next());
    }
}
