/*
 * Wires FeedbackActivity's views after its layout is inflated. The constructor looks up the top
 * bar and the content field by id, casts each into the activity's fields, and fails if either is
 * missing. Clicks on the submit button pass through a debouncing listener to the activity's
 * onViewClick.
 */
package zhui.yue.xiaoshuo.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhui.yue.xiaoshuo.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    
    public FeedbackActivity_ViewBinding(FeedbackActivity feedbackActivity, View view) {
        
        feedbackActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        
        feedbackActivity.etContent = Utils.findRequiredViewAsType(view, R.id.etContent, "field 'etContent'", EditText.class);
        
        Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                feedbackActivity.onViewClick(v);
            }
        });
    }

    /**
     * Nothing is released here, so the fields stay assigned and the submit button keeps its
     * listener.
     */
    @Override
    public void unbind() {
    }
    
}
