/*
 * Holds four color identifiers as compile-time int constants that callers read statically.
 */
package androidx.vectordrawable;

public final class R$color {
  public static final int notification_action_color_filter = 0x7f06011e;

  public static final int notification_icon_bg_color = 0x7f06011f;

  public static final int ripple_material_light = 0x7f06012f;

  public static final int secondary_text_default_material_light = 0x7f060131;

  /**
   * Private, so no instance is ever created.
   */
  private R$color() {}
}
