package readbook.reader.core.listener;

/**
 * Told when the shown page changes, with the page count.
 */
public interface PageChangeListener {

    /**
     * @param progress the percent read, 0..100
     */
    void onPageChanged(int currentIndex, int allCount, float progress);
}
