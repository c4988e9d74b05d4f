/*
 * Custom dislike dialog for express ads. It flattens the ad's nested dislike reasons into one
 * list, shows them with its own adapter, and reports the tapped reason to a FilterWordListener.
 * The SDK base class inflates getLayoutId and binds the list ids from getTTDislikeListViewIds.
 * onCreate then installs the adapter and click handler on that same list view. AdManager creates
 * one per banner ad and uses the selected reason to clear the banner container.
 */
package zhui.yue.xiaoshuo.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import zhui.yue.xiaoshuo.R;

/**
 * 自定义模版广告不喜欢弹窗
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    final DislikeInfo dislikeInfo;
    final PersonalizationPrompt personalizationPrompt;
    /**
     * Holds the flattened leaf reasons. It is never null, because flattenFilterWords returns an
     * empty list for null input.
     */
    final List<FilterWord> filterWords;
    private FilterWordListener listener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Recursive: a reason with second-level options is replaced by its leaf options and is not
     * listed itself. Example: [A, B{B1, B2}, C] becomes [A, B1, B2, C].
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> tempList = new ArrayList<>();
        if (filterWords == null) {
            return tempList;
        }
        for (FilterWord word : filterWords) {
            if (word.hasSecondOptions()) {
                List<FilterWord> subWords = flattenFilterWords(word.getOptions());
                tempList.addAll(subWords);
            } else {
                tempList.add(word);
            }
        }
        return tempList;
    }

    /**
     * Takes a listener and stores nothing. DismissListener declares no methods.
     */
    public void setDismissListener(DismissListener dismissListener) {

    }

    /**
     * 穿山甲sdk自定义dialog入口
     *
     * @return getLayoutId，自定义实现的dialog的布局文件资源id
     * getTTDislikeListViewIds，需设置数据的用于展示关键词列表的ListView Id数组
     * getLayoutParams，返回自定义dialog所需展示的layoutParams。
     */
    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This id must match the one returned by getTTDislikeListViewIds and exist in the layout,
        // otherwise findViewById returns null.
        TTDislikeListView ttDislikeListView = findViewById(R.id.lv_dislike_custom);
        ttDislikeListView.setAdapter(new FilterWordAdapter());
        ttDislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (listener != null) {
                    FilterWord word = null;
                    try {
                        // A failed cast is swallowed and word stays null, so listeners must accept
                        // a null reason.
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable throwable) {
                        //ignore
                    }
                    listener.onFilterWordSelected(word);
                }
            }
        });
    }

    public interface DismissListener {
    }

    public void setFilterWordListener(FilterWordListener filterWordListener) {
        listener = filterWordListener;
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is the number of flattened leaf reasons, and getItem indexes the same
            // list.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final FilterWord filterWord = (FilterWord) getItem(position);

            // A new TextView is built for every row and convertView is not reused. The padding is
            // 40 pixels on each side.
            TextView textView = new TextView(getContext());
            int padding = 40;
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }
}
