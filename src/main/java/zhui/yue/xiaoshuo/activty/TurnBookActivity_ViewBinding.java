/*
 * Fills TurnBookActivity's topbar and nurReaderView fields from the source view by id and type;
 * findRequiredViewAsType throws, naming the field, if either view is absent or of another class.
 * unbind clears neither field.
 */
package zhui.yue.xiaoshuo.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavan.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zhui.yue.xiaoshuo.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
    public TurnBookActivity_ViewBinding(final TurnBookActivity target, final View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    }

    @Override
    public void unbind() {
    }
}
