/*
 * Runs under Robolectric and checks BookRepository in two ways. The catalogue list must hold at
 * least 905 books, none with an empty title or content, and a second call must return the very
 * same list object. A title search for a text containing an apostrophe must find only the title
 * that contains it.
 */
package zhui.yue.xiaoshuo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhui.yue.xiaoshuo.entity.DataModel;
import zhui.yue.xiaoshuo.entity.XsModel;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    private static void novel(String title) {
        XsModel model = new XsModel();
        model.title = title;
        model.content = "正文";
        model.save();
    }

    @Test
    public void catalogueIsReadOnceWithEveryLine() {
        List<DataModel> books = BookRepository.getBookList();
        assertTrue(books.size() >= 905);
        for (DataModel book : books) {
            assertFalse(book.title.isEmpty());
            assertFalse(book.content.isEmpty());
        }
        assertSame(books, BookRepository.getBookList());
    }

    @Test
    public void searchTakesAQuoteAsPlainText() {
        novel("Tom's 日记");
        novel("Toms 日记");
        List<XsModel> found = BookRepository.search("Tom's");
        // The two saved titles differ only by the apostrophe, so exactly one hit shows that the
        // quote is matched as a character and "Toms 日记" is left out.
        assertEquals(1, found.size());
        assertEquals("Tom's 日记", found.get(0).title);
    }
}
