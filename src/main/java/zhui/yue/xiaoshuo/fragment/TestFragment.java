/*
 * Offers four buttons that open the media picker for one picture, up to nine pictures, up to nine
 * videos or up to nine audio files, using request codes 1 to 4. The result launcher is registered
 * in onAttach. Its callback uses the request code carried on the result to build a message, which
 * it hands to showTip with the top bar. Views are fetched through findCachedView, which keeps a
 * map keyed by id. onDestroyView clears that map so a recreated view hierarchy is looked up fresh.
 */
package zhui.yue.xiaoshuo.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParameter;
import com.quexin.pickmedialib.MediaPickResult;

import java.util.HashMap;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.base.BaseFragment;

public final class TestFragment extends BaseFragment {
   private ActivityResultLauncher<MediaPickParameter> pickerLauncher;
   /**
    * Created on the first lookup; maps each view id to the view found under getView(), and is
    * emptied in onDestroyView.
    */
   private HashMap<Integer, View> viewCache;

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_test;
   }

   @Override
   protected void initViews() {
   }

   @Override
   protected void initClickListeners() {
      ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(R.string.app_name);
      ((Button) findCachedView(R.id.button1)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ActivityResultLauncher<MediaPickParameter> launcher = pickerLauncher;
            // pickerLauncher is null until onAttach has registered it, and a click before that
            // does nothing.
            if (launcher != null) {
               MediaPickParameter parameter = new MediaPickParameter();
               parameter.picture();
               parameter.requestCode(1);
               launcher.launch(parameter);
            }
         }
      });
      ((Button) findCachedView(R.id.button2)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ActivityResultLauncher<MediaPickParameter> launcher = pickerLauncher;
            if (launcher != null) {
               MediaPickParameter parameter = new MediaPickParameter();
               parameter.picture();
               // max(9) caps how many items can be selected; the single-picture button does not
               // call it.
               parameter.max(9);
               parameter.requestCode(2);
               launcher.launch(parameter);
            }
         }
      });
      ((Button) findCachedView(R.id.button3)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ActivityResultLauncher<MediaPickParameter> launcher = pickerLauncher;
            if (launcher != null) {
               MediaPickParameter parameter = new MediaPickParameter();
               parameter.video();
               parameter.max(9);
               parameter.requestCode(3);
               launcher.launch(parameter);
            }
         }
      });
      ((Button) findCachedView(R.id.button4)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ActivityResultLauncher<MediaPickParameter> launcher = pickerLauncher;
            if (launcher != null) {
               MediaPickParameter parameter = new MediaPickParameter();
               parameter.audio();
               parameter.max(9);
               parameter.requestCode(4);
               launcher.launch(parameter);
            }
         }
      });
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }
   }

   public View findCachedView(int id) {
      // Built lazily, so a fragment whose views are never queried allocates no map.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }
      View view = this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         // With no view hierarchy nothing is looked up or cached, and the caller gets null.
         if (root == null) {
            return null;
         }
         view = root.findViewById(id);
         // A null from findViewById is stored too, but get returns null for it next time, so the
         // lookup runs again.
         this.viewCache.put(id, view);
      }
      return view;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Registering in onAttach happens before onCreate, which meets the AndroidX rule that result
      // launchers be registered before the fragment is created.
      this.pickerLauncher = this.registerForActivityResult(new MediaPickContract(), new ActivityResultCallback<MediaPickResult>() {
         @Override
         public final void onActivityResult(MediaPickResult result) {
            // A pick that is not completed shows no message.
            if (result.isPicked()) {
               QMUITopBarLayout topBar;
               String message;
               switch (result.getRequestCode()) {
                  case 1:
                     topBar = (QMUITopBarLayout) findCachedView(R.id.topBar);
                     // Code 1 allows a single item, so the first result's path is shown. Codes 2
                     // to 4 show only the count; three images, for example, give 选择了3张图片.
                     message = result.getResultData().get(0).getPath();
                     break;
                  case 2:
                     topBar = (QMUITopBarLayout) findCachedView(R.id.topBar);
                     message = "选择了" + result.getResultData().size() + "张图片";
                     break;
                  case 3:
                     topBar = (QMUITopBarLayout) findCachedView(R.id.topBar);
                     message = "选择了" + result.getResultData().size() + "个视频";
                     break;
                  case 4:
                     topBar = (QMUITopBarLayout) findCachedView(R.id.topBar);
                     message = "选择了" + result.getResultData().size() + "个音频";
                     break;
                  default:
                     // An unknown request code returns without calling showTip.
                     return;
               }
               showTip(topBar, message);
            }
         }
      });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the map after the parent's teardown so that views from the destroyed hierarchy are
      // not returned if the view is created again.
      this.clearViewCache();
   }
}
