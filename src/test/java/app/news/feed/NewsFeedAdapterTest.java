package app.news.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/**
 * The article list's rows: an article shows its title; a tap on the row reports it and opens the
 * article; asking a question or liking as a guest opens the login instead.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedAdapterTest {

    @Test
    public void aRowOpensItsArticleAndAGuestsQuestionTheLogin() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        List<Integer> tapped = new ArrayList<>();
        NewsFeedAdapter adapter = new NewsFeedAdapter(host, "", (position, item) -> tapped.add(position));
        list.setAdapter(adapter);

        CampaignDistribute article = new CampaignDistribute();
        article.putString("", "Gold steadies");
        FrustrationScholarship articles = new FrustrationScholarship();
        articles.addItem(article);
        adapter.setData(articles);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Gold steadies", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());

        ShadowActivity shadow = shadowOf(host);
        row.findViewById(R.id.item_layout).performClick();
        assertEquals(0, (int) tapped.get(0));
        assertEquals(ActivityManager.INGREDIENT_SUCCESSFUL, shadow.getNextStartedActivity().getComponent().getClassName());

        GTConfig.instance().loginStatus = 0;
        for (int id : new int[] {R.id.tv_news_question, R.id.tv_news_zan}) {
            row.findViewById(id).performClick();
            Intent login = null;
            for (int i = 0; i < 60 && login == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
                login = shadow.getNextStartedActivity();
            }
            assertEquals(ActivityManager.PRAY_CHRISTIAN, login.getComponent().getClassName());
        }
        assertNull(shadow.getNextStartedActivity());
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
