/*
 * Sets the top bar title to the quotes label and adds a right-hand select button that launches the
 * media picker for a picture with request code 1. The launcher is registered in initViews after
 * the button's listener is attached. The listener reads the field only when clicked, so this order
 * works as long as no click comes before registration.
 */
package zhui.yue.xiaoshuo.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParameter;
import com.quexin.pickmedialib.MediaPickResult;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    /**
     * Assigned in initViews and null until then.
     */
    private ActivityResultLauncher<MediaPickParameter> pickerLauncher;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
        topbar
                .addRightTextButton("选择", R.id.topbar_right_btn)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MediaPickParameter parameter = new MediaPickParameter();
                                // picture() chooses image picking, and requestCode(1) comes back
                                // on the result as getRequestCode.
                                parameter.picture();
                                parameter.requestCode(1);
                                pickerLauncher.launch(parameter);

                            }
                        });
        //注册启动器
        pickerLauncher =
                registerForActivityResult(
                        new MediaPickContract(),
                        new ActivityResultCallback<MediaPickResult>() {
                            @Override
                            public void onActivityResult(MediaPickResult result) {
                                if (result.isPicked()) {
                                    result.getRequestCode();
                                }
                            }
                        });
    }



    @Override
    protected void proceedAfterAd() {
    }
}
