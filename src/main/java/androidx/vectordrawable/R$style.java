/*
 * Holds seven style identifiers as compile-time int constants, equal in value to the fields of the
 * other two packages' style classes.
 */
package androidx.vectordrawable;

public final class R$style {
  public static final int TextAppearance_Compat_Notification = 0x7f130148;

  public static final int TextAppearance_Compat_Notification_Info = 0x7f130149;

  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f13014b;

  public static final int TextAppearance_Compat_Notification_Time = 0x7f13014e;

  public static final int TextAppearance_Compat_Notification_Title = 0x7f130150;

  public static final int Widget_Compat_NotificationActionContainer = 0x7f1301c2;

  public static final int Widget_Compat_NotificationActionText = 0x7f1301c3;

  /**
   * The private constructor blocks instantiation, so only the static fields are used.
   */
  private R$style() {}
}
