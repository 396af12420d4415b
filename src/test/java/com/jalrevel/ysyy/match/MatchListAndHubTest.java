/*
 * Tests the competition list's routing, which depends on login state and the kind of competition,
 * and the details screen's module entries. Helpers from MatchTestBase such as matchList, tapMatch,
 * details, module and applied set up the screens and the server state. Each started screen is
 * checked by its intent's class name and extras.
 */
package com.jalrevel.ysyy.match;

import android.app.Activity;
import android.content.Intent;

import com.jalrevel.ysyy.activity.MainActivity;
import com.jalrevel.ysyy.activity.common.PublicSucceedActivity;
import com.jalrevel.ysyy.activity.login.LoginActivity;
import com.jalrevel.ysyy.activity.match.MatchApplyActivity;
import com.jalrevel.ysyy.activity.match.MatchCoachActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailedStepsActivity;
import com.jalrevel.ysyy.activity.match.MatchDetailsActivity;
import com.jalrevel.ysyy.activity.match.MatchGuideActivity;
import com.jalrevel.ysyy.activity.match.MatchMineInfoActivity;
import com.jalrevel.ysyy.activity.match.MatchMomentsActivity;
import com.jalrevel.ysyy.activity.match.MatchProgramActivity;
import com.jalrevel.ysyy.activity.match.MatchScheduleActivity;
import com.jalrevel.ysyy.activity.match.MatchScoreActivity;
import com.jalrevel.ysyy.activity.testing.ChoosePointActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The competition list and its routing, and the details hub that opens every competition screen. */
public class MatchListAndHubTest extends MatchTestBase {

    @Test
    public void listRoutesByLoginAndMatchType() {
        MainActivity main = startApp();
        tapMatch(matchList(main, null), 1);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // While logged out, tapping competition 1 opens LoginActivity with whereCode 3000.
        assertEquals(3000, login.getIntExtra("whereCode", 0));

        loginAs(USER);
        tapMatch(matchList(main, null), 2);
        Intent exam = shadowOf(main).getNextStartedActivity();
        // Competition 2 goes to ChoosePointActivity with its matchID instead of the details
        // screen.
        assertEquals(ChoosePointActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(2, exam.getIntExtra("matchID", 0));

        tapMatch(matchList(main, null), 1);
        MatchDetailsActivity details = openNext(main, MatchDetailsActivity.class);
        // The details load asynchronously, so the test waits until the sign-up deadline text
        // appears.
        waitFor("the details", () -> screenTexts(details).contains("报名截止：2027-01-05"));
        assertTrue(screenTexts(details).contains("立即报名"));
    }

    @Test
    public void everyModuleOpensItsScreenWithTheMatch() {
        MatchDetailsActivity details = details();
        // Pairs each module label with the screen it must open. Every one of these screens must
        // receive matchID 1, and -1 as the default exposes a missing extra.
        Object[][] modules = {
                {"报名", MatchApplyActivity.class}, {"我的信息", MatchMineInfoActivity.class},
                {"参赛指南", MatchGuideActivity.class}, {"赛事培训", MatchCoachActivity.class},
                {"精彩瞬间", MatchMomentsActivity.class}, {"成绩查询", MatchScoreActivity.class}};
        for (Object[] m : modules) {
            tapModule(details, (String) m[0]);
            Intent next = shadowOf(details).getNextStartedActivity();
            assertEquals(((Class<?>) m[1]).getName(), next.getComponent().getClassName());
            assertEquals(m[0] + " gets the match", 1, next.getIntExtra("matchID", -1));
        }
        // These three labels are checked through the module helper instead of the direct intent
        // checks above.
        for (Object[] m : new Object[][]{{"详细步骤", MatchDetailedStepsActivity.class},
                {"我的赛程", MatchScheduleActivity.class}, {"节目申报", MatchProgramActivity.class}}) {
            module(details, (String) m[0], (Class<? extends Activity>) m[1]);
        }
    }

    @Test
    public void afterApplyingTheButtonShowsTheResult() {
        // After applied(false, 0), the details button reads "查看报名结果" and opens
        // PublicSucceedActivity with whereCode 2210.
        applied(false, 0);
        MatchDetailsActivity details = details();
        clickText(details, "查看报名结果");
        Intent result = shadowOf(details).getNextStartedActivity();
        assertEquals(PublicSucceedActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2210, result.getIntExtra("whereCode", 0));
    }
}
