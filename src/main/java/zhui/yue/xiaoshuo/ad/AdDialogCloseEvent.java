package zhui.yue.xiaoshuo.ad;

/**
 * interstitial ad not shown
 */
public class AdDialogCloseEvent {
}
