package zhui.yue.xiaoshuo.ad;

/**
 * close watch ad
 */
public class AdCloseEvent {
}
