/*
 * Opens the mall through EeTestSupport.openMall against a fresh PlatformServer per test and checks
 * what it shows and does. That covers the shelf tabs, each shelf's commodity rows, the user's
 * name, score and diamonds, the link from tab to pager page and the exit button. One test uses and
 * then cancels a skin and reads the server's toast each time. Another opens the mall twice and
 * expects the second load to come from cache under the same mallTag. The helpers tabs, rows and
 * row read the views EtMall built, reaching each shelf through its shelfLayouts list.
 */
package in.dalvino.ee.mall;

import static in.dalvino.ee.EeTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.dalvino.ee.EeTestSupport;
import in.dalvino.ee.R;
import in.dalvino.ee.controls.CtrCommodity;
import in.dalvino.ee.controls.CtrShelf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EtMallTest {
    private Activity game;

    @Before
    public void setUp() throws Exception {
        EeTestSupport.startPlatform("46000");
        game = EeTestSupport.game();
    }

    @After
    public void tearDown() {
        EeTestSupport.stopPlatform();
    }

    private static List<String> tabs(EtMall mall) {
        RadioGroup group = (RadioGroup) mall.findViewById(R.id.radioGroup1);
        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++)
            tabs.add(((RadioButton) group.getChildAt(i)).getText().toString());
        return tabs;
    }

    /** The rows of one shelf page: name and buy-button text. */
    private static List<String> rows(EtMall mall, int page) {
        // shelfLayouts holds one CtrShelf per tab in tab order; each commoditylist is a
        // LinearLayout whose children are CtrCommodity rows.
        LinearLayout list = (LinearLayout) ((CtrShelf) mall.shelfLayouts.get(page)).findViewById(R.id.commoditylist);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            CtrCommodity row = (CtrCommodity) list.getChildAt(i);
            // Name and button text joined by one space, as in "6万金币 ￥6.0元".
            rows.add(row.getNameView().getText() + " " + row.getBuyBtn().getText());
        }
        return rows;
    }

    private static CtrCommodity row(EtMall mall, int page, int index) {
        LinearLayout list = (LinearLayout) ((CtrShelf) mall.shelfLayouts.get(page)).findViewById(R.id.commoditylist);
        // An index past the end makes getChildAt return null, so the caller gets null rather than
        // an exception.
        return (CtrCommodity) list.getChildAt(index);
    }

    @Test
    public void mallListsTheShelvesAndTheUser() {
        EtMall mall = EeTestSupport.openMall(game, "player1");

        // Tabs appear in the order the server lists the shelves.
        assertEquals(List.of("金币", "道具", "皮肤"), tabs(mall));
        ViewPager pager = (ViewPager) mall.findViewById(R.id.mallviewpager);
        // One pager page per tab.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((RadioButton) ((RadioGroup) mall.findViewById(R.id.radioGroup1)).getChildAt(0)).isChecked());
        assertEquals(List.of("6万金币 ￥6.0元", "30万金币 ￥30.0元"), rows(mall, 0));
        assertEquals(List.of("喇叭 ￥2.0元"), rows(mall, 1));
        // The second skin's button reads 使用 where the others show a price.
        assertEquals(List.of("红色牌桌 ￥10.0元", "蓝色牌桌 使用"), rows(mall, 2));
        assertEquals("首充双倍", row(mall, 0, 0).getDetailView().getText().toString());
        assertEquals(1, ((LinearLayout) row(mall, 0, 0).findViewById(R.id.teppanyaki_activitys_icons)).getChildCount());
        // The first coin row's gettMoney layout holds two child views.
        assertEquals(2, row(mall, 0, 0).gettMoney().getChildCount());

        // The user fields fill in asynchronously, so the test waits for the name before reading
        // all three values.
        await(() -> ((TextView) mall.findViewById(R.id.txtUname)).getText().length() > 0);
        assertEquals("player1", ((TextView) mall.findViewById(R.id.txtUname)).getText().toString());
        assertEquals("52000", ((TextView) mall.findViewById(R.id.txtUscore)).getText().toString());
        assertEquals("18", ((TextView) mall.findViewById(R.id.txtUdiamond)).getText().toString());

        // a tab shows its page
        ((RadioButton) ((RadioGroup) mall.findViewById(R.id.radioGroup1)).getChildAt(2)).setChecked(true);
        assertEquals(2, pager.getCurrentItem());
        mall.findViewById(R.id.btnExit).performClick();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void skinIsUsedThenCancelledWithTheServersAnswerShown() {
        EtMall mall = EeTestSupport.openMall(game, "player1");
        Button use = row(mall, 2, 1).getBuyBtn();
        assertEquals("使用", use.getText().toString());
        // Using the skin finishes the mall once the server answers, and its message is shown as a
        // toast.
        use.performClick();
        await(mall::isFinishing);
        assertEquals("蓝色牌桌\t\u02b9皮肤使用成功", ShadowToast.getTextOfLatestToast());

        // A fresh mall now shows that row's button as 取消使用, so the server kept the skin in use.
        EtMall again = EeTestSupport.openMall(game, "player1");
        Button cancel = row(again, 2, 1).getBuyBtn();
        assertEquals("取消使用", cancel.getText().toString());
        cancel.performClick();
        await(again::isFinishing);
        assertEquals("取消使用皮肤操作成功", ShadowToast.getTextOfLatestToast());

        // A third load shows the original state again, so using and then cancelling leaves the
        // server's skin data as it started.
        assertEquals(List.of("红色牌桌 ￥10.0元", "蓝色牌桌 使用"), rows(EeTestSupport.openMall(game, "player1"), 2));
    }

    @Test
    public void anUnchangedMallIsTakenFromTheCacheOnTheServersErrorCode303() {
        EeTestSupport.openMall(game, "player1");
        // The first open stores mallTag; when the second open asks again, the server answers with
        // errorCode 303.
        String tag = EtMall.mallTag;
        EtMall again = EeTestSupport.openMall(game, "player1");

        // Because of the 303 answer, the tag stays the same and the tabs and rows are rebuilt from
        // the cached mall data.
        assertEquals(tag, EtMall.mallTag);
        assertEquals(List.of("金币", "道具", "皮肤"), tabs(again));
        assertEquals(List.of("6万金币 ￥6.0元", "30万金币 ￥30.0元"), rows(again, 0));
    }
}
