/*
 * Asks for consent to the user agreement and privacy policy in a dialog that cannot be cancelled
 * and whose message holds two tappable links. Agreement is stored in private shared preferences,
 * and later calls then return false without showing anything. The caller hears the choice through
 * the listener; a refusal is not stored, so the dialog is shown again on the next call.
 */
package zhui.yue.xiaoshuo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import zhui.yue.xiaoshuo.activty.PrivacyActivity;

/**
 * The consent dialog of the first start; once agreed it is not shown again.
 */
public class PrivacyDialogHelper {

    /**
     * The test host writes the same file and key to start the app as if consent had already been
     * given.
     */
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the dialog and returns true, or returns false when consent is already stored.
     */
    public static boolean showDialog(Activity activity, PrivacyDialogListener listener) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        // Text is appended strictly in reading order, because appendLink places each span from the
        // builder's current length.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请阅读并同意");
        // Type 1 goes with the agreement link and type 0 with the policy link; PrivacyActivity
        // receives the value as it is.
        appendLink(text, "《用户协议》", 1);
        text.append("和");
        appendLink(text, "《隐私政策》", 0);
        text.append("，我们将按照协议保护您的个人信息。");
        TextView message = new TextView(activity);
        // Converts 20 dp to pixels, so a density of 3 gives 60 px. The message has no bottom
        // padding.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpan handlers.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is stored before the listener runs; apply updates the in-memory
                    // preferences at once and writes to disk in the background.
                    preferences.edit().putBoolean(KEY_AGREED, true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisagree())
                .show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, String link, int type) {
        // The start is taken before the append, so the span covers exactly the link text.
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(widget.getContext(), type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
