/*
 * Holds twelve drawable identifiers as compile-time int constants, with the same values as the
 * vectordrawable and viewpager drawable classes.
 */
package androidx.vectordrawable.animated;

public final class R$drawable {
  /**
   * Static final literals are inlined into referencing code when it compiles, so a changed value
   * only reaches callers once they are rebuilt.
   */
  public static final int notification_action_background = 0x7f080259;

  public static final int notification_bg = 0x7f08025a;

  public static final int notification_bg_low = 0x7f08025b;

  public static final int notification_bg_low_normal = 0x7f08025c;

  public static final int notification_bg_low_pressed = 0x7f08025d;

  public static final int notification_bg_normal = 0x7f08025e;

  public static final int notification_bg_normal_pressed = 0x7f08025f;

  public static final int notification_icon_background = 0x7f080260;

  public static final int notification_template_icon_bg = 0x7f080262;

  public static final int notification_template_icon_low_bg = 0x7f080263;

  public static final int notification_tile_bg = 0x7f080264;

  public static final int notify_panel_notification_icon_bg = 0x7f080267;

  private R$drawable() {}
}
