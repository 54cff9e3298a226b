package razerdp.library;

/**
 * Only holds static id constants.
 */
public final class R {
  private R() {}

  public static final class id {
    public static final int base_popup_content_root = 0x7f08002c;

    /**
     * Private constructor keeps this class from being instantiated.
     */
    private id() {}
  }
}
