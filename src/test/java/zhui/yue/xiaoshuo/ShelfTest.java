/*
 * Tests the shelf tab: its two titles switch between imported books and the user's novels and
 * change where the add button leads. Imported text files are copied into app storage and recorded,
 * books list newest first and are deleted only after confirmation, and a novel is saved only when
 * it has a title. Each test builds its own screens and reaches nested fragments through
 * BookStoreTest's helpers. Rows saved through LitePal before MainActivity is built are what the
 * lists first show.
 */
package zhui.yue.xiaoshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zhui.yue.xiaoshuo.BookStoreTest.fragment;
import static zhui.yue.xiaoshuo.TestSupport.item;
import static zhui.yue.xiaoshuo.BookStoreTest.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhui.yue.xiaoshuo.activty.AddsjActivity;
import zhui.yue.xiaoshuo.activty.AddxsActivity;
import zhui.yue.xiaoshuo.activty.ArticleDetailActivity1;
import zhui.yue.xiaoshuo.activty.TurnBookActivity;
import zhui.yue.xiaoshuo.adapter.SearchAdapter;
import zhui.yue.xiaoshuo.adapter.SjAdapter;
import zhui.yue.xiaoshuo.entity.SjModel;
import zhui.yue.xiaoshuo.entity.XsModel;
import zhui.yue.xiaoshuo.fragment.SjFrament;
import zhui.yue.xiaoshuo.fragment.Tab3Frament;
import zhui.yue.xiaoshuo.fragment.XsFrament;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    /**
     * tab2 shows the shelf page, the pager's second page; idling lets the pager add the fragment
     * before it is looked up.
     */
    private static View shelfTab(MainActivity activity) {
        activity.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(activity.getSupportFragmentManager(), Tab3Frament.class).requireView();
    }

    /** Taps a title: the click is debounced until the main looper runs. */
    private static void tap(View view) {
        // Idling before the click clears a pending debounce from an earlier tap, and idling after
        // it runs the page switch.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; contentEquals
     * also works on styled text, and null means no match.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static XsModel novel(String title, String content) {
        XsModel model = new XsModel();
        model.title = title;
        model.content = content;
        model.save();
        return model;
    }

    @Test
    public void titlesSwitchPagesAndTheAddButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = shelfTab(activity);
        QMUIViewPager pager = root.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // On page 0 the add button opens the import screen; on page 1 it opens the novel editor
        // with type 1.
        root.findViewById(R.id.add_btn).performClick();
        assertEquals(AddsjActivity.class.getName(), next(activity).getComponent().getClassName());

        tap(root.findViewById(R.id.title2));
        assertEquals(1, pager.getCurrentItem());
        root.findViewById(R.id.add_btn).performClick();
        Intent add = next(activity);
        assertEquals(AddxsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("type", 0));

        tap(root.findViewById(R.id.title1));
        assertEquals(0, pager.getCurrentItem());
        root.findViewById(R.id.add_btn).performClick();
        assertEquals(AddsjActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void addsjImportsAPickedTxt() throws Exception {
        AddsjActivity add = Robolectric.buildActivity(AddsjActivity.class).setup().get();
        // The file name without ".txt" becomes the book's name on the shelf.
        File source = new File(add.getCacheDir(), "山居笔记.txt");
        Files.write(source.toPath(), "第一章\n山中无事。".getBytes(StandardCharsets.UTF_8));
        add.findViewById(R.id.pick_btn).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("text/plain", pick.getType());

        // The picked file is handed back as a successful result, and it is delivered
        // synchronously, so the row and the copy exist by the next line.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        List<SjModel> shelf = LitePal.order("id desc").find(SjModel.class);
        assertEquals(1, shelf.size());
        assertEquals("山居笔记", shelf.get(0).name);
        File copy = new File(shelf.get(0).path);
        // The copy must sit directly in the app's files folder with the same bytes, and the import
        // screen must close.
        assertEquals(add.getFilesDir(), copy.getParentFile());
        assertEquals("第一章\n山中无事。", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertTrue(add.isFinishing());
    }

    @Test
    public void shelfListsNewestFirstOpensAndDeletesAfterAsking() {
        // The books are saved in this order, so 新书 gets the higher id and comes first when sorting
        // by descending id.
        for (String name : new String[]{"旧书", "新书"}) {
            SjModel book = new SjModel();
            book.name = name;
            book.path = "/books/" + name + ".txt";
            book.num = 3;
            book.tatol = 10;
            book.save();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shelfTab(activity);
        RecyclerView rv = fragment(activity.getSupportFragmentManager(), SjFrament.class).requireView().findViewById(R.id.rv);
        SjAdapter adapter = (SjAdapter) rv.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("新书", adapter.getItem(0).name);
        assertEquals("旧书", adapter.getItem(1).name);
        View first = item(rv, 0);
        // Progress is shown as num/tatol, here 3 and 10.
        assertEquals("3/10", ((TextView) first.findViewById(R.id.progress)).getText().toString());

        first.performClick();
        Intent read = next(activity);
        assertEquals(TurnBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("/books/新书.txt", read.getStringExtra("path"));

        long id = adapter.getItem(0).id;
        // A long click asks before deleting; tapping the 删除 button removes both the database row
        // and the adapter item.
        first.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        assertTrue(TestSupport.texts(window).contains("确定要删除吗？"));
        withText(window, "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LitePal.find(SjModel.class, id));
        assertEquals(1, adapter.getItemCount());
        assertEquals("旧书", adapter.getItem(0).name);
    }

    @Test
    public void addxsSavesANovelAndRefusesAnEmptyTitle() {
        AddxsActivity add = Robolectric.buildActivity(AddxsActivity.class).setup().get();
        // Saving with an empty title shows a toast, keeps the editor open and stores nothing.
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(LitePal.order("id desc").find(XsModel.class).isEmpty());

        ((EditText) add.findViewById(R.id.title_edit)).setText("夜航");
        ((EditText) add.findViewById(R.id.content_edit)).setText("船在夜里出发。");
        add.findViewById(R.id.save_btn).performClick();
        List<XsModel> novels = LitePal.order("id desc").find(XsModel.class);
        assertEquals(1, novels.size());
        assertEquals("夜航", novels.get(0).title);
        assertEquals("船在夜里出发。", novels.get(0).content);
        assertTrue(add.isFinishing());
    }

    @Test
    public void novelsPageListsNewestFirstReloadsAndOpensOne() {
        novel("第一本", "甲");
        novel("第二本", "乙");
        // The controller is kept so that the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        tap(shelfTab(activity).findViewById(R.id.title2));
        RecyclerView rv = fragment(activity.getSupportFragmentManager(), XsFrament.class).requireView().findViewById(R.id.rv);
        SearchAdapter adapter = (SearchAdapter) rv.getAdapter();
        assertEquals("第二本", adapter.getItem(0).title);
        assertEquals("第一本", adapter.getItem(1).title);

        novel("第三本", "丙");
        // Resuming runs the novels page's reload, so the novel saved after start-up becomes item
        // 0.
        controller.pause().resume();
        assertEquals(3, adapter.getItemCount());
        assertEquals("第三本", adapter.getItem(0).title);

        // After the reload the order is 第三本, 第二本, 第一本, so item 1 is 第二本.
        item(rv, 1).performClick();
        ArticleDetailActivity1 detail = BookStoreTest.open(next(activity), ArticleDetailActivity1.class);
        assertEquals("第二本", BookStoreTest.text(detail, R.id.title));
        assertEquals("乙", BookStoreTest.text(detail, R.id.content));
    }
}
