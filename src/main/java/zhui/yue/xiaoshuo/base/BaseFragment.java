package zhui.yue.xiaoshuo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Base page: inflates the layout, binds the views, then calls initViews and initClickListeners.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initClickListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews so subclasses find their bound views set. An override of
        // onViewCreated must call super to keep this.
        ButterKnife.bind(this, view);
        initViews();
        initClickListeners();
    }

    /**
     * Shows the text under the title of the given top bar.
     */
    protected void showTip(QMUITopBarLayout topBar, String tip) {
        topBar.setSubTitle(tip);
    }
}
