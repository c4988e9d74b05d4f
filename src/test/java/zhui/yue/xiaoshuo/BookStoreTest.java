/*
 * Tests the store tab, the more list and the search screen against the asset catalogue by
 * performing clicks and then building the activity each click asked for. The static helpers are
 * also used by ShelfTest. fragment searches the nested fragment tree, next drains the main looper
 * and takes the latest started intent, and open checks the intent's target before starting it.
 * Expected titles are looked up by catalogue index, so these assertions pin which slice of the
 * catalogue each screen shows.
 */
package zhui.yue.xiaoshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zhui.yue.xiaoshuo.TestSupport.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhui.yue.xiaoshuo.activty.ArticleDetailActivity;
import zhui.yue.xiaoshuo.activty.ArticleDetailActivity1;
import zhui.yue.xiaoshuo.activty.MoreActivity;
import zhui.yue.xiaoshuo.activty.SearchActivity;
import zhui.yue.xiaoshuo.adapter.BookListAdapter;
import zhui.yue.xiaoshuo.adapter.CategoryAdapter;
import zhui.yue.xiaoshuo.data.BookRepository;
import zhui.yue.xiaoshuo.entity.DataModel;
import zhui.yue.xiaoshuo.entity.XsModel;
import zhui.yue.xiaoshuo.fragment.Tab2Frament;

@RunWith(RobolectricTestRunner.class)
public class BookStoreTest {

    /**
     * Searches depth first, testing each fragment before its children. It only descends into added
     * fragments, because asking an unattached fragment for its child manager throws.
     */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The next activity that the screen started, after running the main looper. */
    static Intent next(Activity activity) {
        // Idling first runs any posted click handling that starts the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the target class before building, so a click that opens the wrong screen fails
        // here with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void storeOpensCategoryAndGridBooksMoreAndSearch() {
        List<DataModel> books = BookRepository.getBookList();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = fragment(activity.getSupportFragmentManager(), Tab2Frament.class).requireView();

        RecyclerView categories = root.findViewById(R.id.rv);
        CategoryAdapter categoryAdapter = (CategoryAdapter) categories.getAdapter();
        // There are five categories, and category 1, 玄幻, starts at catalogue index 470, as set in
        // DataModel.getCategories.
        assertEquals(5, categoryAdapter.getItemCount());
        assertEquals("玄幻", categoryAdapter.getItem(1).title);
        assertEquals(books.get(470).title, categoryAdapter.getItem(1).items.get(0).title);
        // img2 in category 0 shows that category's second book: its start is 380, so the book is
        // at 380 + 1 = 381.
        View book = item(categories, 0).findViewById(R.id.img2);
        assertEquals(books.get(381).title, ((TextView) book).getText().toString());
        book.performClick();
        ArticleDetailActivity detail = open(next(activity), ArticleDetailActivity.class);
        assertEquals(books.get(381).title, text(detail, R.id.title));
        assertEquals(books.get(381).content, text(detail, R.id.content));

        RecyclerView grid = root.findViewById(R.id.rv1);
        // The grid holds 15 books, and item 14 is catalogue 844, so the grid covers indexes 830 to
        // 844.
        assertEquals(15, grid.getAdapter().getItemCount());
        item(grid, 14).performClick();
        assertEquals(books.get(844).title, text(open(next(activity), ArticleDetailActivity.class), R.id.title));

        root.findViewById(R.id.more_btn1).performClick();
        Intent more = next(activity);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        // The "clikcs" extra keeps the spelling the activity reads; the more button sends 7.
        assertEquals(7, more.getIntExtra("clikcs", 0));

        root.findViewById(R.id.sousuo_btn).performClick();
        assertEquals(SearchActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void moreShowsTheChosenSliceUnderItsTitle() {
        List<DataModel> books = BookRepository.getBookList();
        // Type 3 is 奇幻, index 2 in getCategories with start 560, and clikcs 5 selects its 人气 slice
        // of 45 books. Item 2 is therefore catalogue 562.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("type", 3).putExtra("clikcs", 5);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        RecyclerView rv = more.findViewById(R.id.rv);
        BookListAdapter adapter = (BookListAdapter) rv.getAdapter();
        assertEquals("更多奇幻人气", ((QMUITopBarLayout) more.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(45, adapter.getItemCount());
        assertEquals(books.get(560).title, adapter.getItem(0).title);
        item(rv, 2).performClick();
        assertEquals(books.get(562).content, text(open(next(more), ArticleDetailActivity.class), R.id.content));

        // With no type and clikcs 7, the list is 精选 with 60 books; the last one, item 59, is
        // catalogue 904, so the slice runs from 845 to 904.
        intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("clikcs", 7);
        more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        adapter = (BookListAdapter) ((RecyclerView) more.findViewById(R.id.rv)).getAdapter();
        assertEquals("更多精选", ((QMUITopBarLayout) more.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(60, adapter.getItemCount());
        assertEquals(books.get(904).title, adapter.getItem(59).title);
    }

    @Test
    public void searchListsMatchingNovelsOrTheEmptyViewAndOpensOne() {
        // The novel is saved through LitePal before the activity is built, so the search queries a
        // database that already holds it.
        XsModel novel = new XsModel();
        novel.title = "海边的灯塔";
        novel.content = "潮水退去，灯还亮着。";
        novel.save();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.searchEdit);

        edit.setText("沙漠");
        // Sending IME_ACTION_SEARCH runs the search the same way as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.getAdapter().getData().isEmpty());
        assertTrue(search.getAdapter().hasEmptyView());
        assertTrue(TestSupport.texts(search.getAdapter().getEmptyLayout()).contains("没有找到相关小说"));

        edit.setText("灯塔");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, search.getAdapter().getData().size());
        item(search.findViewById(R.id.recyclerView), 0).performClick();
        // A user's novel opens in ArticleDetailActivity1, not in the catalogue's
        // ArticleDetailActivity.
        ArticleDetailActivity1 detail = open(next(search), ArticleDetailActivity1.class);
        assertEquals("海边的灯塔", text(detail, R.id.title));
        assertEquals("潮水退去，灯还亮着。", text(detail, R.id.content));
    }
}
