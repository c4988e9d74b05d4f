/*
 * Assigns SjFrament.rv from the layout's R.id.rv view; findRequiredViewAsType fails at once if
 * that view is missing or is not a RecyclerView.
 */
package zhui.yue.xiaoshuo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zhui.yue.xiaoshuo.R;

public class SjFrament_ViewBinding implements Unbinder {
  public SjFrament_ViewBinding(SjFrament target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
