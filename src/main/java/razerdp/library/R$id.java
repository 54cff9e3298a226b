package razerdp.library;

/**
 * Only holds static id constants.
 */
public final class R$id {
  public static final int base_popup_content_root = 0x7f08002c;

  /**
   * Private constructor keeps this class from being instantiated.
   */
  private R$id() {}
}
