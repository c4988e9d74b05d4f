package zhui.yue.xiaoshuo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zhui.yue.xiaoshuo.data.BookRepository;

/**
 * A book (title and a short line) or a category (title and the three books it shows in items).
 */
public class DataModel implements Serializable {
    public String title;
    public String content;
    public List<DataModel> items;

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * The five categories of the store; category i + 1 shows the first three books of MoreActivity's
     * "人气" slice for type i + 1.
     */
    public static List<DataModel> getCategories() {
        String[] names = {"全部", "玄幻", "奇幻", "武侠", "仙侠"};
        // Catalogue row of each category's first book. The catalogue needs at least 743 rows, or
        // subList throws.
        int[] starts = {380, 470, 560, 650, 740};
        List<DataModel> books = BookRepository.getBookList();
        List<DataModel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            DataModel category = new DataModel(names[i], "");
            // Copied out of the read-only catalogue, so items can be changed without throwing.
            category.items = new ArrayList<>(books.subList(starts[i], starts[i] + 3));
            list.add(category);
        }
        return list;
    }
}
