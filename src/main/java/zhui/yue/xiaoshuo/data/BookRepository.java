package zhui.yue.xiaoshuo.data;

import org.litepal.LitePal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zhui.yue.xiaoshuo.App;
import zhui.yue.xiaoshuo.entity.DataModel;
import zhui.yue.xiaoshuo.entity.XsModel;

/**
 * The store's book catalogue (assets/books.txt, one "title TAB line" a row) and the search over
 * the user's own novels.
 */
public class BookRepository {

    private static List<DataModel> books;

    /**
     * The whole catalogue, read once and kept; the list is read-only.
     */
    public static synchronized List<DataModel> getBookList() {
        // Loaded on the first call under the class lock. A failed read leaves books null, so the
        // next call tries again.
        if (books == null) {
            List<DataModel> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    App.getContext().getAssets().open("books.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int tab = line.indexOf('\t');
                    // Splits at the first tab only. Rows with no tab or an empty title are
                    // dropped, which shifts the index of every later book.
                    if (tab > 0) {
                        list.add(new DataModel(line.substring(0, tab), line.substring(tab + 1)));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read books.txt", e);
            }
            books = Collections.unmodifiableList(list);
        }
        return books;
    }

    /**
     * The user's novels whose title contains the keyword.
     */
    public static List<XsModel> search(String keyword) {
        // An empty keyword matches every novel.
        return LitePal.where("title like ?", "%" + keyword + "%").find(XsModel.class);
    }
}
