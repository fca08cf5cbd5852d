package com.meldaren.yoyo.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldaren.yoyo.datasource.dao.ContentDao;
import com.meldaren.yoyo.datasource.objects.db.Announcement;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.Utils;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

import org.gallara.yoyo.api.Service;
import org.junit.Test;

/** The news content as the news screens load and read it. */
public class ContentDataSourceTest extends DataSourceTestBase {

    private final ContentDataSource mSource = new ContentDataSource(new LegacyStrategy());

    private ContentDao dao() {
        return database().contentDao();
    }

    private void loadNews() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        mSource.news(mActivity, countDown(done));
        await(done);
    }

    @Test
    public void news_replacesTheStoredContentInTheServersOrder() throws Exception {
        loadNews();
        assertEquals("Welcome to Yoyo", dao().welcomeMessage().getTitle());

        signIn();
        // Two refreshes at once, as the home starts one each time it shows: both complete.
        CountDownLatch both = new CountDownLatch(2);
        mSource.news(mActivity, countDown(both));
        mSource.news(mActivity, countDown(both));
        await(both);

        // Newest first, as the server lists them; the guest's welcome is gone.
        assertEquals(List.of(302, 301), map(dao().listAnnouncements(), Announcement::getId));
        assertEquals(List.of(402, 401), map(dao().listCampaigns(), Campaign::getId));
        assertEquals("Welcome back, Ayşe", dao().welcomeMessage().getTitle());

        // With no answer the load still completes, and the stored content stays.
        try (ServerSocket closed = new ServerSocket(0)) {
            YoyoPreferences.saveEndpointUrl(mActivity, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        loadNews();
        assertEquals(List.of(302, 301), map(dao().listAnnouncements(), Announcement::getId));
        assertEquals("Welcome back, Ayşe", dao().welcomeMessage().getTitle());
    }

    @Test
    public void html_isStoredUnderTheAnswersId_andAMissingOneChangesNothing() throws Exception {
        // The client the strategy reuses for this server, noting when a refusal came back.
        CountDownLatch refused = new CountDownLatch(1);
        Service.getInstance(YoyoPreferences.getToken(mActivity), mServer.url(), Utils.getAppVersion(mActivity), chain -> {
            Response response = chain.proceed(chain.request());
            if (response.peekBody(4096).string().contains("\"result\":false")) {
                refused.countDown();
            }
            return response;
        });
        loadNews();

        CountDownLatch done = new CountDownLatch(2);
        mSource.announcementHtml(mActivity, 301, countDown(done));
        mSource.campaignHtml(mActivity, 402, countDown(done));
        await(done);

        assertTrue(dao().findAnnouncementById(301).getHtml().contains("New station in Beşiktaş"));
        assertTrue(dao().findCampaignById(402).getHtml().contains("10 hour pack"));
        assertNull(dao().findAnnouncementById(302).getHtml());

        // No completion comes for an id the server doesn't know: wait for its answer, then for a
        // later load whose completion runs after the unknown one's on the main looper.
        mSource.announcementHtml(mActivity, 999, countDown(new CountDownLatch(1)));
        await(refused);
        CountDownLatch later = new CountDownLatch(1);
        mSource.campaignHtml(mActivity, 401, countDown(later));
        await(later);

        assertTrue(dao().findAnnouncementById(301).getHtml().contains("New station in Beşiktaş"));
        assertNull(dao().findAnnouncementById(302).getHtml());
        assertEquals(List.of(302, 301), map(dao().listAnnouncements(), Announcement::getId));
    }
}
